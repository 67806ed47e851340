/*
 * Chaining setters for a search title row model: title text, delete visibility, nullable clear
 * callback and string id.
 */
package com.fendevan.editorwidget.subtitle.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface SearchInputTitleModelBuilder {
    SearchInputTitleModelBuilder setTitle(@NonNull String titleRes);

    SearchInputTitleModelBuilder hideDelete(boolean hideDelete);

    SearchInputTitleModelBuilder setOnClearListener(@Nullable UnitCallback<Unit> onClickListener);

    SearchInputTitleModelBuilder setIdText(@Nullable CharSequence idText);
}
