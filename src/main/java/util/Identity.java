/*
 * Returns its argument unchanged, typed as the same T it was given.
 */
package util;

public class Identity {

    public static <T> T identity(T value) {
        return value;
    }

}
