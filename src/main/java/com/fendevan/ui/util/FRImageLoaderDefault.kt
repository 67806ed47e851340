/*
 * The fallback ImageLoader accepts only images that are IconSource instances and draws them with
 * the foundation Image, using a painter from painter().
 */
package com.fendevan.ui.util

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.ui.common.PlainIcon
import app.ui.common.ContentDescribed.IconSource

/** This image loader is expected to support only immediate image assets: [IconSource] */
class FRImageLoaderDefault : ImageLoader {

  /**
   * Draws img with the supplied layout and drawing options, and fails for any other kind of
   * source.
   */
  @Composable
  override fun Image(
      img: PlainIcon,
      modifier: Modifier,
      placeholder: IconSource?,
      fallback: IconSource?,
      contentDescription: String?,
      alignment: Alignment,
      contentScale: ContentScale,
      alpha: Float,
      colorFilter: ColorFilter?
  ) {
    // A PlainIcon that is not an IconSource throws here during composition, so nothing is drawn
    // for it.
    if (img !is IconSource)
        error(
            "DefaultCommonImageLoader doesn't support images remote image " +
                "sources, import any of core-ui-img libs or provide custom implementation")

    // Past the check img is smart-cast to IconSource, which LocalImage requires.
    LocalImage(img, modifier, contentDescription, alignment, contentScale, alpha, colorFilter)
  }

  @Composable
  private fun LocalImage(
      img: IconSource,
      modifier: Modifier,
      contentDescription: String?,
      alignment: Alignment,
      contentScale: ContentScale,
      alpha: Float,
      colorFilter: ColorFilter?,
  ) {
    // Painter selection, including the error for unknown IconSource subtypes, happens in
    // painter().
    Image(
        painter = img.painter(),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter)
  }
}
