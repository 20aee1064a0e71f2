/*
 * Treats null and zero-length strings alike as empty; whitespace counts as content.
 */
package com.evrimex.base.util.common;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
