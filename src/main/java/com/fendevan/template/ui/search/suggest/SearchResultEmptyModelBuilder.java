package com.fendevan.template.ui.search.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.common.utils.LinkMapUtils;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Builder for the empty search result model. Each setter returns the builder so calls can be
 * chained.
 */
public interface SearchResultEmptyModelBuilder {
    /**
     * @param listener callback fires when the views that have been created from this model
     * are bound.
     */
    SearchResultEmptyModelBuilder setOnModelBoundListener(OnModelBoundListener<SearchResultEmptyModel, ViewBindingHolder> listener);

    SearchResultEmptyModelBuilder setSearchKey(@NonNull String searchKey);

    /**
     * Set a stable id for this model
     *
     * @param key
     */
    SearchResultEmptyModelBuilder key(@Nullable CharSequence key);

    /**
     * Null is accepted. The callback becomes the model's span size override.
     */
    SearchResultEmptyModelBuilder setLayoutConfig(@Nullable EpoxyModel.SpanSizeOverrideCallback layoutConfig);

    /**
     * Must not be null. The type is compared in equals and shown in toString.
     */
    SearchResultEmptyModelBuilder setType(@NonNull LinkMapUtils.ResourceType type);

}
