/*
 * Declares the chainable setters for a search-history row: the history text, an optional click
 * callback that receives a String, and an id.
 */
package com.fendevan.filter.manage.ui.discover.search.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.OneArgFunction;

import kotlin.Unit;

public interface SearchHistoryModelBuilder {
  SearchHistoryModelBuilder onHistoryClick(@Nullable OneArgFunction<? super String, Unit> onHistoryClick);

  SearchHistoryModelBuilder id(@Nullable CharSequence id);

  SearchHistoryModelBuilder history(@NonNull String history);
}
