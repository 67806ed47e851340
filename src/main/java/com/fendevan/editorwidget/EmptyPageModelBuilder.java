package com.fendevan.editorwidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Builder interface for the simple empty page Epoxy model.
 */
public interface EmptyPageModelBuilder {
  /**
   * set model id
   *
   * @param ids model id
   */
  EmptyPageModelBuilder ids(@Nullable Number... ids);

  /**
   * set span size override call back
   *
   * @param callback span size override for recycler view
   */
  EmptyPageModelBuilder spanSizeOverride(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * click listener for the empty page
   */
  EmptyPageModelBuilder clickListener(@Nullable NoArgFunction<Unit> clickListener);

  /**
   * title for empty page
   *
   * @param title title for empty page
   */
  EmptyPageModelBuilder title(@NonNull String title);

  /**
   * icon res for the empty page
   *
   * @param iconRes icon resource
   */
  EmptyPageModelBuilder iconRes(int iconRes);
}
