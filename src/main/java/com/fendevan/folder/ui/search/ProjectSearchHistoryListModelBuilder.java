/*
 * Chained setters for a search-history row: the query text, a nullable callback taking a String,
 * and a char sequence used as the Epoxy id. Each returns the builder.
 */
package com.fendevan.folder.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.BooleanCallback;

public interface ProjectSearchHistoryListModelBuilder {
  ProjectSearchHistoryListModelBuilder setQuery(@NonNull String value);

  ProjectSearchHistoryListModelBuilder setOnTextChanged(@Nullable BooleanCallback<? super String, Unit> value);

  ProjectSearchHistoryListModelBuilder setTitle(@Nullable CharSequence value);
}
