/*
 * Factory contract that builds a non-null HeaderView for a given Context and RefreshEvent.
 */
package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import layout.HeaderView;
import layout.RefreshEvent;

public interface HeaderCreator {
    @NonNull
    HeaderView createHeader(@NonNull Context context, @NonNull RefreshEvent refreshLayout);
}
