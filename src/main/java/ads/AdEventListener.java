/*
 * Callback that receives one ad event as a name and value string pair, both declared non-null.
 */
package ads;

import androidx.annotation.NonNull;

public interface AdEventListener {
    void onEvent(@NonNull String eventName, @NonNull String eventValue);
}
