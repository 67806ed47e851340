/*
 * Lists saved search queries under a title row whose click asks the callback to clear all history.
 * Assigning searchHistories rebuilds the models, and tapping an entry passes its text to
 * onHistorySelected.
 */
package com.fendevan.folder.ui.search

import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class SearchHistoryController : BaseEpoxyController() {
    /**
     * Every assignment requests a rebuild, even if the list is unchanged.
     */
    var searchHistories:  List<String> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    interface Callback {
        fun onHistorySelected(history: String)

        fun onClearHistory()
    }

    override fun buildModels() {
        // An empty list builds no models, not even the title.
        if (searchHistories.isNotEmpty()) {
            SearchHistoryTitleModel()
                .setTitleRes(R.string.common_search_recent)
                .setOnClick {
                    callback?.onClearHistory()
                }
                .also { it.id("history title") }
                .addTo(this)

            searchHistories.forEach { history ->
                ProjectSearchHistoryListModel()
                    .setQuery(history)
                    .setOnTextChanged { title: String ->
                        callback?.onHistorySelected(title)
                    }
                    .also { it.id(history) }
                    .addTo(this)
            }
        }
    }

    /**
     * Drops the callback when the controller is cleared.
     */
    override fun onClear() {
        callback = null
    }

    var callback: Callback? = null
}
