/*
 * Maps a progress int to a result and reports an enabled state.
 */
package settings.value;

public interface ValueSource {
    int transform(int progress);

    boolean isEnabled();
}
