package com.caverock.androidsvg.utils;

import java.util.Locale;

/**
 * A handy little parser class to assist in parsing SVG attribute values
 */
public class TextScanner {
    final String input;
    int pos = 0;
    int length;

    private final f floatParser = new f();

    public TextScanner(String input) {
        // The input is trimmed, so length excludes outer whitespace and pos always stays within
        // 0..length.
        this.input = input.trim();
        this.length = this.input.length();
    }

    /**
     * Returns true only when a comma was consumed. Whitespace alone is still skipped but returns
     * false.
     */
    public boolean skipCommaWhitespace() {

        skipWhitespace();

        if (pos == length) {
            return false;
        }

        if (input.charAt(pos) == ',') {
            pos++;
            skipWhitespace();

            return true;
        }

        return false;
    }

    public void skipWhitespace() {
        while (pos < length && isWhitespace(input.charAt(pos))) {
            pos++;
        }
    }

    /*
     * Advance one character and return the char at the new position.
     * Returns -1 if already at, or now at, the end of the input.
     */
    int nextChar() {
        // At the end it returns -1 without moving, so pos never passes length.
        if (pos == length) {
            return -1;
        }
        pos++;
        return (pos < length) ? input.charAt(pos) : -1;
    }

    /*
     * Read a token - i.e. up to the next whitespace - without advancing the position
     */
    String readToken() {
        int beginPos = pos;
        while (!isEndOfInput() && !isWhitespace(input.charAt(pos))) {
            pos++;
        }
        String result = input.substring(beginPos, pos);
        // Restoring pos makes this a peek; the caller must advance past the token itself.
        pos = beginPos;

        return result;
    }

    /**
     * The chained parse helpers pass failure along: a null flag or NaN input returns null or NaN
     * without consuming anything.
     */
    Boolean parseFlagAfterObject(Object previous) {
        if (previous == null) {
            return null;
        }
        this.skipCommaWhitespace();
        return this.readFlag();
    }

    float parseNumberAfterFloat(float previous) {
        if (Float.isNaN(previous)) {
            return Float.NaN;
        } else {
            this.skipCommaWhitespace();
            return this.readFloat();
        }
    }


    float parseNumberAfterFlag(Boolean flag) {
        if (flag == null) {
            return Float.NaN;
        } else {
            this.skipCommaWhitespace();
            return this.readFloat();
        }
    }

    /*
     * Look for the given char in the input.
     */
    public boolean consumeChar(char ch) {
        final boolean result = (pos < length && input.charAt(pos) == ch);
        if (result) {
            pos++;
        }

        return result;
    }

    /*
     * Look for the given string in the input.
     */
    public boolean consumeString(String match) {
        int matchLen = match.length();
        // The bound check keeps substring in range. An empty match always succeeds and does not
        // move pos.
        final boolean result = (pos <= length - matchLen && input.substring(pos, pos + matchLen).equals(match));
        if (result) {
            pos += matchLen;

        }

        return result;
    }

    /**
     * Indicate whether the scanner has reached the end of the input
     */
    public boolean isEndOfInput() {
        return pos == length;
    }

    /*
     * Indicates whether the next char is a letter (case insensitive).
     */
    boolean isAlphaNext() {
        if (pos == length) return false;
        char ch = input.charAt(pos);
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    /*
     * Indicates whether the given character code is a newline char.
     */
    boolean isNewline(int c) {
        return (c == '\n' || c == '\r');
    }

    /*
     * Indicates whether the given character code is a whitespace char.
     */
    boolean isWhitespace(int c) {
        // Only these four ASCII characters count; a form feed, for example, is not whitespace.
        return (c == ' ' || c == '\n' || c == '\r' || c == '\t');
    }

    /*
     * Returns the next char and advances the pos.
     * Returns null if already at end of input.
     */
    @SuppressWarnings("boxing")
    Integer readCharCode() {
        if (pos == length) {
            return null;
        }

        char result = input.charAt(pos);
        pos++;
        return (int) result;
    }

    /*
     * Returns a Boolean indicating the flag value at the current position if there is one.
     * If there is not a flag at the current pos then returns null.
     * If a flag value is returned, advances past that flag in the input.
     */
    @SuppressWarnings("boxing")
    Boolean readFlag() {
        if (pos == length) {
            return null;
        }

        char ch = input.charAt(pos);
        if (ch != '0' && ch != '1') {
            return null;
        }

        pos++;
        return (ch == '1');
    }

    /**
     * Read a floating point value.
     * If there is none, returns NaN and leaves the position unchanged.
     */
    public float readFloat() {

        float result = floatParser.b(input, pos, length);

        // pos advances only when a number was parsed.
        if (!Float.isNaN(result)) {
            pos = floatParser.a();
        }

        return result;
    }

    /*
     * Read a function name token - i.e. up to the next non-whitespace character followed by a open brace '('.
     * If all the text between 'pos' and the open brace are valid name characters, the brace is consumed and
     * the name returned.
     * If we hit an invalid name character between 'pos' and the next open brace, then no function name exists.
     * We return null and reposition the scanner at the original 'pos'.
     */
    String readFunctionName() {

        if (isEndOfInput()) {
            return null;
        }

        final int savedPos = pos;
        int ch = input.charAt(savedPos);

        // Skip valid chars
        while ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            ch = nextChar();
        }
        final int endPos = pos;

        // Skip whitespace
        while (isWhitespace(ch)) {
            ch = nextChar();
        }

        // A '(' at the starting position gives an empty name. Whitespace between the name and the
        // brace is allowed but excluded from the name, so "rgb (" gives "rgb".
        if (ch == '(') {
            pos++;
            return input.substring(savedPos, endPos);
        }

        // reset to start
        pos = savedPos;
        return null;
    }

