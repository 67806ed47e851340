/*
 * Declares the chainable setters for the empty-state model, each returning the builder so calls
 * can be strung together; FlowEmptyModel2 implements them with return types narrowed to itself.
 */
package flow;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public interface FlowEmptyModelBuilder {

    FlowEmptyModelBuilder setIconRes(@DrawableRes int iconRes);

    FlowEmptyModelBuilder setIds(@Nullable Number... nums);

    FlowEmptyModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    FlowEmptyModelBuilder setTitleRes(@StringRes int titleRes);

    /**
     * The listener receives the concrete FlowEmptyModel2, its holder and the position after each
     * bind.
     */
    FlowEmptyModelBuilder setOnBind(OnModelBoundListener<FlowEmptyModel2, ViewBindingHolder> boundListener);

    FlowEmptyModelBuilder setContentRes(@StringRes int contentRes);

}
