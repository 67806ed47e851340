/*
 * Converts possibly null boxed Integer and Long values to primitives, substituting zero or a
 * caller-given default for null.
 */
package com.fendevan.core.util;

public class UnboxUtils {
    public static int unboxIntOrZero(Integer i) {
        return unboxIntOrDefault(i, 0);
    }

    /**
     * Unboxing happens only after the null check, so a null input never throws.
     */
    public static int unboxIntOrDefault(Integer i, int defValue) {
        if (i == null) {
            return defValue;
        } else {
            return i;
        }
    }

    public static long unboxLongOrZero(Long l) {
        return unboxLongOrDefault(l, 0L);
    }

    public static long unboxLongOrDefault(Long l, long defValue) {
        if (l == null) {
            return defValue;
        } else {
            return l;
        }
    }
}
