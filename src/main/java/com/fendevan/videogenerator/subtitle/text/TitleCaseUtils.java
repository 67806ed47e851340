package com.fendevan.videogenerator.subtitle.text;

import android.text.TextUtils;

public class TitleCaseUtils {
    public static String toTitleCase(String str) {
        // The cast passes a null array rather than one null element, which selects whitespace
        // delimiters.
        return toTitleCaseExcept(str, (char[])null);
    }

    /**
     * A null except means whitespace delimiters, and an empty array returns str unchanged. The
     * first character and each character after a delimiter are title-cased, and delimiters
     * themselves are never changed. For example, "a-b c" with '-' gives "A-B c".
     */
    public static String toTitleCaseExcept(String str, char... except) {
        int delimLen = except == null ? -1 : except.length;
        if (TextUtils.isEmpty(str) || delimLen == 0) {
            return str;
        } else {
            char[] buffer = str.toCharArray();
            boolean capitalizeNext = true;

            for (int i = 0; i < buffer.length; ++i) {
                char ch = buffer[i];
                if (isDelimiter(ch, except)) {
                    capitalizeNext = true;
                } else if (capitalizeNext) {
                    buffer[i] = Character.toTitleCase(ch);
                    capitalizeNext = false;
                }
            }

            return new String(buffer);
        }
    }

    private static boolean isDelimiter(char ch, char[] delimiters) {
        if (delimiters == null) {
            return Character.isWhitespace(ch);
        } else {
            for (char delimiter : delimiters) {
                if (ch == delimiter) {
                    return true;
                }
            }

            return false;
        }
    }
}
