package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import kotlin.math.roundToInt
import kotlin.math.ceil

/**
 * Pure Kotlin class responsible for adjusting canvas height based on subtitle template size.
 *
 * The adjustment logic handles:
 * 1. Subtitle normalization: Set subtitle center to (0.5, 0.5)
 * 2. Aspect ratio-aware sizing: Compare desired height with width-based padding
 * 3. Limit check: If the canvas width is smaller than the larger of both heights,
 *    use the subtitle height plus padding of 10% of the width on each side
 * 4. Otherwise use the desired height (subtitle height / 0.8)
 */
class CanvasHeightAdjuster {

    /**
     * Adjust canvas height based on the subtitle template's height.
     *
     * @param height The height of the subtitle template in canvas space
     * @param subtitle The subtitle being adjusted (will be normalized)
     * @param draft The draft containing canvas and subtitle items to update
     * @return The updated DesignCanvas with adjusted height
     */
    fun adjustCanvasHeight(
        height: Float,
        subtitle: TemplateSubtitle,
        draft: Draft
    ): DesignCanvas {
        val pixelCanvas = draft.designCanvas

        // 1. 设置字幕位置为中心点
        val subtitleItem = draft.subtitleItems?.find {
            it.videoSubtitleDrawable.getUUID() == subtitle.getUUID()
        }
        // Does nothing if the subtitle is not in the draft's subtitle items.
        subtitleItem?.videoSubtitleDrawable?.updateComponentNormalizedCenter(0.5f, 0.5f)

        // 2. 根据字幕模板实际高度设置画布高度（比率感知）
        val desiredHeight61 = height / 0.8f
        // Example at width 1000, height 400: desired 500, padded 600, and 1000 ≥ 600, so
        // pixelHeight becomes 500. At width 400: desired 500, padded 480, and 400 < 500, so
        // pixelHeight becomes 480.
        val minHeight61 = desiredHeight61.roundToInt()

        val paddingHeight57 = pixelCanvas.pixelWidth * 0.1f * 2 + height
        val finalHeight = minHeight61.coerceAtLeast(paddingHeight57.roundToInt())

        // Mutates draft.designCanvas in place and returns that same instance.
        if (pixelCanvas.pixelWidth < finalHeight) {
            // 竖向超出最大的临界，钳制到最大的临界
            pixelCanvas.pixelHeight =
                ceil(height + pixelCanvas.pixelWidth * 0.1f * 2)
        } else {
            // 按照比例调整
            pixelCanvas.pixelHeight = ceil(desiredHeight61)
        }

        return pixelCanvas
    }
}
