package com.fendevan.common.ui.project.share.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Fluent setters for HeaderModel. id(CharSequence) sets the model id and does not store any text.
 */
public interface HeaderModelBuilder {

    HeaderModelBuilder onClick(@NonNull UnitCallback<Unit> onClick);

    HeaderModelBuilder titleRes(int titleResId);

    HeaderModelBuilder selectedAll(boolean selectedAll);

    HeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    HeaderModelBuilder id(@Nullable CharSequence title);
}
