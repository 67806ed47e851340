package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import app.media2.AssetPathHelper
import app.media2.BitmapUtils
import app.media2.SliceHelper

/**
 * ClearBackgroundApplier applies a clear (transparent) background to a [VideoSlice].
 *
 * Clear background means applying the [BuiltingSubType.COLOR_CLEAR] built-in subtype
 * to the slice.
 *
 * **Side effects:**
 * - Mutates [VideoSlice] in place
 */
class ClearBackgroundApplier {
  /**
   * Applies clear background to the given [videoSlice].
   *
   * - Sets imagePath and imageWidth/imageHeight from the COLOR_CLEAR asset
   * - Applies the draft's original ratio using [SliceHelper.updateCropRect]
   * - Normalizes center coordinates to 0.5, 0.5
   * - Sets type to -1 and builtingSubType to COLOR_CLEAR
   * - Resets background scale, render rotation and price
   */
  fun applyClearBackground(
    videoSlice: VideoSlice,
    draft: Draft,
  ) {
    // Step 1: Get asset path for COLOR_CLEAR subtype
    val colorClearSubType = BuiltingSubType.COLOR_CLEAR
    val imagePath = AssetPathHelper.getBuiltinImagePath(colorClearSubType)
    // Steps 1 and 2 come before step 3, so the slice already holds the clear asset's path and size
    // when the ratio is applied.
    videoSlice.imagePath = imagePath

    // Step 2: Get image size
    val imageSize = BitmapUtils.getImageSize(imagePath, null)
    // The size is read from the asset path just assigned, replacing any dimensions left over from
    // the slice's previous image.
    videoSlice.imageWidth = imageSize.width
    videoSlice.imageHeight = imageSize.height

    // Step 3: Apply ratio — the crop takes the draft's ratio around its current centre
    SliceHelper.updateCropRect(videoSlice, draft.originalRatio)

    // Step 4: Normalize center
    videoSlice.updateComponentNormalizedCenter(0.5f, 0.5f)

    // Step 5: Set type and builtin subtype
    videoSlice.type = -1
    // This stores the value of the same subtype whose asset path was used in step 1, keeping the
    // image and subtype consistent.
    videoSlice.builtingSubType = colorClearSubType.value

    // Step 6: Reset scale, rotation and price
    videoSlice.backgroundScale = 1.0f
    // Scale, rotation and price are reset so none of them carry over from the slice's previous
    // content.
    videoSlice.renderRotation = 0.0f
    videoSlice.price = 0.0
  }
}
