/*
 * Declares the chainable setters a caller uses to configure a stock material model: an id, the
 * media to show, selection and favorite flags, and click and long-click callbacks. Each returns
 * the builder so calls can be chained.
 */
package com.fendevan.flowmaterial.ui.manage.detail.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.mediaselector.internal.entity.MediaResource;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * Sets the attributes of a {@link MaterialStockModel}.
 */
public interface MaterialStockModelBuilder {
  MaterialStockModelBuilder id(@Nullable CharSequence key);

  MaterialStockModelBuilder setMedia(@NonNull MediaResource media);

  MaterialStockModelBuilder setSelectMode(boolean selectMode);

  MaterialStockModelBuilder setSelect(boolean select);

  MaterialStockModelBuilder setFavorited(boolean favorited);

  MaterialStockModelBuilder setOnClick(@NonNull NoArgFunction<Unit> onClick);

  /**
   * Passing null is allowed here, while setOnClick requires a non-null callback.
   */
  MaterialStockModelBuilder setOnLongClick(@Nullable NoArgFunction<Unit> listener);
}
