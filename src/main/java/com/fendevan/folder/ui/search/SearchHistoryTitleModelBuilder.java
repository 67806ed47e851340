/*
 * Chained setters for the search-history title row: a char sequence used as the Epoxy id, the
 * delete click callback and the title's string resource id. Each returns the builder.
 */
package com.fendevan.folder.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;

import callback.UnitCallback;

public interface SearchHistoryTitleModelBuilder {
  SearchHistoryTitleModelBuilder setTitle(@Nullable CharSequence value);

  SearchHistoryTitleModelBuilder setOnClick(@NonNull UnitCallback<Unit> value);

  SearchHistoryTitleModelBuilder setTitleRes(@StringRes int value);
}
