/*
 * Chained setters for the error-state list model. ErrorStatusViewModel returns itself from each
 * one.
 */
package app.status.model;

import com.airbnb.epoxy.EpoxyModel;

public interface ErrorStatusModelBuilder {
    ErrorStatusModelBuilder setIds(@androidx.annotation.Nullable java.lang.Number... ids);
    ErrorStatusModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    ErrorStatusModelBuilder setClickListener(android.view.View.OnClickListener clickListener) ;
    ErrorStatusModelBuilder setErrorText(String errorText) ;
}
