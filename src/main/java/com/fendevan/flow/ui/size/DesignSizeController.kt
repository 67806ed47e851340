/*
 * Builds the size-picker list from specifications, the ids of recently used specifications and a
 * search key, and reports taps through Callback. Assigning specifications triggers a model build
 * through SpecificationsObserver, but setting historyUsed or searchKey alone does not, so set
 * those before specifications. With no search key, the list also gets a custom-size row and a
 * recent section ahead of the full list.
 */
package com.fendevan.flow.ui.size

import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.flow.R
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.epoxy.MultiStatusController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DesignSizeController : MultiStatusController() {

    interface Callback {
        fun onSpecificationClick(specification: TemplateSpecification)
        fun onCustomSizeClick()
    }

    /**
     * Nullable so that a row tapped with no callback, or after onClear, does nothing.
     */
    var callback : Callback? = null

    /**
     * Ids are matched against TemplateSpecification.uniqueId, and their order sets the order of
     * the recent section.
     */
    var historyUsed : List<String> = emptyList()

    var searchKey : String? = null

    // Rebuilds the models whenever the specifications change
    private class SpecificationsObserver(value : List<TemplateSpecification>,
                                         private val controller: DesignSizeController) : ObservableProperty<List<TemplateSpecification>>(value) {
        /**
         * Runs on every assignment, even of an equal list, so each set costs a rebuild.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<TemplateSpecification>, newValue: List<TemplateSpecification>) {
            controller.requestModelBuild()
        }
    }

    var specifications : List<TemplateSpecification> by  SpecificationsObserver(emptyList(), this)

    // Specifications whose ids are in historyUsed, in history order; unknown ids are skipped
    private fun getAllUsedSpecification() : List<TemplateSpecification> {
        val result = mutableListOf<TemplateSpecification>()
        // A repeated id adds the same specification again, and each id is a linear search of
        // specifications.
        historyUsed.forEach { id ->
            specifications.find { it.uniqueId == id }?.let { result.add(it) }
        }
        return result
    }

    override fun buildContentModels() {
        // A null, empty or whitespace-only key counts as not searching.
        if (searchKey.isNullOrBlank()) {
            clickable {
                id("customSize")
                clickListener { callback?.onCustomSizeClick() }
            }
            val usedSpecifications = getAllUsedSpecification()
            if (usedSpecifications.isNotEmpty()) {
                titleText {
                    id("suggested category")
                    textRes(R.string.common_recently)
                }
                usedSpecifications.forEach {
                    specification {
                        // The prefix keeps recent rows distinct from the same specification's row
                        // in the full list. For example, history ["b","x"] with specs [a,b] gives
                        // customSize, the recent header, recent_b, the all header, a, b.
                        id("recent_${it.uniqueId}")
                        specification(it)
                        clickListener { specification ->
                            callback?.onSpecificationClick(specification)
                        }
                    }
                }
            }
            titleText {
                id("all category")
                textRes(R.string.title_all_android_size)
            }
        }
        specifications.forEach {
            specification {
                id(it.uniqueId)
                specification(it)
                clickListener { specification ->
                    callback?.onSpecificationClick(specification)
                }
            }
        }
    }

    override fun buildEmptyView() {
        feedbackPrompt {
            id("SEARCH EMPTY")
            keyword(searchKey ?: "")
            resourceType(ResourceType.Creator)
            // Returning the total span count makes the prompt fill a whole grid row.
            spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        }
    }

    override fun onClear() {
        callback = null
    }
}
