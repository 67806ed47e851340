/*
 * Walks a trimmed string with one cursor, position, which every scan method reads from and moves
 * forward. Many scanners return null or NaN without moving the cursor when the expected token
 * isn't there, so callers can try alternatives in turn. Numeric scans call floatParser or e, and
 * the cursor is moved only when they succeed. skipCommaWsp handles the comma-or-whitespace
 * separators between values, and several scans run it first.
 */
package com.caverock.androidsvg.utils;

import java.util.Locale;

public class StringScanner {

    private final f floatParser = new f();

    final String text;
    int length;
    int position = 0;

    public StringScanner(String input) {
        // Trimming means a scan never has to skip leading or trailing blanks, and length stays
        // fixed for the scanner's life.
        this.text = input.trim();
        length = text.length();
    }

    public void skipWhitespace() {
        while (position < length) {
            char ch = text.charAt(position);
            if (isWhitespace(ch) == false)
                break;
            position++;
        }
    }

    /**
     * Whitespace is skipped either way, but true comes back only when a comma was consumed, so "1
     * 2" and "1, 2" both leave the cursor on the 2.
     */
    public boolean skipCommaWsp() {
        skipWhitespace();
        if (position == length)
            return false;
        char ch = text.charAt(position);
        if (ch != ',')
            return false;
        position++;
        skipWhitespace();
        return true;
    }

    /**
     * For text 'ab' x the result is ab and position ends at 4, just past the closing quote; an
     * unterminated quote restores the cursor and yields null.
     */
    public String scanQuotedString() {
        if (isAtEnd() == true)
            return null;

        int start = position;
        char startChar = text.charAt(start);
        if (startChar != '"' && startChar != '\'')
            return null;

        int ch = advance();
        while (ch != -1 && ch != startChar)
            ch = advance();

        if (ch == -1) {
            position = start;
            return null;
        }

        // position sits on the closing quote here, so the post-increment both marks the substring
        // end and steps past it.
        int end = position++;
        return text.substring(start + 1, end);
    }

    float scanFloatSkipComma() {
        skipCommaWsp();
        // The cursor moves only when the result isn't NaN, so a failed read leaves just the
        // skipped separator consumed.
        float floatValue = floatParser.b(text, position, length);
        if (!Float.isNaN(floatValue))
            position = floatParser.a();
        return floatValue;
    }

    Integer nextCharCode() {
        if (position == length)
            return null;
        return (int) text.charAt(position++);
    }

    public float scanFloat() {
        float floatValue = floatParser.b(text, position, length);
        if (!Float.isNaN(floatValue))
            position = floatParser.a();
        return floatValue;
    }

    Integer scanInteger(boolean signAllowed) {
        e parseResult = e.c(text, position, length, signAllowed);
        if (parseResult == null)
            return null;

        position = parseResult.a();
        return parseResult.d();
    }

    /**
     * orDefault acts only as a guard: NaN stops the scan with nothing consumed, and any other
     * value lets a separator and a number be read.
     */
    float scanFloatOrDefault(float orDefault) {
        if (Float.isNaN(orDefault))
            return Float.NaN;
        skipCommaWsp();
        return scanFloat();
    }

    String scanToken() {
        int start = position;
        while (isAtEnd() == false) {
            char ch = text.charAt(position);
            if (isWhitespace(ch))
                break;
            position++;
        }
        String value = text.substring(start, position);
        // Resetting to start makes this a peek: the token up to the next whitespace is returned
        // but not consumed.
        position = start;
        return value;
    }

    public String scanUntil(char needle) {
        return scanUntilChar(needle, false);
    }

    public String scanSpaceToken() {
        return scanUntilChar(' ', false);
    }

    String scanRawUntil(char needle) {
        return scanUntilChar(needle, true);
    }

    /**
     * Only space, LF, CR and tab count; other Unicode blanks are treated as ordinary characters.
     */
    boolean isWhitespace(int ch) {
        return ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t';
    }

    boolean isNewline(int ch) {
        return ch == '\n' || ch == '\r';
    }

    String scanRemainder() {
        if (isAtEnd())
            return null;
        int start = position;
        position = length;
        return text.substring(start);
    }

