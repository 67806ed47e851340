/*
 * Builds the resize screen's list of template specifications as Epoxy models, with an empty view
 * for searches that find nothing. With no search key it first shows a "recently used" section,
 * made from the history ids that match a loaded specification, and then a "suggested" header. The
 * full specification list always follows. Each row is marked selected when it equals
 * selectSpecification. A tap reports the specification, or null when that row was already
 * selected, through callback, so the owner decides what the new selection is.
 */
package com.fendevan.flow.ui.editor.setting.resize

import com.fendevan.common.utils.LinkMapUtils
import com.fendevan.flow.R
import com.fendevan.flow.ui.size.CategoryTitleModel
import com.fendevan.flow.ui.size.CreatorEmptyModel
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.epoxy.MultiStatusController

class ResizeController : MultiStatusController() {

    interface Callback {
        fun onSpecificationSelected(specification: TemplateSpecification?)
    }

    var callback: Callback? = null

    var searchKey: String? = null

    var selectSpecification: TemplateSpecification? = null

    var historyUsed: List<String> = emptyList()

    var specifications: List<TemplateSpecification> = emptyList()

    override fun buildContentModels() {
        // Sections and headers appear only when not searching; a search shows the bare list with
        // no headers.
        if (searchKey.isNullOrBlank()) {
            // Keeps history order and drops ids that match no loaded specification, so a stale id
            // adds nothing.
            val historyUsedSpecifications = historyUsed.mapNotNull { usedId ->
                specifications.firstOrNull { requestedSpecification ->
                    requestedSpecification.uniqueId == usedId
                }
            }
            if (historyUsedSpecifications.isNotEmpty()) {
                CategoryTitleModel()
                    .id("RECENT")
                    .textRes(R.string.recently_used)
                    .darkText(false)
                    .addTo(this)
                historyUsedSpecifications.forEach { specification ->
                    val selected = selectSpecification == specification
                    // The key prefix keeps a specification shown in both sections from reusing one
                    // model id.
                    ResizeSpecificationModel()
                        .withKey("RECENT ${specification.uniqueId}")
                        .specification(specification)
                        .selected(selected)
                        .clickListener {
                            // Tapping the selected specification again clears the selection.
                            callback?.onSpecificationSelected(if (selected) null else specification)
                        }.addTo(this)
                }
            }
            if (specifications.isNotEmpty()) {
                CategoryTitleModel()
                    .id("SUGGESTED")
                    .textRes(R.string.suggested)
                    .darkText(false)
                    .addTo(this)
            }
        }
        // `selected` is captured when the model is built, so the toggle in the listener follows
        // the state at that time.
        specifications.forEach { specification ->
            val selected = selectSpecification == specification
            ResizeSpecificationModel()
                .withKey("SUGGESTED ${specification.uniqueId}")
                .specification(specification)
                .selected(selected)
                .clickListener {
                    callback?.onSpecificationSelected(if (selected) null else specification)
                }.addTo(this)
        }
    }

    override fun buildEmptyView() {
        CreatorEmptyModel().apply {
            id("SEARCH EMPTY")
            keyword(this@ResizeController.searchKey ?: "")
            resourceType(LinkMapUtils.ResourceType.Creator)
            setBtTellUsBackgroundResource(-1)
            setBtTellUsTextColor(-1)
            setTvEmptyTextColor(R.color.primaryTextColor)
            // Returning the total count makes the empty view fill a whole grid row.
            spanSizeOverride { totalSpanCount, _, _ ->
                totalSpanCount
            }
        }.addTo(this)
    }
}
