/*
 * Declares the chainable setters used to configure the add item. ReplaceColorAddModel2 implements
 * each one and returns itself, so calls can be strung together in a controller.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import callback.UnitCallback;
import kotlin.Unit;

public interface ReplaceColorAddModelBuilder {

    ReplaceColorAddModelBuilder clickListener(@NonNull UnitCallback<Unit> clickListener);

    ReplaceColorAddModelBuilder id(@Nullable CharSequence key);

    ReplaceColorAddModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
