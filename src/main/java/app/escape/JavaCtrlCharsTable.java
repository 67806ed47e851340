/*
 * Holds the Java control-character escape pairs, each row a real char followed by its backslash
 * form, and derives the reverse table used for unescaping.
 */
package app.escape;

import java.lang.reflect.Array;

public class JavaCtrlCharsTable {
    private static final String[][] JAVA_CTRL_CHARS_ESCAPE = {new String[]{"\b", "\\b"}, new String[]{"\n", "\\n"}, new String[]{"\t", "\\t"}, new String[]{"\f", "\\f"}, new String[]{"\r", "\\r"}};
    /**
     * Built once at class load; each row becomes {escape, char}, so the two-char backslash-n form
     * maps to a newline.
     */
    private static final String[][] JAVA_CTRL_CHARS_UNESCAPE = invertTable(JAVA_CTRL_CHARS_ESCAPE);

    public static String[][] getJavaCtrlCharsUnescape() {
        // Only the outer array is copied; the row arrays are still shared with the table.
        return (String[][]) JAVA_CTRL_CHARS_UNESCAPE.clone();
    }

    // Swaps the two columns of each row.
    public static String[][] invertTable(String[][] array) {
        // Each input row must have at least two entries, and any entries past the second are
        // dropped.
        String[][] newarray = (String[][]) Array.newInstance(String.class, array.length, 2);
        for (int i = 0; i < array.length; i++) {
            newarray[i][0] = array[i][1];
            newarray[i][1] = array[i][0];
        }
        return newarray;
    }
}
