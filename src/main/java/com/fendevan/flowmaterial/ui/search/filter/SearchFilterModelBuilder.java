package com.fendevan.flowmaterial.ui.search.filter;

import androidx.annotation.Nullable;

/**
 * A builder interface to set properties on an instance of a {@link SearchFilterColorModel} when building it
 * inside an epoxy controller.
 */
public interface SearchFilterModelBuilder {
  /**
   * Set the value for {@link ColorItemModel#getColor()}.
   */
  SearchFilterModelBuilder color(int color);

  /**
   * Sets the model id from the given key.
   */
  SearchFilterModelBuilder text(@Nullable CharSequence text);
}
