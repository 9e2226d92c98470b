package com.belsatec.user.utils;

public class StringUtils {

    /**
     * True for null, "" and the literal "null".
     */
    public static boolean isNull(String str) {
        // Only the exact lower-case "null" counts; "NULL", " " and "null " are not empty.
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * Null-safe equals; two nulls are equal.
     */
    public static boolean isEqual(String str1, String str2) {
        // Only str1 is dereferenced, so a null str2 gives false unless str1 is null too.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * False when either string is null.
     */
    public static boolean isContain(String str, String sub) {
        return str != null && sub != null && str.contains(sub);
    }
}
