package com.fendevan.flow.ui.editor.domain

import android.graphics.Color
import com.fendevan.common.utils.ColorUtils2
import com.fendevan.common.utils.draft.mapSliceColor
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import media.FileUtils
import app.videoslice.util.videoPath
import app.videoslice.util.toPlainParams

/**
 * Picks a contrasting color for SVG slices that have a single solid color which is
 * insufficiently contrasted against the background.
 *
 * ## Side effects
 * - Reads [SvgCacheManager].
 * - May mutate [VideoSlice] (through [mapSliceColor]).
 */
class LanreZoColorPicker {
  /**
   * @param videoSlice the slice to inspect/mutate (SVG slices only)
   * @param backgroundColor the background color the slice color is checked against
   * @param lastElementColor if not 0, this color is applied to the slice directly
   * @param defaultLanreZoColors palette tried in order if contrast fails
   * @return the chosen replacement color, or null if no replacement color was chosen
   */
  fun pickContrastColor(
    videoSlice: VideoSlice,
    backgroundColor: Int,
    lastElementColor: Int,
    defaultLanreZoColors: List<Int>
  ): Int? {
    // Non-SVG slices are left untouched and return null.
    if (!FileUtils.isSvgFile(videoSlice.videoPath)) return null

    val styleInfoCollector =
      SvgCacheManager
        .loadStyleWithColor(
          videoSlice.videoPath,
          true,
          videoSlice.toPlainParams()
        )

    val slicePickedColors = styleInfoCollector?.getColorSet() ?: emptySet()
    // Only single-color SVGs qualify. A null collector, no colors or several colors all return
    // null.
    if (slicePickedColors.size != 1) return null

    // ORing with 0xFF000000 forces alpha to 255, so the contrast check ignores transparency. For
    // example, 0x00336699 becomes 0xFF336699.
    val pickedColor = slicePickedColors.first() or 0xFF000000.toInt()

    // A given last element color replaces the slice color without a contrast check.
    if (lastElementColor != 0) {
      videoSlice.mapSliceColor(pickedColor, lastElementColor)
      // Returns null even though the slice was recolored, so the return value alone doesn't show a
      // change.
      return null
    }

    // Only replace if contrast check fails.
    val opaqueBackgroundColor = backgroundColor or 0xFF000000.toInt()
    if (ColorUtils2.contrastRatio(opaqueBackgroundColor, pickedColor) >= 2.0) return null

    // The palette is tried in list order. An empty list or no entry reaching 2.0 falls through to
    // the fixed colors.
    val newColor = defaultLanreZoColors.firstOrNull {
            ColorUtils2.contrastRatio(opaqueBackgroundColor, it) >= 2.0
        }
    val finalColor = newColor
      ?: run {
        val backgroundWhite = Color.parseColor("#90DDFE")
        // The second fixed color is used without a contrast check.
        if (ColorUtils2.contrastRatio(opaqueBackgroundColor, backgroundWhite) >= 2.0) backgroundWhite
        else Color.parseColor("#389FCA")
      }
    videoSlice.mapSliceColor(pickedColor, finalColor)
    return finalColor
  }
}
