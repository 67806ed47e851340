package com.fendevan.core.subtitle.text;

import android.text.TextUtils;

/**
 * Title-cases the first character after each delimiter and leaves all other characters as they
 * are.
 */
public class TitleCaseUtils {

    /**
     * 转成首字母大写形式
     */
    public static String toTitleCase(final String strSource) {
        return toTitleCaseWithDelimiters(strSource, (char[]) null);
    }

    /**
     * 转成首字母大写形式
     */
    public static String toTitleCaseWithDelimiters(final String strSource,
                                                   final char... delimiters) {
        // A null array means whitespace delimiters. An empty array, a null string or an empty
        // string returns the input unchanged. For example, "hello world" becomes "Hello World",
        // and "a-b c" with '-' becomes "A-B c".
        boolean onlyWhitespace = (delimiters == null);
        int delimLen = onlyWhitespace ? -1 : delimiters.length;
        if (TextUtils.isEmpty(strSource) || delimLen == 0) {
            return strSource;
        }
        boolean capitalizeNext = true;
        char[] buffer = strSource.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            char ch = buffer[i];
            if (isDelimiter(ch, delimiters)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                // Works one char at a time, so characters stored as surrogate pairs are not
                // title-cased.
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }
        }
        return new String(buffer);
    }

    /**
     * 是否包含在range中
     */
    private static boolean isDelimiter(final char ch, final char[] delimiters) {
        if (delimiters == null) {
            if (Character.isWhitespace(ch)) {
                return true;
            }
        } else {
            for (int i = 0, isize = delimiters.length; i < isize; i++) {
                if (ch == delimiters[i]) {
                    return true;
                }
            }
        }
        return false;
    }

}
