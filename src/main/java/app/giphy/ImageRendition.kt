/*
 * Picks one rendition Image out of a Giphy Media, then turns that Image into a Uri for a requested
 * format. If that format is missing, it falls back first to WEBP and then to GIF.
 */
package app.giphy

import android.net.Uri
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.drawables.ImageFormat

/**
 * The when covers each RenditionType case. The result is null when the Media lacks that rendition.
 */
fun Media.pickImage(imageType: RenditionType): Image? = when (imageType) {
    RenditionType.original -> images.original
    RenditionType.downsized -> images.downsized
    RenditionType.downsizedMedium -> images.downsizedMedium
    RenditionType.downsizedLarge -> images.downsizedLarge
    RenditionType.fixedWidth -> images.fixedWidth
    RenditionType.fixedWidthSmall -> images.fixedWidthSmall
    RenditionType.fixedWidthDownsampled -> images.fixedWidthDownsampled
    RenditionType.fixedWidthStill -> images.fixedWidthStill
    RenditionType.looping -> images.looping
    RenditionType.fixedHeight -> images.fixedHeight
    RenditionType.originalStill -> images.originalStill
    RenditionType.preview -> images.preview
    RenditionType.fixedHeightStill -> images.fixedHeightStill
    RenditionType.fixedHeightDownsampled -> images.fixedHeightDownsampled
    RenditionType.fixedHeightSmall -> images.fixedHeightSmall
    RenditionType.fixedHeightSmallStill -> images.fixedHeightSmallStill
    RenditionType.fixedWidthSmallStill -> images.fixedWidthSmallStill
    RenditionType.downsizedSmall  -> images.downsizedSmall
    RenditionType.downsizedStill -> images.downsizedStill
}

fun Image.toFormatUri(imageFormat: ImageFormat): Uri? = when (imageFormat) {
    // An empty URL string is treated like a missing one, so Uri.parse is only given non-empty
    // text.
    ImageFormat.WEBP -> webPUrl?.let { if (it.isNotEmpty()) Uri.parse(it) else null }
    ImageFormat.MP4 -> mp4Url?.let { if (it.isNotEmpty()) Uri.parse(it) else null }
    ImageFormat.GIF -> gifUrl?.let { if (it.isNotEmpty()) Uri.parse(it) else null }
}

fun Image.toUriWithFallback(imageFormat: ImageFormat): Uri? {
    // Asking for MP4 with no mp4Url but a webPUrl returns the WEBP Uri. The result is null only
    // when the requested format, WEBP and GIF all lack a non-empty URL.
    return toFormatUri(imageFormat) ?: toFormatUri(ImageFormat.WEBP) ?: toFormatUri(ImageFormat.GIF)
}
