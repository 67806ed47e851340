/*
 * Converts possibly null boxed Integer and Long values to primitives, using 0 or a caller-given
 * default for null instead of the NullPointerException auto-unboxing would throw.
 */
package app.media2;

public class NullableValues {

    public static int unboxInt(Integer value) {
        return unboxIntOrDefault(value, 0);
    }

    public static int unboxIntOrDefault(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static long unboxLong(Long value) {
        return unboxLongOrDefault(value, 0);
    }

    public static long unboxLongOrDefault(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }
}
