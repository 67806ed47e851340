package app.color;

import android.graphics.Color;

/**
 * Parses a color string, with or without the leading '#'.
 */
public class ColorParser {
    /**
     * Null input throws NullPointerException; unparseable text makes Color.parseColor throw
     * IllegalArgumentException.
     */
    public static int parse(String color) {
        if (color.startsWith("#")) {
            return Color.parseColor(color);
        }
        return Color.parseColor("#" + color);
    }
}
