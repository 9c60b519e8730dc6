/*
 * Null-tolerant text helpers. Unlike CheckUtil.isNull, isEmpty counts blank text as non-empty.
 */
package com.library.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 0 for null or text that is not a number.
     */
    public static int toInt(String s) {
        if (s == null) return 0;
        try {
            // Trims first, so " 42 " gives 42. "4.2" or a value outside the int range gives 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
