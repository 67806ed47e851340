/*
 * Chained setters for the loading list model. LoadingStatusViewModel returns itself from each one.
 */
package app.status.model;

import com.airbnb.epoxy.EpoxyModel;

public interface LoadingStatusModelBuilder {
    LoadingStatusModelBuilder setIds(@androidx.annotation.Nullable java.lang.Number... ids);
    LoadingStatusModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    LoadingStatusModelBuilder setLoadingTintList(android.content.res.ColorStateList loadingTintList) ;
}
