/*
 * Replaces text found in a table of {key, value} pairs, preferring the longest key that matches at
 * each position. The constructor records each key's first character and the shortest and longest
 * key lengths, so translateAt rejects most positions with one set lookup and tries only lengths in
 * that range.
 */
package escape;

import app.escape.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

public class LookupTranslator extends CharSequenceTranslator {

    private final HashMap<String, String> lookup;

    private final HashSet<Character> prefixes;

    private final int shortestKey;

    private final int longestKey;

    public LookupTranslator(final CharSequence[]... lookup) {
        this.lookup = new HashMap<>();
        this.prefixes = new HashSet<>();
        // With no pairs these stay at Integer.MAX_VALUE and 0, so the search loop never runs.
        int currentShortestKey = Integer.MAX_VALUE;
        int currentLongestKey = 0;
        if (lookup != null) {
            for (final CharSequence[] seq : lookup) {
                // A repeated key keeps the value from its last pair.
                this.lookup.put(seq[0].toString(), seq[1].toString());
                this.prefixes.add(seq[0].charAt(0));
                final int sz = seq[0].length();
                if (sz < currentShortestKey) {
                    currentShortestKey = sz;
                }
                if (sz > currentLongestKey) {
                    currentLongestKey = sz;
                }
            }
        }
        this.shortestKey = currentShortestKey;
        this.longestKey = currentLongestKey;
    }

    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        // check if translation exists for the input at position index
        if (prefixes.contains(input.charAt(index))) {
            int max = longestKey;
            // Near the end only the remaining characters are tried: with a longest key of 4 at
            // index 8 of a 10-character input, lengths from 2 down are tried.
            if (index + longestKey > input.length()) {
                max = input.length() - index;
            }
            // implement greedy algorithm by trying maximum match first
            for (int i = max; i >= shortestKey; i--) {
                final CharSequence subSeq = input.subSequence(index, index + i);
                final String result = lookup.get(subSeq.toString());

                if (result != null) {
                    out.write(result);
                    return i;
                }
            }
        }
        return 0;
    }
}
