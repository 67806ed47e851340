/*
 * Chains several translators into one and offers each position to them in constructor order.
 */
package app.escape;

import java.io.IOException;
import java.io.Writer;

public class CompositeTranslator extends CharSequenceTranslator {

    private final CharSequenceTranslator[] translators;

    public CompositeTranslator(CharSequenceTranslator... translators) {
        // The varargs array is copied, so later changes to the caller's array do not alter the
        // chain; a null array stays null.
        this.translators = cloneArray(translators);
    }

    private static <T> T[] cloneArray(T[] array) {
        if (array == null) {
            return null;
        }
        return (T[]) array.clone();
    }

    // The first translator that consumes input wins.
    @Override
    public int translateAt(CharSequence inputSequence, int readCharIndex, Writer writer) throws IOException {
        // Order decides which translator handles input that more than one could match; if none
        // consumes, 0 lets the caller copy the char.
        for (CharSequenceTranslator translator : this.translators) {
            int consumed = translator.translateAt(inputSequence, readCharIndex, writer);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
