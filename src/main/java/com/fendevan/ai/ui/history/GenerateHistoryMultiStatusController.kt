/*
 * Base Epoxy multi-status controller for history lists: its empty state is a single empty model
 * with a fixed id, and each subclass holds the list data it renders.
 */
package com.fendevan.ai.ui.history

import com.fendevan.ai.ui.history.model.HistoryEmptyModel2
import com.fendevan.vlog.base.epoxy.MultiStatusController

abstract class GenerateHistoryMultiStatusController<T : Any> : MultiStatusController() {

    override fun buildEmptyView() {
        add(
            HistoryEmptyModel2().also {
                it.id("History Empty")
            },
        )
    }

    abstract val data: List<T>

    abstract fun setData(data: List<T>)
}
