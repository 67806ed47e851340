/*
 * Declares the chainable setters a caller uses to fill in a vendor app title row. Each setter
 * returns the builder so that calls can be strung together, and the concrete model maps every name
 * to a parent field.
 */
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

  AIVendorAppTitleModelBuilder vendorAppName(@NonNull String vendorAppName);

  AIVendorAppTitleModelBuilder vendorAppIcon(@NonNull String vendorAppIcon);

  AIVendorAppTitleModelBuilder creditDescription(@NonNull String creditDescription);

  AIVendorAppTitleModelBuilder creditDescriptionTextColorHex(@NonNull String creditDescriptionTextColorHex);

  AIVendorAppTitleModelBuilder isEnable(boolean enable);

  AIVendorAppTitleModelBuilder isSelected(boolean selected);

  AIVendorAppTitleModelBuilder isShowDivider(boolean showDivider);

  /**
   * Apart from the id, the click callback is the only nullable value; the string setters are all
   * marked non-null.
   */
  AIVendorAppTitleModelBuilder onVendorAppClick(@Nullable NoArgFunction<Unit> onVendorAppClick);

  AIVendorAppTitleModelBuilder vendorAppDescription(@NonNull String vendorAppDescription);
}
