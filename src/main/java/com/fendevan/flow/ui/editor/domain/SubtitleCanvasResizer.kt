package com.fendevan.flow.ui.editor.domain

import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import kotlin.math.ceil
import kotlin.math.max

/**
 * Centers a subtitle and resizes the canvas height to fit it.
 */
class SubtitleCanvasResizer {

    /**
     * Resizes the canvas height to accommodate a subtitle.
     *
     * @param height The height of the subtitle layout
     * @param subtitle The subtitle being positioned
     * @param draft The draft containing the canvas
     * @return The designCanvas with its pixel height updated
     */
    fun resizeCanvasForSubtitle(
        height: Float,
        subtitle: TemplateSubtitle,
        draft: Draft
    ): DesignCanvas {
        val designCanvas = draft.designCanvas
        val videoTextureItemList = draft.subtitleItems

        // Only the first subtitle item with a matching UUID is centered. With no match the canvas
        // is still resized.
        videoTextureItemList?.firstOrNull {
            it.videoSubtitleDrawable.getUUID() == subtitle.getUUID()
        }?.videoSubtitleDrawable?.updateComponentNormalizedCenter(
            0.5f,
            0.5f
        )

        // The subtitle fills 80% of the canvas height. For example, height 80 gives 100.
        val allHeight = height / 0.8f
        val allHeightInt = ceil(allHeight).toInt()

        // Update pixel height, with 10% of the width as margin on both sides when the canvas is too narrow
        if (designCanvas.pixelWidth < max(
                allHeightInt,
                ceil(height + designCanvas.pixelWidth * 0.1f * 2).toInt()
            )
        ) {
            // For width 90 and height 80: max(100, 98) = 100 > 90, so the height becomes 18 + 80 =
            // 98. For width 100 the test fails and the height is 100.
            designCanvas.pixelHeight = ceil(designCanvas.pixelWidth * 0.1f * 2 + height)
        } else {
            designCanvas.pixelHeight = ceil(allHeight)
        }

        return designCanvas
    }
}
