package com.fendevan.flowmaterial.ui.aggregation.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.BackgroundGradientColor;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * A builder interface implemented by {@link BackgroundGradientColorModel}.
 */
public interface BackgroundGradientColorModelBuilder {
  /**
   * Each setter returns the builder so calls can chain. The model maps
   * setChangeRootWidthMatchParent onto its fill-width flag.
   */
  BackgroundGradientColorModelBuilder setGradientColor(@NonNull BackgroundGradientColor gradientColor);
  BackgroundGradientColorModelBuilder setTitle(@Nullable CharSequence Title);
  BackgroundGradientColorModelBuilder setChangeRootWidthMatchParent(boolean changeRootWidthMatchParent);
  /**
   * The click listener and gradient color are non-null; the title and span size override accept
   * null.
   */
  BackgroundGradientColorModelBuilder setClickListener(@NonNull UnitCallback<u_2> clickListener);
  BackgroundGradientColorModelBuilder setSpanSizeOverride(@Nullable com.airbnb.epoxy.s_2.b_2 spanSizeOverride);
}
