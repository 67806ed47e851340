/*
 * Declares the chainable setters for a color swatch item: its ARGB color, id, click listener, span
 * size and selected state. ReplaceColorColorModel implements each one and returns itself, so calls
 * can be chained.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import callback.UnitCallback;
import kotlin.Unit;

public interface ReplaceColorColorModelBuilder {

    ReplaceColorColorModelBuilder color(@ColorInt int color);

    ReplaceColorColorModelBuilder id(@Nullable CharSequence key);

    ReplaceColorColorModelBuilder clickListener(@NonNull UnitCallback<Unit> clickListener);

    ReplaceColorColorModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ReplaceColorColorModelBuilder selected(boolean selected);
}
