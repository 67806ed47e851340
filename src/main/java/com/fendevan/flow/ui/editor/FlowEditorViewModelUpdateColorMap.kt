/*
 * Replaces one color with another in the active component, with separate helpers for video slices
 * and subtitle stack containers. Both paths then bump draftUpdateTime so the changed state is
 * published. For a slice it also gives the bitmap cache key at the player's size to the optional
 * callback, and may record the new color on the draft. Any other component type is left untouched.
 */
package com.fendevan.flow.ui.editor

import android.util.Size
import app.cache.BitmapLoader
import app.cache.CacheBitmapKey
import com.fendevan.common.utils.draft.hasSingleSvgColor
import com.fendevan.common.utils.draft.mapSliceColor
import com.fendevan.common.utils.draft.replaceStackContainerColor
import com.fendevan.data.bean.VideoSlice
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer

internal class FlowEditorViewModelUpdateColorMap(
    private val originColor: Int,
    private val newColor: Int,
    private val playerSize: Size?,
    private val viewModel: FlowEditorViewModel,
    private val onAfterUpdateAfter: ((CacheBitmapKey) -> Unit)?,
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val activeEditComponent = state.activatedEditComponent
        if (activeEditComponent is VideoSlice) {
            activeEditComponent.mapSliceColor(originColor, newColor)
            // The key is built after the colors are mapped, so it matches the recolored slice at
            // the player's width and height. With no player size, no key is built and the callback
            // is skipped.
            playerSize?.let { size ->
                val currentBitmapLoadingKey = BitmapLoader.sliceKey(
                    activeEditComponent,
                    size.width,
                    size.height,
                )
                onAfterUpdateAfter?.invoke(currentBitmapLoadingKey)
            }
            // Only a slice with a single SVG color updates lastElementColor. A slice with several
            // colors leaves the draft's value as it was, and so does a missing draft.
            if (activeEditComponent.hasSingleSvgColor()) {
                state.draft?.lastElementColor = newColor
            }
            val updateTime = System.currentTimeMillis()
            viewModel.reduceStateFromModel {
                it.copy(draftUpdateTime = updateTime)
            }
        } else if (activeEditComponent is SubtitleTemplateStackContainer) {
            // This path gives no cache key to the callback and leaves lastElementColor as it was.
            activeEditComponent.replaceStackContainerColor(originColor, newColor)
            val updateTime = System.currentTimeMillis()
            viewModel.reduceStateFromModel {
                it.copy(draftUpdateTime = updateTime)
            }
        }
    }
}
