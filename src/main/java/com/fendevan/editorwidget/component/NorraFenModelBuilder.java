/*
 * Declares a chainable builder whose setters each return a builder, so the image path, key,
 * callback, selection flag and width can be set in one expression.
 */
package com.fendevan.editorwidget.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface NorraFenModelBuilder {

  NorraFenModelBuilder setSvg(@NonNull String imagePath);

  NorraFenModelBuilder id(@Nullable CharSequence key);

  NorraFenModelBuilder setCallback(@Nullable NoArgFunction<Unit> callback);

  NorraFenModelBuilder setSelected(boolean selected);

  NorraFenModelBuilder setWidth(int width);
}
