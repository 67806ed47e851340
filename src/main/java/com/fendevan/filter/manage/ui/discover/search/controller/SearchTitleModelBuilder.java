/*
 * Declares the chainable setters for the search section title: a string resource id, a required
 * clear callback, and an id.
 */
package com.fendevan.filter.manage.ui.discover.search.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface SearchTitleModelBuilder {
  SearchTitleModelBuilder onClearListener(@NonNull NoArgFunction<Unit> onClearListener);

  SearchTitleModelBuilder id(@Nullable CharSequence id);

  SearchTitleModelBuilder titleRes(@StringRes int titleRes);
}
