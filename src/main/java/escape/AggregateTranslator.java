/*
 * Chains translators: at each index they are tried in the order given and the first to consume a
 * non-zero count wins, so earlier translators take priority where patterns overlap; 0 means none
 * applied.
 */
package escape;

import app.escape.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;

public class AggregateTranslator extends CharSequenceTranslator {

    private final CharSequenceTranslator[] translators;

    public AggregateTranslator(final CharSequenceTranslator... translators) {
        // The array is cloned, so the caller's later edits don't change the chain.
        this.translators = copyOf(translators);
    }

    private static <T> T[] copyOf(final T[] original) {
        if (original == null) {
            return null;
        }
        return original.clone();
    }

    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        for (final CharSequenceTranslator translator : translators) {
            final int consumed = translator.translateAt(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
