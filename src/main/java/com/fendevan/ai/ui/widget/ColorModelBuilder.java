package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * The chainable setters of ColorModel.
 */
public interface ColorModelBuilder {
  ColorModelBuilder index(int index);

  ColorModelBuilder colorString(@NonNull String colorString);

  ColorModelBuilder selected(boolean selected);

  ColorModelBuilder clickListener(@Nullable NoArgFunction<Unit> clickListener);

  ColorModelBuilder id(long id);

  ColorModelBuilder id(@Nullable Number... ids);

  ColorModelBuilder id(@Nullable CharSequence key);
}
