/*
 * Fluent setter contract for the empty-state list model. Each method returns the builder so calls
 * chain, and EmptyStatusViewModel narrows every return type to itself. Ids, span override and bind
 * listener go to Epoxy, and the rest reach EmptyStatusView.
 */
package app.status.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.EmptyStatusView;

public interface EmptyStatusModelBuilder {
    EmptyStatusModelBuilder setIds(@androidx.annotation.Nullable java.lang.Number... ids);
    EmptyStatusModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    EmptyStatusModelBuilder setOnBindListener(OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> listener);
    EmptyStatusModelBuilder setClickListener(android.view.View.OnClickListener clickListener) ;
    EmptyStatusModelBuilder setEmptyImageRes(@androidx.annotation.DrawableRes int emptyImageRes);
    EmptyStatusModelBuilder setEmptyTextColor(@androidx.annotation.ColorInt int emptyTextColor);
}
