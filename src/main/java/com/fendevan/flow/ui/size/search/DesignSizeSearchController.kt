/*
 * Builds the list of search results for template specifications and an empty-state view. Assigning
 * specifications triggers a rebuild. Items appear only while searchKey is non-blank, and taps are
 * forwarded to the callback.
 */
package com.fendevan.flow.ui.size.search

import com.fendevan.common.utils.LinkMapUtils
import com.fendevan.flow.ui.size.CreatorEmptyModel
import com.fendevan.flow.ui.size.SpecificationModel2
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.epoxy.MultiStatusController
import kotlin.properties.Delegates.observable

class DesignSizeSearchController : MultiStatusController() {

    var callback: SpecificationSelectedListener? = null

    var searchKey: String? = null

    /**
     * Every assignment requests a rebuild, even with an equal list. Changing searchKey does not,
     * so set it before specifications.
     */
    var specifications by observable(emptyList<TemplateSpecification>()) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildContentModels() {
        // A null or blank key shows no items even when specifications is non-empty.
        if (!searchKey.isNullOrBlank()) {
            for (spec in specifications) {
                val model = SpecificationModel2()
                // uniqueId becomes the model id that Epoxy uses to match items across rebuilds.
                model.id(spec.uniqueId)
                model.specification(spec)
                model.clickListener { specification ->
                    callback?.onSpecificationSelected(specification)
                }
                add(model)
            }
        }
    }

    override fun buildEmptyView() {
        val model = CreatorEmptyModel()
        model.id("SEARCH EMPTY")
        // A null key is shown as an empty keyword.
        model.keyword(searchKey ?: "")
        model.resourceType(LinkMapUtils.ResourceType.Creator)
        // Taking totalSpanCount makes the empty view fill a whole row in a grid.
        model.spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        add(model)
    }

    override fun onClear() {
        // Drops the listener reference when the controller is cleared.
        callback = null
    }

    interface SpecificationSelectedListener {

        fun onSpecificationSelected(s: TemplateSpecification)

    }

}
