/*
 * Parcelable holder of a page's media URI, thumbnail URI, width-height ratio and height cap.
 */
package app.multipage

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageThumbnailInfo(
    val mediaUri: Uri?,
    val thumbnailUri: Uri?,
    val widthHeightRatio: Float,
    val maxHeightThumbnail: Int,
) : Parcelable
