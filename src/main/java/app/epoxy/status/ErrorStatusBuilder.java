/*
 * Chainable setup for an error-state list row, implemented by ErrorStatusViewModel, with each call
 * returning the builder.
 */
package app.epoxy.status;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface ErrorStatusBuilder {
    ErrorStatusBuilder clickListener(@Nullable View.OnClickListener l);
    
    ErrorStatusBuilder errorString(@Nullable String errorString);
    
    ErrorStatusBuilder ids(@Nullable Number... ids);
    
    ErrorStatusBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
