/*
 * Static Android color helpers: a hue gradient bitmap, hex parsing and formatting, channel
 * blending, and conversion between Android's ARGB int layout and an RGBA layout with alpha in the
 * low byte. The hex formatters emit two lowercase digits per channel, and parseRgbaHex and
 * swapArgbChannels read the RGBA forms that toRgbaHex and toRgbaInt produce.
 */
package com.fendevan.core.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Size;

@SuppressWarnings("WeakerAccess")
public class ColorUtils2 {

    /**
     * Hue runs from 0 to just under 360 along the longer side, or vertically when the sides are
     * equal, at full saturation and value. Every pixel is set one by one into an RGB_565 bitmap,
     * which has no alpha.
     */
    public static Bitmap createHueGradient(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int i = 0; i < width; i++) {
            float hue = 0;
            if (width > height) {
                hue = 360f * i / width;
            }
            for (int j = 0; j < height; j++) {
                if (width <= height) {
                    hue = 360f * j / height;
                }
                bitmap.setPixel(i, j, Color.HSVToColor(new float[]{hue, 1f, 1f}));
            }
        }
        return bitmap;
    }

    @ColorInt
    public static int parseColor(@Size(min = 1) String colorString) {
        colorString = colorString.trim();
        // A doubled leading marker such as "##ff0000" becomes "#ff0000"; Color.parseColor still
        // throws IllegalArgumentException for anything it cannot read.
        colorString = colorString.replace("##", "#");
        return Color.parseColor(colorString);
    }

    public static int blendColors(float process, int from, int to) {
        int redF = Color.red(from);
        int blueF = Color.blue(from);
        int greenF = Color.green(from);
        int alphaF = Color.alpha(from);

        int redT = Color.red(to);
        int blueT = Color.blue(to);
        int greenT = Color.green(to);
        int alphaT = Color.alpha(to);

        // Each channel moves linearly and is truncated toward zero: alpha going from 0 to 255 at
        // process 0.5 gives 127.
        return Color.argb(
                (int) (alphaF + (alphaT - alphaF) * process),
                (int) (redF + (redT - redF) * process),
                (int) (greenF + (greenT - greenF) * process),
                (int) (blueF + (blueT - blueF) * process)
        );
    }

    public static String toArgbHex(@ColorInt int color) {
        StringBuilder sb = new StringBuilder();
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        String alpha = Integer.toHexString(Color.alpha(color));
        // Integer.toHexString drops leading zeros, so a channel of 10 becomes "a" and is padded to
        // "0a"; opaque red formats as "ffff0000".
        if (red.length() == 1) {
            red = "0" + red;
        }
        if (green.length() == 1) {
            green = "0" + green;
        }
        if (blue.length() == 1) {
            blue = "0" + blue;
        }
        if (alpha.length() == 1) {
            alpha = "0" + alpha;
        }
        sb.append(alpha);
        sb.append(red);
        sb.append(green);
        sb.append(blue);
        if (sb.length() != 8) {
            return "00000000";
        } else {
            return sb.toString();
        }
    }

    /**
     * Converts a packed RGBA int to an Android ARGB color int.
     */
    public static int swapArgbChannels(int rgba) {
        // For 0x11223344 this reads alpha 0x44, red 0x11, green 0x22 and blue 0x33, giving the
        // Android color 0x44112233.
        int alpha = (rgba) & 0xff;
        int red   = (rgba >> 24) & 0xff;
        int green = (rgba >> 16) & 0xff;
        int blue  = (rgba >> 8) & 0xff;
        return Color.argb(alpha, red, green, blue);
    }

    public static String toRgbaHex(@ColorInt int color) {
        StringBuilder sb = new StringBuilder();
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        String alpha = Integer.toHexString(Color.alpha(color));
        if (red.length() == 1) {
            red = "0" + red;
        }
        if (green.length() == 1) {
            green = "0" + green;
        }
        if (blue.length() == 1) {
            blue = "0" + blue;
        }
        if (alpha.length() == 1) {
            alpha = "0" + alpha;
        }
        sb.append(red);
        sb.append(green);
        sb.append(blue);
        sb.append(alpha);
        if (sb.length() != 8) {
            return "00000000";
        } else {
            return sb.toString();
        }
    }

    public static int toRgbaInt(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Inverse of swapArgbChannels; when red is 0x80 or above, the result is a negative int.
        return red << 24 | green << 16 | blue << 8 | alpha;
    }

    @ColorInt
    public static int parseRgbaHex(String hexString) {
        // Null, empty or any length other than 8 returns 0, which is also what a valid "00000000"
        // parses to, so callers cannot tell the two apart.
        if (TextUtils.isEmpty(hexString) || hexString.length() != 8) {
            return 0;
        }
        String colorStr = "";
        try {
            // RRGGBBAA -> #AARRGGBB
            colorStr = "#" + hexString.substring(6) + hexString.substring(0, 6);
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Alpha is dropped, giving six digits, so opaque and transparent red both give "ff0000".
     */
    public static String toRgbHex(@ColorInt int color) {
        StringBuilder sb = new StringBuilder();
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        if (red.length() == 1) {
            red = "0" + red;
        }
        if (green.length() == 1) {
            green = "0" + green;
        }
        if (blue.length() == 1) {
            blue = "0" + blue;
        }
        sb.append(red);
        sb.append(green);
        sb.append(blue);
        if (sb.length() != 6) {
            return "000000";
        } else {
            return sb.toString();
        }
    }
}