    float scanFloatFromFlag(Boolean flag) {
        if (flag == null)
            return Float.NaN;

        skipCommaWsp();
        return scanFloat();
    }

    /**
     * A null defaultFlag returns null without consuming anything; otherwise a separator is skipped
     * and a single 0 or 1 is read.
     */
    Boolean scanFlag(Object defaultFlag) {
        if (defaultFlag == null)
            return null;

        skipCommaWsp();
        return scanBit();
    }

    boolean isLetter() {
        if (position == length)
            return false;

        char ch = text.charAt(position);
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    SVGBase.Unit scanUnit() {
        if (isAtEnd())
            return null;

        if (text.charAt(position) == '%') {
            position++;
            return SVGBase.Unit.percent;
        }

        int start = position;
        // Unit names other than % are exactly two characters, so fewer than two remaining
        // characters cannot match.
        if (start > length - 2)
            return null;

        String parsedUnit = text.substring(start, start + 2);
        try {
            // Locale.US keeps lower-casing independent of the device locale, so PX becomes px, and
            // a name with no matching constant gives null with the cursor unmoved.
            SVGBase.Unit unit = SVGBase.Unit.valueOf(parsedUnit.toLowerCase(Locale.US));
            position += 2;
            return unit;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public boolean isAtEnd() {
        return position == length;
    }

    public boolean consumeChar(char c) {
        boolean success = position < length && text.charAt(position) == c;
        if (success)
            position++;
        return success;
    }

    public boolean consumeString(String needle) {
        int n = needle.length();
        // The bounds check comes first so substring is never called past the end of text.
        boolean success = position <= length - n && text.substring
                (position, position + n).equals(needle);
        if (success)
            position += n;
        return success;
    }

    /**
     * Null comes back at the end, on whitespace (unless includeWhitespace) or on the needle
     * itself. For abc,d with ',' the result is abc and the cursor stays on the comma.
     */
    String scanUntilChar(char needle, boolean includeWhitespace) {
        if (isAtEnd())
            return null;

        char ch = text.charAt(position);
        if (!includeWhitespace && isWhitespace(ch))
            return null;

        if (ch == needle)
            return null;

        int start = position;
        int c = advance();
        while (c != -1 && c != needle && (includeWhitespace || !isWhitespace(c)))
            c = advance();

        return text.substring(start, position);
    }

    /**
     * The cursor does not move past length. The returned value is the character at the new
     * position, not the one stepped over, and -1 means the end was reached.
     */
    int advance() {
        if (position == length)
            return -1;
        position++;
        if (position < length)
            return text.charAt(position);
        return -1;
    }

    String scanWord() {
        if (isAtEnd() == true)
            return null;

        int start = position;
        char ch = text.charAt(start);
        if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
            position = start;
            return null;
        }

        int nextChar = advance();
        while ((nextChar >= 'A' && nextChar <= 'Z') || (nextChar >= 'a' && nextChar <= 'z'))
            nextChar = advance();

        return text.substring(start, position);
    }

    /**
     * For rgb (1 the result is rgb, and the cursor lands after the parenthesis. The whitespace is
     * dropped from the name, and a lone ( gives an empty name. Without a parenthesis the cursor is
     * restored.
     */
    String scanFunctionName() {
        if (isAtEnd() == true)
            return null;

        int start = position;
        int ch = text.charAt(start);

        while ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'))
            ch = advance();

        int end = position;
        while (isWhitespace(ch))
            ch = advance();
        if (ch != '(') {
            position = start;
            return null;
        }

        position++;
        return text.substring(start, end);
    }

    Boolean scanBit() {
        if (position == length)
            return null;

        char ch = text.charAt(position);
        if (ch != '0' && ch != '1')
            return null;

        position++;
        return ch == '1';
    }

    /**
     * A number with no recognised unit after it is given px, so 12 and 12px scan alike.
     */
    SVGBase.p scanLength() {
        float floatValue = scanFloat();
        if (Float.isNaN(floatValue))
            return null;

        SVGBase.Unit unit = scanUnit();
        if (unit == null)
            return new SVGBase.p(floatValue, SVGBase.Unit.px);
        return new SVGBase.p(floatValue, unit);
    }
}
