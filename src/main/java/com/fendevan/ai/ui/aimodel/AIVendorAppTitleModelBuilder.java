package com.fendevan.ai.ui.aimodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface AIVendorAppTitleModelBuilder {
  /**
   * @param id The identifier `CharSequence` to use for this model.
   */
  AIVendorAppTitleModelBuilder id(@Nullable CharSequence id);

  AIVendorAppTitleModelBuilder setVendorAppName(@NonNull String vendorAppName);

  AIVendorAppTitleModelBuilder setVendorAppIcon(@NonNull String vendorAppIcon);

  AIVendorAppTitleModelBuilder setCreditDescription(@NonNull String creditDescription);

  AIVendorAppTitleModelBuilder setCreditDescriptionTextColorHex(@NonNull String creditDescriptionTextColorHex);

  /**
   * Each setter returns the builder, so calls can be chained.
   */
  AIVendorAppTitleModelBuilder setEnable(boolean enable);

  AIVendorAppTitleModelBuilder setSelected(boolean selected);

  AIVendorAppTitleModelBuilder setShowDivider(boolean showDivider);

  AIVendorAppTitleModelBuilder setOnVendorAppClick(@Nullable NoArgFunction<Unit> onVendorAppClick);

  AIVendorAppTitleModelBuilder setVendorAppDescription(@NonNull String vendorAppDescription);
}
