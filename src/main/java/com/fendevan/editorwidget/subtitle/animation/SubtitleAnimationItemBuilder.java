/*
 * Fluent setters for the animation menu item. Each returns the builder so calls chain, and the
 * implementing model records every call as a mutation.
 */
package com.fendevan.editorwidget.subtitle.animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Builder for {@link SubtitleAnimationItem2}.
 */
public interface SubtitleAnimationItemBuilder {
    SubtitleAnimationItemBuilder animationParam(
            @NonNull SubtitleAnimationMenuParam param);

    SubtitleAnimationItemBuilder clickListener(
            @NonNull Function1<Integer, Unit> listener);

    SubtitleAnimationItemBuilder id(@Nullable Number... ids);

    SubtitleAnimationItemBuilder selected(boolean selected);
}
