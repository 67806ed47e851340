/*
 * Static helpers for colour ints: blending two colours, drawing a hue strip into a bitmap, parsing
 * colour strings, and moving the alpha byte between the front (ARGB) and the back (RGBA) of an int
 * or a hex string. Each method is self-contained and keeps no state. The hex writers zero-pad
 * every channel to two lowercase digits.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Size;

public class ColorUtils2 {
    /**
     * Blends each channel, alpha included, linearly as from + (to - from) * ratio and truncates it
     * to int. A ratio of 0 gives from and 1 gives to. For example, ratio 0.5 from alpha 0 to alpha
     * 255 gives 127, not 128.
     */
    public static int blendColors(float ratio, int from, int to) {
        int fromR = Color.red(from);
        int fromG = Color.green(from);
        int fromB = Color.blue(from);
        int fromA = Color.alpha(from);
        int toR = Color.red(to);
        int toG = Color.green(to);
        int toB = Color.blue(to);
        int toA = Color.alpha(to);
        return Color.argb((int) (fromA + (toA - fromA) * ratio),
                (int) (fromR + (toR - fromR) * ratio), (int) (fromG + (toG - fromG) * ratio),
                (int) (fromB + (toB - fromB) * ratio));
    }

    /**
     * Hue runs from 0 toward 360 along the longer side and is constant across the shorter one. A
     * square bitmap takes the vertical branch. For width 360 and height 10, column 90 is filled
     * with hue 90 at full saturation and value. RGB_565 stores no alpha.
     */
    public static Bitmap createHueBitmap(int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int x;
        int y;

        for (x = 0; x < width; x++) {
            float h = 0;
            // Decided once per column: in landscape the hue depends only on x, so it is computed
            // outside the inner loop.
            if (width > height) {
                h = x * 360f / width;
            }
            for (y = 0; y < height; y++) {
                if (width <= height) {
                    h = y * 360f / height;
                }
                b.setPixel(x, y, Color.HSVToColor(new float[]{h, 1f, 1f}));
            }
        }

        return b;
    }

    /**
     * Trims whitespace and collapses a doubled "##" prefix to one "#" before handing the string to
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
     */
    @ColorInt
    public static int parseColorString(@Size(min = 1) String colorString) {
        colorString = colorString.trim().replace("##", "#");
        return Color.parseColor(colorString);
    }

    /**
     * 将 rgba 颜色转换为 argb 颜色
     */
    public static int rotateArgbChannels(int color) {
        // Takes the low byte as alpha and the three high bytes as red, green and blue. For
        // example, 0x11223344 becomes 0x44112233.
        return Color.argb(color & 0xff,  ((color >> 24) & 0xff), ((color >> 16) & 0xff), ((color >> 8) & 0xff));
    }

    /**
     * Expects exactly 8 hex digits with alpha last. It moves the last two digits to the front, so
     * "ff000080" is parsed as "#80ff0000". It returns 0 for null, empty or wrong-length input, and
     * also when parsing throws.
     */
    public static @ColorInt int parseArgbHex(String argbHex) {
        if (TextUtils.isEmpty(argbHex) || argbHex.length() != 8) {
            return 0;
        }
        try {
            return Color.parseColor("#" + argbHex.substring(6) + argbHex.substring(0, 6));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Inverse of rotateArgbChannels: alpha moves from the top byte to the bottom, so 0x80FF0000
     * becomes 0xFF000080.
     */
    public static int toRgbaInt(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return (red << 24) | (green << 16) | (blue << 8) | alpha;
    }

    /**
     * Writes alpha first, then red, green and blue, each padded to two digits. Opaque red gives
     * "ffff0000".
     */
    public static String toArgbHex(@ColorInt int color) {

        StringBuilder result = new StringBuilder();
        String R , G , B , A ;
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        A = Integer.toHexString(Color.alpha(color));
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        A = A.length() == 1 ? "0" + A : A;
        result.append(A);
        result.append(R);
        result.append(G);
        result.append(B);

        if (result.length() != 8) {
            return "00000000";
        }
        return result.toString();
    }

    /**
     * Same padding as toArgbHex, but alpha comes last. Opaque red gives "ff0000ff".
     */
    public static String toRgbaHex(@ColorInt int color) {
        StringBuilder result = new StringBuilder();
        String R , G , B , A ;
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        A = Integer.toHexString(Color.alpha(color));
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        A = A.length() == 1 ? "0" + A : A;

        result.append(R);
        result.append(G);
        result.append(B);
        result.append(A);

        if (result.length() != 8) {
            return "00000000";
        }
        return result.toString();
    }

    /**
     * Drops alpha entirely. Opaque red gives "ff0000".
     */
    public static String toRgbHex(@ColorInt int color) {
        StringBuilder result = new StringBuilder();
        String R , G , B ;
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        result.append(R);
        result.append(G);
        result.append(B);

        if (result.length() != 6) {
            return "000000";
        }
        return result.toString();
    }
}
