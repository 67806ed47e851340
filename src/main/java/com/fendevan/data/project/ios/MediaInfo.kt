/*
 * Describes one media item, with its names, timing, float image size, optional paths, type codes,
 * price and svg, and derives whole-number dimensions from the float size.
 */
package com.fendevan.data.project.ios

import androidx.annotation.Keep
import com.fendevan.data.bean.ResizeProperty
import kotlin.math.ceil
import app.util.rounding.roundDoubleToInt

@Keep
data class MediaInfo(
    val originalFileName: String,
    val name: String,
    val builtinSubType: Int,
    val creationDateMs: Long,
    val durationUs: Long,
    val imageHeight: Float,
    val imageWidth: Float,
    val videoPath: String?,
    val imagePath: String?,
    val imagePreviewPath: String?,
    val localIdentifier: String?,
    val type: Int,
    val resourceLibraryType: Int?,
    val mediaIdentifier: String?,
    val resizeProperty: ResizeProperty?,
    val price: Double?,
    val svg: String?
) {
    /**
     * Computed on each read: ceil rounds up before conversion, so 12.3 becomes 13.0 and then 13,
     * and -2.7 becomes -2.
     */
    val imageHeightInt: Int
        get() = ceil(imageHeight.toDouble()).roundDoubleToInt()

    /**
     * Same round-up conversion as imageHeightInt, applied to imageWidth.
     */
    val imageWidthInt: Int
        get() = ceil(imageWidth.toDouble()).roundDoubleToInt()
}
