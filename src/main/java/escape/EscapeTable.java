package escape;

public class EscapeTable {

    /**
     * Control characters paired with their Java escape sequences, as {character, escape}.
     */
    private static final String[][] ESCAPES;
    static {
        ESCAPES =
                new String[][] {
                        {"\b", "\\b"}, // \b  backspace (0x08) lowercase b
                        {"\n", "\\n"}, // \n  new line (0x0a)
                        {"\t", "\\t"}, // \t  horizontal tab (0x09)
                        {"\f", "\\f"}, // \f  form feed (0x0c)
                        {"\r", "\\r"}, // \r  carriage return (0x0d)
                };
    }

    /**
     * Must stay below the static block that fills ESCAPES. Field initializers run in textual
     * order, so declared earlier, ESCAPES would still be null here.
     */
    private static final String[][] INVERTED_ESCAPES = invert(ESCAPES);

    public static String[][] getInvertedEscapes() {
        // Shallow copy: callers may rearrange the outer array, but the inner pairs are shared.
        return INVERTED_ESCAPES.clone();
    }

    /**
     * Used to invert an escape array into an unescape array
     *
     * @param array String[][] to be inverted
     * @return String[][] inverted array
     */
    public static String[][] invert(final String[][] array) {
        final String[][] newarray = new String[array.length][2];
        for (int i = 0; i < array.length; i++) {
            newarray[i][0] = array[i][1];
            newarray[i][1] = array[i][0];
        }
        return newarray;
    }
}
