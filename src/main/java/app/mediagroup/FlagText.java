/*
 * Immutable pair of an enabled flag and a text string.
 */
package app.mediagroup;

public class FlagText {
    public final boolean enabled;
    public final String text;

    public FlagText(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }
}
