/*
 * Moves editing from one subtitle drawable to another: the source stops editing, and the target
 * becomes editing and active. The target also receives the pending text input when both drawables
 * are TextInputHost, and the colour theme when both are VideoSubtitleDrawable. One text colour is
 * then chosen and applied to the target. Geometry, id, UUID and timing are copied last, so the
 * target takes the source's place on screen and on the timeline.
 */
package com.fendevan.flow.ui.editor.domain

import android.graphics.Color
import com.fendevan.common.utils.draft.findTextColor
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.TextColorThemes
import com.fendevan.data.bean.Draft

class SubtitleStateTransfer {

    fun transferState(
        fromSubtitle: BaseVideoSubtitleDrawable,
        toSubtitle: BaseVideoSubtitleDrawable,
        draft: Draft?,
    ) {
        fromSubtitle.editing = false
        toSubtitle.editing = true
        toSubtitle.active = true

        if (toSubtitle is TextInputHost && fromSubtitle is TextInputHost) {
            toSubtitle.handleTextInputResult(fromSubtitle.textInputResult)
        }

        if (toSubtitle is VideoSubtitleDrawable) {
            if (fromSubtitle is VideoSubtitleDrawable) {
                TextColorThemes.copyThemeToStyle(
                    TextColorThemes.themeFromStyle(fromSubtitle),
                    toSubtitle,
                )
            }
        }

        // The first matching case wins: the source's own colour, then the first element of a
        // template stack (black if it has none), then the draft lookup, then black. So a template
        // source with no elements gives black even when a draft is given.
        val textColor = when {
            fromSubtitle is VideoSubtitleDrawable -> {
                fromSubtitle.textColor
            }

            fromSubtitle is SubtitleTemplateStackContainer -> {
                fromSubtitle.getTextElementAt(0)?.textColor ?: Color.BLACK
            }

            draft != null -> {
                draft.findTextColor(null)
            }

            else -> {
                Color.BLACK
            }
        }

        // A target that is neither of these types keeps its current text colour.
        when (toSubtitle) {
            is VideoSubtitleDrawable -> {
                toSubtitle.textColor = textColor
            }

            is SubtitleTemplateStackContainer -> {
                toSubtitle.textElements.forEach {
                    it.textColor = textColor
                }
            }
        }

        toSubtitle.scale = fromSubtitle.scale
        // Container size and normalized center are copied alongside scale so the target sits where
        // the source was.
        toSubtitle.setContainerSize(fromSubtitle.containerWidth, fromSubtitle.containerHeight)
        toSubtitle.updateComponentNormalizedCenter(
            fromSubtitle.componentNormalizedCenterX,
            fromSubtitle.componentNormalizedCenterY,
        )

        // After this the two drawables share the same id and UUID.
        toSubtitle.id = fromSubtitle.id
        toSubtitle.UUID = fromSubtitle.UUID

        toSubtitle.startTimeUs = fromSubtitle.startTimeUs
        toSubtitle.durationUs = fromSubtitle.durationUs
        toSubtitle.rotationDeg = fromSubtitle.rotationDeg
    }
}
