/*
 * Chained setters for the network-error list model. NetErrorStatusViewModel returns itself from
 * each one.
 */
package app.status.model;

import com.airbnb.epoxy.EpoxyModel;

public interface NetErrorStatusModelBuilder {
    NetErrorStatusModelBuilder setIds(@androidx.annotation.Nullable java.lang.Number... ids);
    NetErrorStatusModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    NetErrorStatusModelBuilder setClickListener(android.view.View.OnClickListener clickListener) ;
}
