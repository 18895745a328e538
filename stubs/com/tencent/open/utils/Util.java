/*
 * Stand-in for the Util class of the Tencent QQ open SDK jar, which no registry serves.
 */
package com.tencent.open.utils;

public class Util {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
