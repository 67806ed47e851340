/*
 * Callback invoked with the RefreshEvent when a refresh is requested.
 */
package refresh;

import androidx.annotation.NonNull;

import layout.RefreshEvent;

public interface RefreshListener {

    void onRefresh(@NonNull RefreshEvent refreshLayout);
}
