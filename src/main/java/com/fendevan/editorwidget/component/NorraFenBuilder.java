/*
 * Declares chained setters for an SVG item model. Each setter returns the builder, so id, click
 * callback, selection, width and SVG path can be set in one expression.
 */
package com.fendevan.editorwidget.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface NorraFenBuilder {

    NorraFenBuilder id(@Nullable CharSequence id);

    NorraFenBuilder clickListener(@Nullable UnitCallback<Unit> clickAction);

    NorraFenBuilder isSelected(boolean selected);

    NorraFenBuilder itemWidth(int width);

    NorraFenBuilder svgPath(@NonNull String svg);
}
