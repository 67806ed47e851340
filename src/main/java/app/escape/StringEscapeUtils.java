/*
 * Assembles one shared Java unescaper at class load and exposes it through unescapeJava, which
 * passes null through.
 */
package app.escape;

public class StringEscapeUtils {

    public static final  CharSequenceTranslator UNESCAPE_JAVA;

    static {
        OctalUnescaper octalUnescaper = new OctalUnescaper();
        UnicodeUnescaper unicodeUnescaper = new UnicodeUnescaper();
        LookupTranslator unescapeJavaCtrlChar = new LookupTranslator(JavaCtrlCharsTable.getJavaCtrlCharsUnescape());
        // The bare-backslash key drops any backslash that nothing earlier matched, so backslash-q
        // becomes q. Longer keys are tried first, so a doubled backslash yields one.
        LookupTranslator[] lookupTranslatorArr = {new LookupTranslator((CharSequence[][]) new String[][]{new String[]{"\\\\", "\\"}, new String[]{"\\\"", "\""}, new String[]{"\\'", "'"}, new String[]{"\\", ""}})};
        // Octal and unicode come first so that their backslash forms are not consumed by the
        // bare-backslash rule.
        UNESCAPE_JAVA = new CompositeTranslator(octalUnescaper,unicodeUnescaper, unescapeJavaCtrlChar,lookupTranslatorArr[0]);
    }

    public static final String unescapeJava(String input) {
        return UNESCAPE_JAVA.translateToString(input);
    }
}
