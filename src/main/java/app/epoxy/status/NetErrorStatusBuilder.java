/*
 * Chainable setup for a network-error list row, implemented by NetErrorStatusViewModel, with each
 * call returning the builder.
 */
package app.epoxy.status;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface NetErrorStatusBuilder {
    NetErrorStatusBuilder clickListener(@Nullable View.OnClickListener l);
    
    NetErrorStatusBuilder ids(@Nullable Number... ids);
    
    NetErrorStatusBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
