/*
 * Factory contract that builds a non-null FooterView for a given Context and RefreshEvent.
 */
package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import layout.FooterView;
import layout.RefreshEvent;

public interface FooterCreator {
    @NonNull
    FooterView createFooter(@NonNull Context context, @NonNull RefreshEvent refreshLayout);
}
