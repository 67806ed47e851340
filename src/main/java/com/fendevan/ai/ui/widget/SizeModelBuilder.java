package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Chained setters for a size item, each returning the builder. icon must not be null; titleRes,
 * valueTitle and clickListener may be null.
 */
public interface SizeModelBuilder {
  SizeModelBuilder setIcon(@NonNull String icon);

  SizeModelBuilder setTitleRes(@Nullable Integer titleRes);

  SizeModelBuilder setValueTitle(@Nullable CharSequence valueTitle);

  SizeModelBuilder setSelected(boolean selected);

  SizeModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

  SizeModelBuilder setWidth(int width);

  SizeModelBuilder setHeight(int height);

  SizeModelBuilder setIndex(int index);
}
