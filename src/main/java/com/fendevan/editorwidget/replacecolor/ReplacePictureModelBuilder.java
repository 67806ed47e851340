/*
 * Declares the chainable setters for the picture item: an image path passed to title, a
 * multi-number id and span size, each returning the builder.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface ReplacePictureModelBuilder {

    ReplacePictureModelBuilder title(@NonNull String imagePath);

    ReplacePictureModelBuilder id(@Nullable Number... ids);

    ReplacePictureModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
