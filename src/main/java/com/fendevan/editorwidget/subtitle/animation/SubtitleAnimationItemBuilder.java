package com.fendevan.editorwidget.subtitle.animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import tq.l_2;

/**
 * Builder for {@link SubtitleAnimationItem2}.
 */
public interface SubtitleAnimationItemBuilder {
    /**
     * The parameter is stored as the model's animation param and takes part in equals and
     * hashCode.
     */
    SubtitleAnimationItemBuilder animationParam(
            @NonNull SubtitleAnimationMenuParam param);

    SubtitleAnimationItemBuilder setOnPositionChanged(
            @NonNull l_2<? super Integer, Unit> listener);

    /**
     * Several numbers are combined into one model id, which has to stay unique among models in the
     * same controller.
     */
    SubtitleAnimationItemBuilder id(@Nullable Number... ids);

    SubtitleAnimationItemBuilder setSelected(boolean selected);
}
