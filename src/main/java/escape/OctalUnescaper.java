/*
 * Decodes a backslash followed by one to three octal digits into the character with that value,
 * writing it and returning how many characters were consumed, or 0 when no octal escape starts at
 * the index.
 */
package escape;

import app.escape.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;

public class OctalUnescaper extends CharSequenceTranslator {

    private boolean isOctalDigit(final char ch) {
        return ch >= '0' && ch <= '7';
    }

    private boolean isZeroToThree(final char ch) {
        return ch >= '0' && ch <= '3';
    }

    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        final int remaining = input.length() - index - 1;
        final StringBuilder builder = new StringBuilder();
        if (input.charAt(index) == '\\' && remaining > 0 && isOctalDigit(input.charAt(index + 1))) {
            final int next = index + 1;
            final int next2 = index + 2;
            final int next3 = index + 3;

            // we know this is good as we checked it in the if block above
            builder.append(input.charAt(next));

            if (remaining > 1 && isOctalDigit(input.charAt(next2))) {
                builder.append(input.charAt(next2));

                // A third digit is taken only when the first is 0 to 3, keeping the value at most
                // octal 377 (255); for example \477 decodes as \47 and leaves the 7 as a literal
                // character.
                if (remaining > 2 && isZeroToThree(input.charAt(next)) && isOctalDigit(input.charAt(next3))) {
                    builder.append(input.charAt(next3));
                }
            }

            out.write(Integer.parseInt(builder.toString(), 8));
            return 1 + builder.length();
        }
        return 0;
    }
}
