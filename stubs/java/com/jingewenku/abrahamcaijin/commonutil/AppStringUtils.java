// Stand-in for the commonutil library's AppStringUtils (not served).
package com.jingewenku.abrahamcaijin.commonutil;

public class AppStringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
