/*
 * Chainable setup for a loading-state list row, implemented by LoadingStatusViewModel; each call
 * returns the builder.
 */
package app.epoxy.status;

import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface LoadingStatusBuilder {
    LoadingStatusBuilder ids(@Nullable Number... ids);
    
    LoadingStatusBuilder loadingTintList(@Nullable ColorStateList loadingTintList);
    
    LoadingStatusBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
