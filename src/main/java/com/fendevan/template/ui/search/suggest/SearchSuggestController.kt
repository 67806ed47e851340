/*
 * Epoxy controller for the suggestion list. Assigning a new history list starts a model rebuild.
 * The rebuild adds a title row with a clear action, then one row per entry, and passes taps on to
 * the callback.
 */
package com.fendevan.template.ui.search.suggest

import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SearchSuggestController : BaseEpoxyController() {

    interface Callback {
        fun onHistoryClick(history: String)
        fun onClearHistory()
    }

    var callback: Callback? = null

    var searchHistories: List<String> by SearchHistoriesDelegate(emptyList())

    // Rebuilds the models whenever the history list is replaced.
    private inner class SearchHistoriesDelegate(value: List<String>) :
        ObservableProperty<List<String>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<String>,
            newValue: List<String>
        ) {
            requestModelBuild()
        }
    }

    override fun buildModels() {
        // An empty history list builds no models at all, so neither the title nor its clear action
        // appears.
        if (searchHistories.isNotEmpty()) {
            val title = SearchTitleModel()
            title.key("history title")
                .titleRes(R.string.common_search_recent)
                .onClick {
                    callback?.onClearHistory()
                }
            add(title)
            searchHistories.forEach { history ->
                val model = SearchHistoryModel()
                // The history string is also the model key, so entries must be distinct for the
                // keys to stay unique.
                model.key(history).history(history).onQueryChanged {
                    callback?.onHistoryClick(it)
                }
                add(model)
            }
        }
    }

    override fun onClear() {
        callback = null
    }
}
