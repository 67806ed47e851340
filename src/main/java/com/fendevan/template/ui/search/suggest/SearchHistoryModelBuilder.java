/*
 * Declares the chainable setters that a controller uses to configure a search-history row. Each
 * setter returns the builder, so the calls can be strung together.
 */
package com.fendevan.template.ui.search.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.BooleanCallback;

public interface SearchHistoryModelBuilder {
    /**
     * The listener becomes the row's click listener. It may be null, and it counts in the model's
     * equality.
     */
    SearchHistoryModelBuilder onQueryChanged(@Nullable BooleanCallback<? super String, Unit> listener);

    /**
     * Set a stable id for this model
     *
     * @param key
     */
    SearchHistoryModelBuilder key(@Nullable CharSequence key);

    SearchHistoryModelBuilder history(@NonNull String history);

}
