package com.fendevan.flow.ui.editor.domain

import android.graphics.RectF
import kotlin.math.min

/**
 * Creates an inset rectangle from the given dimensions. The inset is
 * calculated as 10% of the minimum dimension (width or height) applied
 * uniformly to all four sides.
 */
class InsetRectCalculator {
  /**
   * Creates an inset rectangle from the given dimensions. The inset value is
   * 10% of the minimum dimension (width or height), applied uniformly to all
   * four sides (left, top, right, bottom).
   *
   * @param renderRatioWidth The width of the render ratio area.
   * @param renderRatioHeight The height of the render ratio area.
   * @return A RectF representing the inset rectangle.
   */
  fun createInsetRect(renderRatioWidth: Int, renderRatioHeight: Int): RectF {
    val insetRatio = 0.1f
    // Example: 1080x1920 gives an inset of 108, so the rect is (108, 108, 972, 1812). The same
    // inset is used on both axes, based on the shorter side.
    val inset =
        min(renderRatioWidth.toFloat(), renderRatioHeight.toFloat()) * insetRatio

    return RectF(
        inset,
        inset,
        renderRatioWidth.toFloat() - inset,
        renderRatioHeight.toFloat() - inset
    )
  }
}
