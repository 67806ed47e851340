package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Chained setters for a picture item. valueTitle and url must not be null; values and
 * clickListener may be null.
 */
public interface PictureModelBuilder {
  PictureModelBuilder setValueTitle(@NonNull String valueTitle);

  PictureModelBuilder setUrl(@NonNull String url);

  PictureModelBuilder setValues(@Nullable Number... values);

  PictureModelBuilder setSelected(boolean selected);

  PictureModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

  PictureModelBuilder setIndex(int index);
}
