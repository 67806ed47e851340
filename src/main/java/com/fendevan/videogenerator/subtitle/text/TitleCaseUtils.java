/*
 * Capitalizes the first character of each word and leaves all other characters in their current
 * case. Words are split on whitespace by default, or on a set of delimiter characters the caller
 * gives.
 */
package com.fendevan.videogenerator.subtitle.text;

import android.text.TextUtils;

public class TitleCaseUtils {
    /**
     * 转成首字母大写形式
     */
    public static String toTitleCase(String str) {
        // Casting null to char[] selects whitespace mode; "hello world" becomes "Hello World".
        return toTitleCaseExcept(str, (char[])null);
    }

    public static String toTitleCaseExcept(String str, char... except) {
        // A null array gives -1 so it is not taken for an empty set; an empty set returns the
        // input unchanged.
        int delimLen = except == null ? -1 : except.length;
        if (TextUtils.isEmpty(str) || delimLen == 0) {
            return str;
        } else {
            char[] buffer = str.toCharArray();
            boolean capitalizeNext = true;

            for (int i = 0; i < buffer.length; ++i) {
                char ch = buffer[i];
                // With except '-', "a-b c" becomes "A-B c": the space is not a delimiter here, so
                // "c" stays lowercase.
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

    /**
     * 是否包含在range中
     */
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
