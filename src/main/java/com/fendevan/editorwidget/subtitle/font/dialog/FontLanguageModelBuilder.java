package com.fendevan.editorwidget.subtitle.font.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import tq.a_2;

/**
 * Builder for {@link FontLanguageModel}.
 */
public interface FontLanguageModelBuilder {
    /**
     * The value becomes the model's title and is compared with equals when diffing.
     */
    FontLanguageModelBuilder setLanguage(
            @NonNull String subtitleModelItem);

    FontLanguageModelBuilder id(@Nullable Number... ids);

    FontLanguageModelBuilder setSelected(boolean selected);

    /**
     * Null is accepted here, and equals treats two null listeners as equal.
     */
    FontLanguageModelBuilder setOnClick(@Nullable a_2<Unit> listener);
}
