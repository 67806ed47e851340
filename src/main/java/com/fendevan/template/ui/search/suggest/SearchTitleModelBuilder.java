/*
 * Declares the chainable setters that a controller uses to configure a suggestion title row. Each
 * setter returns the builder, so the calls can be strung together.
 */
package com.fendevan.template.ui.search.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;

import callback.UnitCallback;

public interface SearchTitleModelBuilder {
    /**
     * The callback becomes the row's delete click listener and counts in the model's equality.
     */
    SearchTitleModelBuilder onClick(@NonNull UnitCallback<Unit> callback);

    /**
     * Set a stable id for this model
     *
     * @param key
     */
    SearchTitleModelBuilder key(@Nullable CharSequence key);

    /**
     * Takes a string resource id, which the model compares and hashes as a plain int.
     */
    SearchTitleModelBuilder titleRes(@StringRes int titleRes);
}
