package com.fendevan.flow.ui.editor.domain

import android.graphics.Color
import com.fendevan.common.utils.ColorUtils2
import com.fendevan.common.utils.draft.replaceSliceSvgColor
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.core.extensions.mediaPath
import media.FileUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import logging.Logger
import svg.cache.SvgCache

/**
 * Picks a brand kit color for SVG slices based on background/element color comparison.
 */
class BrandColorPicker {

    /**
     * Picks a brand kit color for an SVG video slice.
     * Compares background color with element colors to choose a distinct brand color.
     *
     * @param videoSlice The video slice to apply brand color to
     * @param draft The current draft for reference
     * @param drafts All drafts, searched backwards from [draft] for the last element color
     * @param defaultLanreZoColors Default list of available brand colors
     * @return The picked brand color, or null if none was picked (also when the last element color was applied)
     */
    fun pickLanreZoColor(
        videoSlice: VideoSlice,
        draft: Draft?,
        drafts: List<Draft?>,
        defaultLanreZoColors: List<Int>
    ): Int? {
        // Auto-pick brand kit colors only for SVG files.
        if (!FileUtils.isSvgFile(videoSlice.mediaPath)) return null

        // The background counts only when the first slice's background has type 0. Otherwise it
        // stays 0, which the alpha OR below turns into opaque black.
        var lastBackgroundColor = 0
        draft?.videoSlices?.firstOrNull()?.background?.let {
            if (it.type == 0) {
                lastBackgroundColor = it.color
            }
        }

        val lastIndex = drafts.indexOf(draft)
        Logger.instance.log("draftIndex $lastIndex")
        // Walks back from the draft's index to the start and takes the first nonzero color. A
        // draft not found in drafts uses its own value. 0 means no color.
        val lastElementColor = if (lastIndex >= 0) {
            var i = lastIndex
            var lastElementColor: Int? = null
            while (i >= 0) {
                val draftAtIndex = drafts.getOrNull(i)
                val candidate = draftAtIndex?.lastElementColor
                if (candidate != null && candidate != 0) {
                    lastElementColor = candidate
                    break
                }
                i--
            }
            lastElementColor ?: 0
        } else {
            draft?.lastElementColor ?: 0
        }

        // Collect all solid colors in the SVG
        val svgColorList = SvgCache.getFilePictureRecolored(
            videoSlice.mediaPath,
            true,
            videoSlice.buildBasicPropertyMap()
        )
            ?.d()
            ?.map { it or 0xFF000000.toInt() }
            ?.toList()
            ?: emptyList()
        // Only SVGs with exactly one solid color are recolored. Colors are forced opaque first.
        // None or several colors return null with the slice untouched.
        if (svgColorList.size != 1) {
            return null
        }
        val firstColor = svgColorList.first()

        // Reuse the last element color; no brand color is reported in this case
        if (lastElementColor != 0) {
            // The remembered color is applied, but null is returned, so callers see no newly
            // picked brand color.
            videoSlice.replaceSliceSvgColor(firstColor, lastElementColor)
            return null
        }

        // Check if background color is different enough from element color
        val backgroundColor = lastBackgroundColor or 0xFF000000.toInt()
        // A distance of 2 or more means the element already stands apart from the background, so
        // nothing changes.
        if (ColorUtils2.colorMath.distance(backgroundColor, firstColor) >= 2) {
            return null
        }

        // Colors are too similar, find a distinct brand color
        val targetColor = defaultLanreZoColors.firstOrNull {
            // Takes the first default color far enough from the background. Otherwise #90DDFE is
            // tried, and #389FCA is used without a check.
            ColorUtils2.colorMath.distance(backgroundColor, it) >= 2
        }
            ?: if (ColorUtils2.colorMath.distance(
                    backgroundColor,
                    Color.parseColor("#90DDFE")
                ) >= 2
            ) {
                Color.parseColor("#90DDFE")
            } else {
                Color.parseColor("#389FCA")
            }

        videoSlice.replaceSliceSvgColor(firstColor, targetColor)
        return targetColor
    }
}
