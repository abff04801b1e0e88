// Stand-in for the commonutil library's AppDateMgr (not served): year, zero-based month and day of a Date.
package com.jingewenku.abrahamcaijin.commonutil;

import java.util.Calendar;
import java.util.Date;

public class AppDateMgr {

    public static int parseYyyy(Date date) {
        return field(date, Calendar.YEAR);
    }

    public static int parseMm(Date date) {
        return field(date, Calendar.MONTH);
    }

    public static int parseDd(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
