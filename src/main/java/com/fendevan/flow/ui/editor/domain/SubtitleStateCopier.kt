package com.fendevan.flow.ui.editor.domain

import com.fendevan.common.utils.draft.resolveTextColor
import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import app.media2.TextColorThemes

/**
 * Pure Kotlin class responsible for copying state from one subtitle drawable to another.
 *
 * The copying logic covers:
 * 1. Editing/active state and text input result (TextInputHost)
 * 2. ColorTheme: Copy color theme from one subtitle to another
 * 3. Color resolution: Resolve text color from source subtitle, or from the draft
 * 4. Scale and container size: Copy from source
 * 5. Position: Copy normalized center position from source
 * 6. IDs: Copy subtitle id and uuid from source
 * 7. Timing/Rotation: Copy start time, duration, and rotation from source
 */
class SubtitleStateCopier {

    /**
     * Copy state from a source subtitle to a target subtitle.
     *
     * @param fromSubtitle The source subtitle to copy state from
     * @param toSubtitle The target subtitle to copy state to
     * @param draft The current draft, used for resolving text color
     */
    fun copySubtitleState(
        fromSubtitle: BaseVideoSubtitleDrawable,
        toSubtitle: BaseVideoSubtitleDrawable,
        draft: Draft?
    ) {
        // 1. 复制编辑、激活状态和模板文本输入结果
        fromSubtitle.isEditing = false
        // The source stops editing and the target becomes the editing, active subtitle.
        toSubtitle.isEditing = true
        toSubtitle.isActive = true
        if (
            toSubtitle is com.fendevan.videogenerator.subtitle.TextInputHost &&
            fromSubtitle is com.fendevan.videogenerator.subtitle.TextInputHost
        ) {
            // This runs only when both sides implement TextInputHost. It runs before the color
            // steps, so the colors set below are written last.
            toSubtitle.handleTextInputResult(fromSubtitle.textInputResult)
        }

        // 2. 复制主题配色
        if (toSubtitle is com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable &&
            fromSubtitle is com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
        ) {
            // The theme is copied only when both sides are VideoSubtitleDrawable.
            TextColorThemes.copyToSubtitle(
                TextColorThemes.createTheme(fromSubtitle),
                toSubtitle
            )
        }

        // 3. 复制文字配色
        val colorToApply = when {
            // Color priority: the source's own color, then the first text element of a stack
            // container, then the draft, then 0xFF000000.
            fromSubtitle is com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable -> {
                // From VideoSubtitleDrawable: copy its color directly
                fromSubtitle.getTextColor()
            }
            // An empty container uses 0xFF000000, not the draft color.
            fromSubtitle is com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer -> {
                // From SubtitleTemplateStackContainer (composite): get text color from first element
                fromSubtitle.getTextElement(0)?.getTextColor() ?: 0xFF000000.toInt()
            }
            draft != null -> {
                // Fallback: use the draft's text color
                draft.resolveTextColor(null)
            }
            else -> 0xFF000000.toInt()
        }

        // Apply color based on target subtitle type
        if (toSubtitle is com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable) {
            // Targets of any other type get no text color.
            toSubtitle.setTextColor(colorToApply)
        } else if (toSubtitle is com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer) {
            // For container, update all child elements
            toSubtitle.getTextElements().forEach { it.setTextColor(colorToApply) }
        }

        // 4. 复制缩放比例
        toSubtitle.setScale(fromSubtitle.scale)

        // 5. 复制容器尺寸
        toSubtitle.setContainerSize(
            fromSubtitle.containerWidth,
            fromSubtitle.containerHeight
        )

        // 6. 复制位置
        toSubtitle.updateComponentNormalizedCenter(
            fromSubtitle.componentNormalizedCenterX,
            fromSubtitle.componentNormalizedCenterY
        )

        // 7. 复制 ID 和 UUID
        toSubtitle.id = fromSubtitle.id
        // Afterwards the target carries the source's id and uuid, so both report the same
        // identity.
        toSubtitle.setUuid(fromSubtitle.getUuid())

        // 8. 复制时间信息
        toSubtitle.setStartTimeUs(fromSubtitle.getStartTimeUs())
        // Start time and duration are in microseconds on both sides.
        toSubtitle.setDurationUs(fromSubtitle.getDurationUs())

        // 9. 复制旋转角度
        toSubtitle.setRotationDeg(fromSubtitle.getRotationDeg())
    }
}
