/*
 * Holds a static text check: isNumeric accepts a whole string made of an optional leading minus,
 * digits, and an optional dot followed by digits.
 */
package app.media2;

import java.util.regex.Pattern;

public class NumberUtils {

    private static final int[] DIGIT_LIMITS = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    private static final Pattern CHINESE_CHAR_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");

 
    public static boolean isNumeric(String string) {
        // The anchors make the full string match, so "1.", ".5", "+1" and "1e3" are all rejected.
        return string.matches("^-?[0-9]+(\\.[0-9]+)?$");
    }


}
