package app.multipage

import android.net.Uri

/**
 * Both URIs are nullable, and nothing checks the ratio or height.
 */
data class PageThumbnailInfo(
    val mediaUri: Uri?,
    val thumbnailUri: Uri?,
    val widthHeightRatio: Float,
    val maxHeightThumbnail: Int,
)
