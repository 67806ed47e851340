/*
 * Builds a grid of subtitle style cells from the held state and relays taps to an external
 * callback. buildContentModels emits one model per subtitle type, using the download state
 * supplied by the base builder. onSubtitleTypeClicked forwards a selection to callback, and
 * onClear drops the callback.
 */
package com.fendevan.flowmaterial.ui.list.subtitle

import android.content.Context
import app.epoxy.models.AggregationTextMaterialModel
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.subtitle.type.SubtitleTypeController

/**
 * 字幕列表控制器
 */
class SubtitleMaterialListController(context: Context) :
    SubtitleTypeController(context) {

    interface Callback {
        fun onSubtitleTypeSelected(subtitleType: SubtitleType)
    }

    var state: SubtitleMaterialListState? = null

    var callback: Callback? = null

    override fun onSubtitleTypeClicked(subtitleType: SubtitleType) {
        callback?.onSubtitleTypeSelected(subtitleType)
    }

    override fun buildContentModels() {
        // When there is no state, or it has no subtitle types, no models are built.
        val subtitleTypes = state?.subtitleTypes ?: return
        subtitleTypes.forEachIndexed { index, subtitleType ->
            val subtitleStyleWidth = state?.subtitleStyleWidth ?: 0
            buildSubtitleTypeModel(subtitleType) { downloadState ->
                add(AggregationTextMaterialModel().apply {
                    // Prefixing the index keeps ids distinct even when two types share an md5.
                    id("${index}_${subtitleType.md5}")
                    setSubtitleType(subtitleType)
                    // The width is reused as the height, so each cell is square: a width of 120
                    // gives 120×120.
                    setHeight(subtitleStyleWidth)
                    setWidth(subtitleStyleWidth)
                    setEnabled(true)
                    setDownloadState(downloadState.getState())
                    setDownloadProgress(downloadState.getProgress())
                    setOnRetryClick { }
                    setOnEditClick { clickSubtitleType(subtitleType, downloadState) }
                    // Each cell occupies exactly one span.
                    setSpanSizeOverride { _, _, _ -> 1 }
                })
            }
        }
    }

    override fun onClear() {
        super.onClear()
        // Clearing the callback leaves the controller with no reference to the listener
        // afterwards.
        callback = null
    }
}
