/*
 * Chainable setter contract for configuring ColorAddModel; each method returns the builder so the
 * id, color and callback can be set in one expression.
 */
package com.fendevan.editorwidget.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ColorAddModelBuilder {
  ColorAddModelBuilder id(@Nullable Number... ids);

  ColorAddModelBuilder id(@Nullable CharSequence key);

  ColorAddModelBuilder colorRgbHex(@NonNull String colorRgbHex);

  ColorAddModelBuilder callback(@Nullable ColorItemModel.ItemListener listener);
}