    /*
     * Read an integer.
     */
    @SuppressWarnings("boxing")
    Integer readInteger(boolean withSign) {

        final e_2 parseResult = e_2.c(this.input, this.pos, this.length, withSign);

        if (parseResult == null) {
            return null;
        } else {
            this.pos = parseResult.a();
            return parseResult.d();
        }
    }

    /*
     * Read a length value (a float with optional units suffix).
     */
    SVGBase.p readLength() {
        final float scalar = readFloat();
        if (Float.isNaN(scalar)) {
            return null;
        }

        SVGBase.Unit unit = readUnit();
        if (unit == null) {
            // The unit was left off. Assume px.
            return new SVGBase.p(scalar, SVGBase.Unit.px);
        }

        return new SVGBase.p(scalar, unit);
    }

    /*
     * A single quoted word.
     */
    public String readQuotedString() {
        if (isEndOfInput()) {
            return null;
        }

        final int savePos = pos;
        char quoteChar = input.charAt(savePos);
        if (quoteChar != '\'' && quoteChar != '"') {
            return null;
        }


        // Scan until we find the same delimiter or EOF
        int ch = nextChar();
        // There is no escape handling; the first matching quote ends the string. 'abc' gives abc.
        while (ch != -1 && ch != quoteChar) {
            ch = nextChar();
        }
        // An unterminated string restores pos and returns null.
        if (ch == -1) {
            pos = savePos;
            return null;
        }

        pos++;
        return input.substring(savePos + 1, pos - 1);
    }

    /*
     * A single word. A word is defined as any characters up to the next space
     *
     * Returns null at end of input.
     */
    public String readWord() {
        return readUntil(' ', false);
    }

    /*
     * Read characters up to the given char, the next whitespace or the end of input.
     *
     * Returns null at end of input.
     */
    public String readUntilChar(char endChar) {
        return readUntil(endChar, false);
    }

    /*
     * Read characters until we hit the end character or end of input.
     */
    String readUntil(char endChar, boolean ignoreWhitespace) {

        if (isEndOfInput()) {
            return null;
        }
        char ch = input.charAt(pos);
        // Returns null rather than "" when the first char is the end char or whitespace, and pos
        // is left unchanged. The end char is never consumed.
        if ((!ignoreWhitespace && isWhitespace(ch)) || ch == endChar) {
            return null;
        }

        int beginPos = pos;
        int next = nextChar();
        while (next != -1 && next != endChar && (ignoreWhitespace || !isWhitespace(next))) {
            next = nextChar();
        }
        return input.substring(beginPos, pos);
    }

    String readUntilIgnoringWhitespace(char endChar) {
        return readUntil(endChar, true);
    }

    /*
     * Read a unit specifier. Can be absent, '%' or a two-letter unit name.
     * Returns the appropriate enum value and advances 'pos' if found.
     * If the end of input is reached, or the text is not a valid unit specifier, returns null.
     */
    SVGBase.Unit readUnit() {
        if (isEndOfInput()) {
            return null;
        }
        if (input.charAt(pos) == '%') {
            pos++;
            return SVGBase.Unit.percent;
        }
        // Two characters are needed, so "5p" yields no unit.
        if (pos > length - 2) {
            return null;
        }

        SVGBase.Unit result = null;
        try {
            // Locale.US keeps the lowercasing independent of the device locale. "PX" matches px;
            // an unknown pair leaves pos unchanged and returns null.
            result = SVGBase.Unit.valueOf(input.substring(pos, pos + 2).toLowerCase(Locale.US));
            pos += 2;
        } catch (IllegalArgumentException e) {
            // unit was left off, or not recognised
        }

        return result;
    }


    /**
     * Read letters until we hit a non-letter.
     */
    public String readAlphaWord() {
        if (isEndOfInput()) {
            return null;
        }

        final int savedPos = pos;
        char ch = input.charAt(savedPos);

        if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
            int next = nextChar();
            while ((next >= 'A' && next <= 'Z') || (next >= 'a' && next <= 'z')) {
                next = nextChar();
            }
            return input.substring(savedPos, pos);
        }

        pos = savedPos;
        return null;
    }

    float readFloatAfterSkip() {
        skipCommaWhitespace();
        // Same as readFloat, but after skipping a comma and whitespace.
        float result = floatParser.b(input, this.pos, length);
        if (!Float.isNaN(result))
            this.pos = floatParser.a();
        return result;
    }

    String readRemaining() {
        if (isEndOfInput())
            return null;
        int savedPos = pos;
        // Consumes everything left; returns null at the end instead of "".
        pos = length;

        return input.substring(savedPos);
    }

}
