/*
 * Holds the two outputs of one segmentation: the cut-out foreground bitmap and a black-and-white
 * mask bitmap.
 */
package com.fendevan.common.ui.bgremove.transactor

import android.graphics.Bitmap

data class ImageSegmentationResult(
    val foreground: Bitmap,
    val grayscale: Bitmap
) {
    override fun toString(): String {
        return "ImageSegmentation(foreground=$foreground, grayscale=$grayscale)"
    }
}
