/*
 * Fluent setters for one subtitle input row. Each returns the builder so calls chain, and every
 * parameter except the one for setText is either non-null or primitive.
 */
package com.fendevan.editorwidget.subtitle.input.list;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder for {@link SubtitleInputListModel}.
 */
public interface SubtitleInputListModelBuilder {
    SubtitleInputListModelBuilder setIndex(int position);

    /**
     * The model stores this value as lastPosition, separate from the row's own position set by
     * setIndex.
     */
    SubtitleInputListModelBuilder setRequestFocusIndex(int position);

    SubtitleInputListModelBuilder setOnTextChanged(
            @NonNull Function1<? super String, Unit> listener);

    /**
     * Stored as the model's focus-suppressed flag, which takes part in equals and hashCode.
     */
    SubtitleInputListModelBuilder setDragging(boolean dragging);

    SubtitleInputListModelBuilder setOnTextSubmitted(
            @NonNull Function1<? super String, Unit> listener);

    SubtitleInputListModelBuilder setOnAddListener(@NonNull Function0<Unit> listener);

    SubtitleInputListModelBuilder setText(@Nullable CharSequence listener);

    SubtitleInputListModelBuilder setTextArray(@NonNull String[] textArray);

    SubtitleInputListModelBuilder setOnEditTextBound(
            @NonNull Function1<? super EditText, Unit> listener);

    /**
     * Stored as the model's editable flag and printed as addOrDeleteEnable.
     */
    SubtitleInputListModelBuilder setAddOrDeleteEnable(boolean editable);
}
