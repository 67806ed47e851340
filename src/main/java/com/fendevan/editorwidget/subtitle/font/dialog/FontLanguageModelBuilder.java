/*
 * Fluent setters for a font language row. Each returns the builder for chaining, and only
 * clickListener accepts null, which leaves the row without a click action.
 */
package com.fendevan.editorwidget.subtitle.font.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder for {@link FontLanguageModel}.
 */
public interface FontLanguageModelBuilder {
    FontLanguageModelBuilder title(
            @NonNull String subtitleModelItem);

    FontLanguageModelBuilder id(@Nullable Number... ids);

    FontLanguageModelBuilder selected(boolean selected);

    FontLanguageModelBuilder clickListener(@Nullable Function0<Unit> listener);
}
