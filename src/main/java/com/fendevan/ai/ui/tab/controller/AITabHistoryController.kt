/*
 * Turns a list of history items into Epoxy models for a grid. Each item can first add a full-width
 * date header, then exactly one tile: a status tile while it is generating, a failed tile, or a
 * finished preview. The four callbacks are read when a tile's listener runs, so the screen can set
 * them at any time. An empty-state model is supplied through buildEmptyView for the base
 * controller to use.
 */
package com.fendevan.ai.ui.tab.controller

import com.fendevan.ai.ui.tab.HistoryItem
import com.fendevan.vlog.base.epoxy.MultiStatusController
import epoxymodels.AIHistoryStatusEpoxyModel
import epoxymodels.AIHistoryHeaderEpoxyModel
import epoxymodels.AIHistoryPreviewEpoxyModel
import epoxymodels.EmptyEpoxyModel

class AITabHistoryController : MultiStatusController() {

    var clickCallback: ((HistoryItem) -> Unit)? = null
    var moreClickCallback: ((HistoryItem) -> Unit)? = null
    var generatingClickCallback: ((HistoryItem) -> Unit)? = null
    var deleteClickCallback: ((HistoryItem) -> Unit)? = null
    /**
     * Display order follows this list, and the index doubles as the header id and the preview id.
     */
    var list: List<HistoryItem> = listOf()

    override fun buildContentModels() {
        list.forEachIndexed { index, item ->
            if (item.showHeader.isNotEmpty()) {
                AIHistoryHeaderEpoxyModel()
                    .id("Header_${index}")
                    .dateText(item.showHeader)
                    .spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
                    .addTo(this)
            }
            when {
                // The checks run in order, so an item with both isGenerating and isFailed set
                // shows the generating tile.
                item.isGenerating -> {
                    AIHistoryStatusEpoxyModel()
                        .id("Generating_${item.aiHistory.timeUs}")
                        .progress(item.progress)
                        .width(item.width).height(item.height)
                        .prompt(item.prompt)
                        .isRetrying(item.isRetrying)
                        .onBind {
                            // The tile's retry button.
                            generatingClickCallback?.invoke(item)
                        }
                        .addTo(this@AITabHistoryController)
                }
                item.isFailed -> {
                    AIHistoryStatusEpoxyModel()
                        .id("Failed_${item.aiHistory.timeUs}")
                        .width(item.width).height(item.height)
                        .isFailed(true)
                        .prompt(item.prompt)
                        .onBind {
                            generatingClickCallback?.invoke(item)
                        }
                        .onClick {
                            // On a failed tile, a click goes to deleteClickCallback, not
                            // clickCallback.
                            deleteClickCallback?.invoke(item)
                        }
                        .addTo(this@AITabHistoryController)
                }
                else -> {
                    // Finished items show the saved image along with the history's outputType.
                    AIHistoryPreviewEpoxyModel()
                        .id(index)
                        .imagePath(item.savePath)
                        .width(item.width).height(item.height)
                        .outputType(item.aiHistory.outputType)
                        .onMoreClick {
                            moreClickCallback?.invoke(item)
                        }
                        .onClickListener {
                            clickCallback?.invoke(item)
                        }
                        .addTo(this@AITabHistoryController)
                }
            }
        }
    }

    override fun buildEmptyView() {
        EmptyEpoxyModel()
            .id("Assets Empty")
            .addTo(this)
    }
}
