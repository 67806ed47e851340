/*
 * Replaces fixed key strings with mapped values. The constructor loads key/value pairs into a map
 * and records each key's first char, plus the shortest and longest key lengths. translateAt uses
 * the first-char set to reject positions quickly and the lengths to bound how many substrings it
 * tries.
 */
package app.escape;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

public class LookupTranslator extends CharSequenceTranslator {

    private final HashMap<String, String> lookupMap;
    private final int maxLength;
    private final int minLength;
    private final HashSet<Character> startChars;

    public LookupTranslator(CharSequence[]... lookup) {
        this.lookupMap = new HashMap<>();
        this.startChars = new HashSet<>();
        // success ends as the shortest key length and error as the longest; with no pairs they
        // stay at MAX_VALUE and 0, and nothing ever matches.
        int success = Integer.MAX_VALUE;
        int error = 0;
        if (lookup != null) {
            for (CharSequence[] seq : lookup) {
                // Keys must be non-empty, and a repeated key keeps the last value.
                this.lookupMap.put(seq[0].toString(), seq[1].toString());
                startChars.add(new Character(seq[0].charAt(0)));
                int len = seq[0].length();
                if (len < success) {
                    success = len;
                }
                if (len > error) {
                    error = len;
                }
            }
        }
        this.minLength = success;
        this.maxLength = error;
    }

    // Tries the longest possible key first.
    @Override
    public int translateAt(CharSequence input, int index, Writer out) throws IOException {
        if (this.startChars.contains(Character.valueOf(input.charAt(index)))) {
            int max = this.maxLength;
            // Near the end the window shrinks to what is left, so with keys of up to 2 chars the
            // last index tries only 1.
            if (index + max > input.length()) {
                max = input.length() - index;
            }
            while (max >= this.minLength) {
                // With the Java unescape table, whose keys are 1 or 2 chars, backslash-quote
                // matches the 2-char key, writes a plain quote and returns 2.
                String result = this.lookupMap.get(input.subSequence(index, index + max).toString());
                if (result != null) {
                    out.write(result);
                    return max;
                }
                max--;
            }
        }
        return 0;
    }
}
