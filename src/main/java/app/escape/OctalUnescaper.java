/*
 * Decodes a backslash followed by one to three octal digits into the single char with that value.
 */
package app.escape;

import java.io.IOException;
import java.io.Writer;

public class OctalUnescaper extends CharSequenceTranslator {
    private boolean isOctalDigit(char ch) {
        return ch >= '0' && ch <= '7';
    }

    private boolean isZeroToThree(char ch) {
        return ch >= '0' && ch <= '3';
    }

    // A third octal digit is only taken when the first is 0-3, keeping the value within 0377.
    @Override
    public int translateAt(CharSequence input, int index, Writer out) throws IOException {
        // Number of chars after the backslash position.
        int remaining = (input.length() - index) - 1;
        StringBuilder builder = new StringBuilder();
        if (input.charAt(index) == '\\' && remaining > 0 && isOctalDigit(input.charAt(index + 1))) {
            int next = index + 1;
            int next2 = index + 2;
            int next3 = index + 3;
            builder.append(input.charAt(next));
            if (remaining > 1 && isOctalDigit(input.charAt(next2))) {
                builder.append(input.charAt(next2));
                if (remaining > 2 && isZeroToThree(input.charAt(next)) && isOctalDigit(input.charAt(next3))) {
                    builder.append(input.charAt(next3));
                }
            }
            // Backslash-101 reads three digits, writes 'A' (65) and returns 4. Backslash-477 stops
            // at 47 (39), and the trailing 7 is later copied as is.
            out.write(Integer.parseInt(builder.toString(), 8));
            // Plus one for the backslash.
            return builder.length() + 1;
        }
        return 0;
    }
}
