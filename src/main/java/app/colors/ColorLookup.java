/*
 * Maps type codes 1 to 7 to fixed ARGB colour ints. Types 3 and 4 share one colour, and types 5 to
 * 7 share another.
 */
package app.colors;

import android.util.SparseIntArray;

public class ColorLookup {

    private static final SparseIntArray colorMap = new SparseIntArray(7);

    static {
        colorMap.append(1, 0xFF888888);
        colorMap.append(2, 0xFFFF0000);
        colorMap.append(3, 0xFFFFFF00);
        colorMap.append(4, 0xFFFFFF00);
        colorMap.append(5, 0xFF00FF00);
        colorMap.append(6, 0xFF00FF00);
        colorMap.append(7, 0xFF00FF00);
    }

    public static int colorFor(int type) {
        // A type that was never appended gives -1.
        return colorMap.get(type, -1);
    }
}
