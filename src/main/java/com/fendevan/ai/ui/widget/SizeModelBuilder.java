/*
 * Chained setter contract for SizeModel. Every method returns the builder, so id, text, image
 * resource, width, height, selection, click listener and index can be set in one expression.
 */
package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface SizeModelBuilder {
  SizeModelBuilder icon(@NonNull String icon);

  SizeModelBuilder titleRes(@Nullable Integer titleRes);

  SizeModelBuilder id(@Nullable CharSequence valueTitle);

  SizeModelBuilder selected(boolean selected);

  SizeModelBuilder clickListener(@Nullable NoArgFunction<Unit> clickListener);

  SizeModelBuilder width(int width);

  SizeModelBuilder height(int height);

  SizeModelBuilder index(int index);
}
