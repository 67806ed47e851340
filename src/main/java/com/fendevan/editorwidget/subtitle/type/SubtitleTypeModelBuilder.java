/*
 * Declares the chained setters that a caller uses to configure a subtitle-type item.
 * SubtitleTypeModel implements every one of them with a covariant return type, so chained calls
 * keep the concrete model type.
 */
package com.fendevan.editorwidget.subtitle.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.data.bean.subtitle.SubtitleType;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Builder interface for {@link SubtitleTypeModel}.
 */
public interface SubtitleTypeModelBuilder {

    /**
     * Each setter returns the builder, so calls can be chained. In SubtitleTypeModel, all of them
     * except id and setSpanSizeOverride call onMutation first.
     */
    SubtitleTypeModelBuilder setSubtitleType(@NonNull SubtitleType subtitleType);
    SubtitleTypeModelBuilder id(@Nullable CharSequence id);
    SubtitleTypeModelBuilder setOnClickAction(@NonNull UnitCallback<Unit> clickListener);
    SubtitleTypeModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    SubtitleTypeModelBuilder setOnLongClickAction(@NonNull UnitCallback<Unit> longClickListener);
    SubtitleTypeModelBuilder setHeight(int height);
    SubtitleTypeModelBuilder setWidth(int width);
    SubtitleTypeModelBuilder setDownloadProgress(int downloadProgress);
    SubtitleTypeModelBuilder setDownloadState(int downloadState);
    SubtitleTypeModelBuilder setPremium(boolean showPro);
}
