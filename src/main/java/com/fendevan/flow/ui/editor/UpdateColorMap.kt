package com.fendevan.flow.ui.editor

import android.util.Size
import app.bitmapcache.CacheBitmapKey
import app.bitmapcache.ImageLoader
import app.editor.common.SubtitleColors
import com.fendevan.common.utils.draft.isSingleColorImage
import com.fendevan.common.utils.draft.replaceContainerColor
import com.fendevan.common.utils.draft.replaceSliceSvgColor
import com.fendevan.videogenerator.constant.DalnoRelConstants
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.extensions.getMediaPath
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.DalnoRel

/**
 * Recolors the active component from originColor to newColor. It returns early when nothing is
 * active, and other component types get no state update.
 */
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
            component.children.forEach { child ->
                if (child is DalnoRel) {
                    val oldSvgPath = child.getMediaPath()
                    // Only SVG-backed children that are not placeholder templates are recolored,
                    // and only when one of their collected colors equals originColor.
                    val isPlaceholderVideo =
                        StoragePathUtils.isSvgFile(oldSvgPath) &&
                                child.builtingSubType != DalnoRelConstants.BuiltingSubType.PLACEHOLDER_TEMPLATE.value
                    val isTextColor = SubtitleColors.collectDalnoRelColors(context, child).any {
                        it.color == originColor
                    }
                    if (isPlaceholderVideo && isTextColor) {
                        replaceSliceSvgColor(child, originColor, newColor)
                    }
                }
            }
            // Bumping draftUpdateTime gives observers a changed state even though components were
            // mutated in place.
            reduceStateFromModel {
                it.copy(
                    draftUpdateTime = System.currentTimeMillis()
                )
            }
        }

        is DalnoRel -> {
            replaceSliceSvgColor(component, originColor, newColor)
            // The cache key is built only when playerSize is known. The callback runs after the
            // SVG is recolored, and only in this branch.
            playerSize?.let { size ->
                val key = ImageLoader.keyOf(component, size.width, size.height)
                onAfterUpdateAfter?.invoke(key)
            }
            // lastElementColor is kept only for single-color images. Nothing is written when there
            // is no draft.
            if (component.isSingleColorImage()) {
                state.draft?.lastElementColor = newColor
            }
            reduceStateFromModel {
                it.copy(
                    draftUpdateTime = System.currentTimeMillis()
                )
            }
        }

        is SubtitleTemplateStackContainer -> {
            replaceContainerColor(component, originColor, newColor)
            reduceStateFromModel {
                it.copy(
                    draftUpdateTime = System.currentTimeMillis()
                )
            }
        }
    }
}
