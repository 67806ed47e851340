/*
 * Chained setter contract for PictureModel. Each method returns the builder, so title, URL, id,
 * selection, click listener and index can be set in one expression.
 */
package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface PictureModelBuilder {
  PictureModelBuilder valueTitle(@NonNull String valueTitle);

  PictureModelBuilder url(@NonNull String url);

  PictureModelBuilder id(@Nullable Number... values);

  PictureModelBuilder isSelected(boolean selected);

  PictureModelBuilder clickListener(@Nullable NoArgFunction<Unit> clickListener);

  PictureModelBuilder index(int index);
}
