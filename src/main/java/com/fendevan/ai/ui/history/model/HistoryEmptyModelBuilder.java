/*
 * Lets callers set only an id, returning the builder for chaining.
 */
package com.fendevan.ai.ui.history.model;

import androidx.annotation.Nullable;

/**
 * Builder for {@link HistoryEmptyModel2}.
 */
public interface HistoryEmptyModelBuilder {

    HistoryEmptyModelBuilder id(@Nullable CharSequence id);
}
