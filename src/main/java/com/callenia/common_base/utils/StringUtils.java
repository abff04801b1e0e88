package com.callenia.common_base.utils;

import java.util.Locale;

public class StringUtils {

    /** A price with two decimals, e.g. 12.5 -> "12.50". */
    public static String moneyFormat(double money) {
        return String.format(Locale.ROOT, "%.2f", money);
    }

    /** A 32-digit hex string in UUID form: 8-4-4-4-12. */
    public static String formatUUID(String hex) {
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20, 32);
    }
}
