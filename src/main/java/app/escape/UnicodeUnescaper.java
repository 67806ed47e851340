/*
 * Decodes a backslash-u escape with four hex digits into one char and rejects malformed escapes
 * with IllegalArgumentException.
 */
package app.escape;

import java.io.IOException;
import java.io.Writer;

public class UnicodeUnescaper extends CharSequenceTranslator {
    // Accepts any number of 'u' characters and an optional '+' before the four hex digits.
    @Override
    public int translateAt(CharSequence input, int index, Writer out) throws IOException {
        int next = index + 1;
        if (input.charAt(index) != '\\' || next >= input.length() || input.charAt(next) != 'u') {
            return 0;
        }
        // offset counts the backslash and every u read so far.
        int offset = 2;
        while (true) {
            int i = index + offset;
            if (i >= input.length() || input.charAt(i) != 'u') {
                int index2 = index + offset;
                if (index2 < input.length() && input.charAt(index2) == '+') {
                    offset++;
                }
                int next2 = index + offset;
                if (next2 + 4 <= input.length()) {
                    // For backslash, u, u, plus, 0041: the u's bring offset to 3, the plus brings
                    // it to 4, the digits write 'A', and 8 is returned.
                    CharSequence hex = input.subSequence(next2, next2 + 4);
                    try {
                        // Each escape yields one UTF-16 unit, so a character outside the BMP needs
                        // two escapes.
                        out.write((char) Integer.parseInt(hex.toString(), 16));
                        return offset + 4;
                    } catch (NumberFormatException nfe) {
                        // The exception propagates out of translate, so the whole unescape call
                        // fails rather than copying the text.
                        throw new IllegalArgumentException("Unable to parse unicode value: " + hex, nfe);
                    }
                } else {
                    throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" + input.subSequence(index, input.length()) + "' due to end of CharSequence");
                }
            } else {
                offset++;
            }
        }
    }
}
