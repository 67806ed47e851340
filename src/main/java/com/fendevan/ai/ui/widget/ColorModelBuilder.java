package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Chained setters for a color item. colorString must not be null; values and clickListener may be
 * null.
 */
public interface ColorModelBuilder {
  ColorModelBuilder setValues(@Nullable Number... values);

  ColorModelBuilder setColorString(@NonNull String colorString);

  ColorModelBuilder setSelected(boolean selected);

  ColorModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

  ColorModelBuilder setIndex(int index);
}
