package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * The chainable setters of PictureModel.
 */
public interface PictureModelBuilder {
  PictureModelBuilder index(int index);

  PictureModelBuilder valueTitle(@NonNull String valueTitle);

  PictureModelBuilder url(@NonNull String url);

  PictureModelBuilder selected(boolean selected);

  PictureModelBuilder clickListener(@Nullable NoArgFunction<Unit> clickListener);

  PictureModelBuilder id(long id);

  PictureModelBuilder id(@Nullable Number... ids);

  PictureModelBuilder id(@Nullable CharSequence key);
}
