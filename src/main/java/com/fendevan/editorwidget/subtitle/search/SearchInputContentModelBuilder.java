/*
 * Chaining setters for a search-history row model: keyword, icon resource, string id and clear
 * callback, each returning the builder for the next call.
 */
package com.fendevan.editorwidget.subtitle.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface SearchInputContentModelBuilder {
    SearchInputContentModelBuilder setKeyword(@NonNull String keyword);

    SearchInputContentModelBuilder setIcon(int iconResId);

    SearchInputContentModelBuilder setIdText(@Nullable CharSequence idText);

    SearchInputContentModelBuilder setOnClearListener(@NonNull UnitCallback<Unit> onClickListener);
}
