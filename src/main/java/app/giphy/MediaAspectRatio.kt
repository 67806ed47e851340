/*
 * Computes width divided by height for a Media from the first rendition present, in the listed
 * order. It uses 16:9 when none is present.
 */
package app.giphy

import com.giphy.sdk.core.models.Asset
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Media

fun Media.videoAspectRatio(): Float {
    val allRenditions: List<Any?> = listOf(
        video?.assets?.size360p,
        video?.assets?.size1080p,
        video?.assets?.size720p,
        video?.assets?.size480p,
        images.original,
        images.preview,
        images.fixedWidth
    )

    // A null entry matches neither type, so find returns the first rendition that is present.
    val rendition: Any? = allRenditions.find {
        when (it) {
            is Asset -> true
            is Image -> true
            else -> false
        }
    }

    // The height is converted to Float, so a zero height yields Infinity or NaN rather than
    // throwing.
    return when (rendition) {
        is Asset -> rendition.width.toFloat() / rendition.height
        is Image -> rendition.width.toFloat() / rendition.height
        else -> 16f / 9f
    }
}
