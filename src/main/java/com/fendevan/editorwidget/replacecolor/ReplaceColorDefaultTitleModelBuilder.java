/*
 * Declares the chainable setters for the title item: id, span size and a non-null title, each
 * returning the builder. ReplaceColorDefaultTitleModel implements them.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface ReplaceColorDefaultTitleModelBuilder {

    ReplaceColorDefaultTitleModelBuilder id(@Nullable CharSequence key);

    ReplaceColorDefaultTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ReplaceColorDefaultTitleModelBuilder title(@NonNull String title);
}
