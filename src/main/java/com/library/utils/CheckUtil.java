/*
 * Null-tolerant text checks: empty-like values, equality by string form, and whether an address
 * already carries a web scheme.
 */
package com.library.utils;

public class CheckUtil {

    /**
     * True for null, blank text and the text "null" (what ""+null gives).
     */
    public static boolean isNull(CharSequence s) {
        return s == null || s.toString().trim().length() == 0 || "null".equals(s.toString());
    }

    /**
     * Compares the string forms, so 5L equals "5" and two Editables with the same text are equal.
     */
    public static boolean checkEquels(Object a, Object b) {
        // The same reference, including both null, counts as equal; exactly one null does not.
        return a == b || (a != null && b != null && a.toString().equals(b.toString()));
    }

    /**
     * True when the address already starts with http:// or https://.
     */
    public static boolean checkURL(String url) {
        return url != null && url.matches("(?i)^https?://.+");
    }
}
