/*
 * Translates a character sequence one position at a time into a Writer. translate walks the input
 * and offers each position to the subclass's translateAt. A nonzero result skips that many code
 * points. Zero copies the current char, or a whole surrogate pair, unchanged. translateToString
 * wraps that loop around an in-memory writer, so subclasses only decide what to emit at one
 * position.
 */
package app.escape;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public abstract class CharSequenceTranslator {
    static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // Returns the number of code points consumed, or 0 if nothing was translated.
    public abstract int translateAt(CharSequence charSequence, int i, Writer writer) throws IOException;

    /**
     * Null input gives null. The buffer starts at twice the input length, and any IOException is
     * rethrown as an unchecked exception.
     */
    public final String translateToString(CharSequence input) {
        if (input == null) {
            return null;
        }
        try {
            StringWriter writer = new StringWriter(input.length() * 2);
            translate(input, writer);
            return writer.toString();
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }

    public final void translate(CharSequence input, Writer out) throws IOException {
        // A null Writer is rejected even when input is null; null input then writes nothing.
        if (out == null) {
            throw new IllegalArgumentException("The Writer must not be null");
        } else if (input != null) {
            int pos = 0;
            int len = input.length();
            while (pos < len) {
                int consumed = translateAt(input, pos, out);
                if (consumed == 0) {
                    char c = input.charAt(pos);
                    out.write(c);
                    pos++;
                    // Copy a surrogate pair unchanged as a whole.
                    if (Character.isHighSurrogate(c) && pos < len) {
                        char low = input.charAt(pos);
                        if (Character.isLowSurrogate(low)) {
                            out.write(low);
                            pos++;
                        }
                    }
                } else {
                    // The count is in code points, so each surrogate pair advances pos by two
                    // chars; with only BMP chars, consumed 3 moves pos by 3.
                    for (int i = 0; i < consumed; i++) {
                        pos += Character.charCount(Character.codePointAt(input, pos));
                    }
                }
            }
        }
    }
}
