/*
 * Callback invoked with the RefreshEvent when a load-more is requested.
 */
package refresh;

import androidx.annotation.NonNull;

import layout.RefreshEvent;

public interface LoadMoreListener {

    void onLoadMore(@NonNull RefreshEvent refreshLayout);
}
