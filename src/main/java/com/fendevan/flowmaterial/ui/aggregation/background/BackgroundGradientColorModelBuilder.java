package com.fendevan.flowmaterial.ui.aggregation.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.BackgroundGradientColor;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A builder interface implemented by {@link BackgroundGradientColorModel}.
 */
public interface BackgroundGradientColorModelBuilder {
  /**
   * Each setter returns the builder so calls can chain. The model maps
   * changeRootWidthMatchParent onto its fill-width flag.
   */
  BackgroundGradientColorModelBuilder gradientColor(@NonNull BackgroundGradientColor gradientColor);
  BackgroundGradientColorModelBuilder id(@Nullable CharSequence Title);
  BackgroundGradientColorModelBuilder changeRootWidthMatchParent(boolean changeRootWidthMatchParent);
  /**
   * The click listener and gradient color are non-null; the title and span size override accept
   * null.
   */
  BackgroundGradientColorModelBuilder clickListener(@NonNull UnitCallback<Unit> clickListener);
  BackgroundGradientColorModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
