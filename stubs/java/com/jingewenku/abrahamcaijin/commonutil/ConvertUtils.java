// Stand-in for the commonutil library's ConvertUtils (not served): string and number conversions.
package com.jingewenku.abrahamcaijin.commonutil;

public class ConvertUtils {

    public static String longToString(long value) {
        return String.valueOf(value);
    }

    public static double stringToDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
