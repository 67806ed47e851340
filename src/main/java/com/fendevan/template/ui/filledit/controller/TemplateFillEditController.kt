/*
 * Builds one list row per video slice, showing its 1-based index, color, selection state, duration
 * and image path, and forwards each row's toggle to a listener. Assigning currentSlicePositionSet
 * triggers a rebuild. Changing indexColors alone does not, so new colors appear only on the next
 * build. Placeholder template slices get a null path, and slices that cannot be filled in the
 * template are shown as locked.
 */
package com.fendevan.template.ui.filledit.controller

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import app.subtitle.TemplateFillEditModel
import app.videoslice.util.toFlowParams

import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.vlog.base.epoxy.BaseEpoxyController

class TemplateFillEditController(private val isImageTextTemplate: Boolean) :
    BaseEpoxyController() {

    interface SliceActionListener {
        fun onSliceAction(
            view: View,
            index: Int,
            videoSlice: VideoSlice,
            locked: Boolean,
        )
    }

    /**
     * Receives toggles from every row; while null, toggles are dropped.
     */
    var callback: SliceActionListener? = null

    var videoSliceList: List<VideoSlice>? by VideoSliceListDelegate(emptyList(), this)

    var currentSlicePositionSet: Set<Int> = setOf()
        set(value) {
            // The custom setter stores the set first so the rebuild it requests reads the new
            // selection.
            field = value
            requestModelBuild()
        }

    /**
     * Maps 0-based slice positions to colors; a position missing from the map is drawn white.
     */
    var indexColors: Map<Int, Int> = mapOf()

    override fun buildModels() {
        // A null list builds no rows. Ids use the 0-based position while the shown index adds one,
        // so the slice at position 0 shows as 1.
        videoSliceList?.forEachIndexed { index, videoSlice ->
            TemplateFillEditModel()
                .id(index.toLong())
                .index(index + 1)
                .indexColor(indexColors[index] ?: Color.WHITE)
                .selected(currentSlicePositionSet.contains(index))
                .durationUsWithSpeed(videoSlice.durationUsWithSpeed)
                .path(
                    if (videoSlice.builtingSubType == VideoSliceConstants.BuiltingSubType.PLACEHOLDER_TEMPLATE.value) null else videoSlice.dataPath
                )
                .extraImageMap(videoSlice.toFlowParams())
                .cutoutComponent(!TextUtils.isEmpty(videoSlice.imageRemoveBgMaskPath))
                // Slices that cannot be filled in the template are shown as locked
                .locked(!videoSlice.canFillInTemplate())
                .imageTextTemplate(isImageTextTemplate)
                .onToggle { rootView, locked ->
                    callback?.onSliceAction(rootView, index, videoSlice, locked)
                    // The safe call yields Unit?, so the explicit Unit keeps the lambda's result
                    // non-null even when no callback is set.
                    Unit
                }
                .addTo(this)
        }
    }

    override fun onClear() {
        // Drops the listener so toggles after clearing reach nothing.
        callback = null
    }
}
