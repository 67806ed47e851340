package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * The chainable setters of SizeModel.
 */
public interface SizeModelBuilder {
  SizeModelBuilder index(int index);

  SizeModelBuilder icon(@NonNull String icon);

  SizeModelBuilder titleRes(@Nullable Integer titleRes);

  SizeModelBuilder width(int width);

  SizeModelBuilder height(int height);

  SizeModelBuilder selected(boolean selected);

  SizeModelBuilder clickListener(@Nullable NoArgFunction<Unit> clickListener);

  SizeModelBuilder id(long id);

  SizeModelBuilder id(@Nullable Number... ids);

  SizeModelBuilder id(@Nullable CharSequence key);
}
