/*
 * Replaces one color with another in whichever component is active for editing, branching on
 * whether it is a layout component, a single video slice or a subtitle template stack container.
 * Each branch rewrites colors on the model in place, then stamps draftUpdateTime with the current
 * time through reduceStateFromModel, so state changes even though the component object stays the
 * same. Nothing happens when no component is active.
 */
package com.fendevan.flow.ui.editor

import android.util.Size
import app.cache.BitmapLoader
import app.cache.CacheBitmapKey
import app.editor.common.SubtitleColors
import com.fendevan.common.utils.draft.hasSingleSvgColor
import com.fendevan.common.utils.draft.replaceStackContainerColor
import com.fendevan.common.utils.draft.mapSliceColor
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.extensions.getMediaPath
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.VideoSlice

internal suspend fun FlowEditorViewModel.updateColorMap(
    state: FlowEditorState,
    originColor: Int,
    newColor: Int,
    playerSize: Size?,
    onAfterUpdateAfter: ((CacheBitmapKey) -> Unit)?
) {
    val component = state.activatedEditComponent ?: return
    when (component) {
        is MelsaVexLayoutComponent -> {
            // Only VideoSlice children are recolored; other child types are skipped, and a slice
            // changes only when both checks below pass.
            component.children.forEach { child ->
                if (child is VideoSlice) {
                    val oldSvgPath = child.getMediaPath()
                    // True only when the media path is an SVG file and the subtype differs from
                    // PLACEHOLDER_TEMPLATE.
                    val isPlaceholderVideo =
                        StoragePathUtils.isSvgFile(oldSvgPath) &&
                                child.builtingSubType != VideoSliceConstants.BuiltingSubType.PLACEHOLDER_TEMPLATE.value
                    // Matches when any collected color pair has originColor as its first element;
                    // the second element is not read.
                    val isTextColor = SubtitleColors.collectVideoSliceColors(context, child).any {
                        it.first == originColor
                    }
                    if (isPlaceholderVideo && isTextColor) {
                        child.mapSliceColor(originColor, newColor)
                    }
                }
            }
            reduceStateFromModel {
                it.copy(
                    draftUpdateTime = System.currentTimeMillis()
                )
            }
        }

        is VideoSlice -> {
            component.mapSliceColor(originColor, newColor)
            // The cache key is built and handed on only when a player size is known; a null size
            // or null callback reports nothing.
            playerSize?.let { size ->
                val key = BitmapLoader.sliceKey(component, size.width, size.height)
                onAfterUpdateAfter?.invoke(key)
            }
            // A single-color SVG slice makes the draft remember newColor as its last element
            // color; a null draft skips this.
            if (component.hasSingleSvgColor()) {
                state.draft?.lastElementColor = newColor
            }
            reduceStateFromModel {
                it.copy(
                    draftUpdateTime = System.currentTimeMillis()
                )
            }
        }

        is SubtitleTemplateStackContainer -> {
            component.replaceStackContainerColor(originColor, newColor)
            reduceStateFromModel {
                it.copy(
                    draftUpdateTime = System.currentTimeMillis()
                )
            }
        }
    }
}
