/*
 * Chained setter contract for ColorModel. Each method returns the builder, so id, color,
 * selection, click listener and index can be set in one expression.
 */
package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface ColorModelBuilder {
  ColorModelBuilder id(@Nullable Number... values);

  ColorModelBuilder colorString(@NonNull String colorString);

  ColorModelBuilder isSelected(boolean selected);

  ColorModelBuilder clickListener(@Nullable NoArgFunction<Unit> clickListener);

  ColorModelBuilder index(int index);
}
