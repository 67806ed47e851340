/*
 * Callback that receives two boolean flags together, one for error and one for headers.
 */
package refresh;

public interface FlagListener {
    void onFlagsChanged(boolean hasError, boolean hasHeaders );
}
