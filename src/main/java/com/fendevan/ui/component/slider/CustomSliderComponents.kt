package com.fendevan.ui.component.slider

/**
 * Components you can customize for sliders.
 */
enum class CustomSliderComponents {
  /**
   * Reordering these constants changes their ordinal values and natural sort order.
   */
  SLIDER, INDICATOR, THUMB, THUMB_END
}
