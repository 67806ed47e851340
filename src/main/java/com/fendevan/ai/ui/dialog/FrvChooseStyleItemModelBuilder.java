package com.fendevan.ai.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The chainable setters of FrvChooseStyleItemModel.
 */
public interface FrvChooseStyleItemModelBuilder {
  FrvChooseStyleItemModelBuilder position(int position);

  FrvChooseStyleItemModelBuilder title(@NonNull String title);

  FrvChooseStyleItemModelBuilder imageUrl(@NonNull String imageUrl);

  FrvChooseStyleItemModelBuilder selected(boolean selected);

  FrvChooseStyleItemModelBuilder type(@NonNull String type);

  FrvChooseStyleItemModelBuilder onClick(@Nullable Function0<Unit> onClick);

  FrvChooseStyleItemModelBuilder id(long id);

  FrvChooseStyleItemModelBuilder id(@Nullable Number... ids);
}
