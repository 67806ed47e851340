/*
 * Builds the recent-search list shown under the search box. Assigning searchHistories triggers a
 * model rebuild through its delegate. buildModels then emits a title row with a clear action,
 * followed by one row per history entry in list order. Row clicks and the clear action go to
 * callback, which onClear sets to null.
 */
package com.fendevan.filter.manage.ui.discover.search.controller

import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController

class SearchSuggestController : BaseEpoxyController() {

    var callback: Callback? = null

    var searchHistories: List<String> by SearchHistoriesObservable(emptyList(), this)

    override fun buildModels() {
        // An empty history builds no models at all, not even the title.
        if (searchHistories.isNotEmpty()) {
            searchTitleItem {
                id("history title")
                titleRes(R.string.common_search_recent)
                deleteClickListener {
                    callback?.onClearHistory()
                }
            }

            searchHistories.forEach { item ->
                searchKeyItem {
                    // The entry text is the model id, so two equal strings get the same id.
                    id(item)
                    text(item)
                    clickListener { keyword ->
                        callback?.onHistoryClick(keyword)
                    }
                }
            }
        }
    }

    override fun onClear() {
        callback = null
    }

    interface Callback {
        fun onHistoryClick(history: String)
        fun onClearHistory()
    }

}
