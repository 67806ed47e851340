/*
 * Chainable setters that configure an empty-state list row; EmptyStatusViewModel implements each
 * one by returning itself, so calls can be strung together.
 */
package app.epoxy.status;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.EmptyStatusView;

public interface EmptyStatusBuilder {
    EmptyStatusBuilder clickListener(@Nullable View.OnClickListener l);
    
    EmptyStatusBuilder emptyImageRes(@DrawableRes int emptyImageRes);
    
    EmptyStatusBuilder emptyTextColor(@ColorInt int emptyTextColor);
    
    /**
     * The numbers are combined into one id by the model's base class.
     */
    EmptyStatusBuilder ids(@Nullable Number... ids);
    
    EmptyStatusBuilder boundListener(OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> onModelBoundListener);
    
    EmptyStatusBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
