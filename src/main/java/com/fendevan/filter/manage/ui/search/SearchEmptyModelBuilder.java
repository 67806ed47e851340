/*
 * Declares chainable setters for the search empty-state item (a CharSequence id key and a
 * span-size override), each returning the builder.
 */
package com.fendevan.filter.manage.ui.search;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface SearchEmptyModelBuilder
{
    SearchEmptyModelBuilder id(@Nullable CharSequence key);

    SearchEmptyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
