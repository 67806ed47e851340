/*
 * Builds an Epoxy list of search history entries: a recent-searches title row, shown only when the
 * list is non-empty, followed by one row per keyword. Assigning histories triggers a model rebuild
 * through an observable delegate. Row clicks are forwarded to the optional callback, which onClear
 * drops.
 */
package com.fendevan.flowmaterial.ui.search.input

import android.content.Context
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import app.search.epoxy.SearchInputHistoryModel
import app.search.epoxy.SearchInputTitleModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MaterialSearchInputController(
    val context: Context
) : BaseEpoxyController() {

    interface Callback {
        fun onHistoryClicked(keyword: String)
        fun onRecentClicked()
    }

    var callback: Callback? = null

    var histories: List<String> by HistoriesProperty(emptyList())

    override fun buildModels() {
        if (histories.isNotEmpty()) {
            add(
                SearchInputTitleModel()
                    .id("title_recent")
                    .setTitle(context.getString(R.string.material_search_input_recent))
                    .setClickListener {
                        callback?.onRecentClicked()
                    }
            )
        }

        histories.forEachIndexed { i, history ->
            add(
                SearchInputHistoryModel()
                    .id("history_$i")
                    .setKeyword(history)
                    .setClickListener {
                        callback?.onHistoryClicked(history)
                    }
            )
        }
    }

    override fun onClear() {
        callback = null
    }

    private inner class HistoriesProperty(
        initialValue: List<String>
    ) : ObservableProperty<List<String>>(initialValue) {
        /**
         * This runs on every assignment, even of an equal list, because only afterChange is
         * overridden.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<String>, newValue: List<String>) {
            requestModelBuild()
        }
    }
}
