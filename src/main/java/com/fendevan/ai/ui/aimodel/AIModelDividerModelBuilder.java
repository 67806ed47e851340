package com.fendevan.ai.ui.aimodel;

import androidx.annotation.Nullable;

/**
 * The only settable property is id, and it accepts null.
 */
public interface AIModelDividerModelBuilder {
  /**
   * @param id The identifier `CharSequence` to use for this model.
   */
  AIModelDividerModelBuilder id(@Nullable CharSequence id);
}
