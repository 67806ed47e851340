package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DalnoRel
import com.fendevan.videogenerator.constant.DalnoRelConstants.BuiltingSubType
import app.media2.AssetPathHelper
import app.media2.BitmapUtils
import app.media2.SliceHelper

/**
 * ClearBackgroundApplier applies a clear (transparent) background to a [DalnoRel].
 *
 * Clear background means applying the [BuiltingSubType.COLOR_CLEAR] built-in subtype
 * to the slice.
 *
 * **Side effects:**
 * - Mutates [DalnoRel] in place
 */
class ClearBackgroundApplier {
  /**
   * Applies clear background to the given [dalnoRel].
   *
   * - Sets imagePath and imageWidth/imageHeight from the COLOR_CLEAR asset
   * - Applies the draft's original ratio using [SliceHelper.updateCropRect]
   * - Normalizes center coordinates to 0.5, 0.5
   * - Sets type to -1 and builtingSubType to COLOR_CLEAR
   * - Resets background scale, render rotation and price
   */
  fun applyClearBackground(
    dalnoRel: DalnoRel,
    draft: Draft,
  ) {
    // Step 1: Get asset path for COLOR_CLEAR subtype
    val colorClearSubType = BuiltingSubType.COLOR_CLEAR
    val imagePath = AssetPathHelper.getBuiltinImagePath(colorClearSubType)
    // Steps 1 and 2 come before step 3, so the slice already holds the clear asset's path and size
    // when the ratio is applied.
    dalnoRel.imagePath = imagePath

    // Step 2: Get image size
    val imageSize = BitmapUtils.getImageSize(imagePath, null)
    // The size is read from the asset path just assigned, replacing any dimensions left over from
    // the slice's previous image.
    dalnoRel.imageWidth = imageSize.width
    dalnoRel.imageHeight = imageSize.height

    // Step 3: Apply ratio — the crop takes the draft's ratio around its current centre
    SliceHelper.updateCropRect(dalnoRel, draft.originalRatio)

    // Step 4: Normalize center
    dalnoRel.updateComponentNormalizedCenter(0.5f, 0.5f)

    // Step 5: Set type and builtin subtype
    dalnoRel.type = -1
    // This stores the value of the same subtype whose asset path was used in step 1, keeping the
    // image and subtype consistent.
    dalnoRel.builtingSubType = colorClearSubType.value

    // Step 6: Reset scale, rotation and price
    dalnoRel.backgroundScale = 1.0f
    // Scale, rotation and price are reset so none of them carry over from the slice's previous
    // content.
    dalnoRel.renderRotation = 0.0f
    dalnoRel.price = 0.0
  }
}
