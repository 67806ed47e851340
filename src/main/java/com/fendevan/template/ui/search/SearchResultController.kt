/*
 * Builds the search result list, with one template model per online template or, when there are
 * none, an empty-state model that shows the search key. Assigning onlineTemplates calls
 * showContent(true), so searchKey should be set before the list is assigned if the empty view is
 * to show the new key.
 */
package com.fendevan.template.ui.search

import android.view.View
import com.fendevan.common.utils.LinkMapUtils
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.search.suggest.SearchResultEmptyModel
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.template2.LocalTemplateModel
import kotlin.properties.Delegates

class SearchResultController : MultiStatusController() {

    interface Callback {
        fun onTemplateClick(template: OnlineTemplate, position: Int, preview: View)
    }

    var callback: Callback? = null

    /**
     * Every assignment calls showContent(true), even when the new list is equal to the old one.
     */
    var onlineTemplates: List<OnlineTemplate> by Delegates.observable(emptyList()) { _, _, _ -> showContent(true) }

    var searchKey: String = ""

    override fun buildContentModels() {
        onlineTemplates.forEachIndexed { index, template ->
            add(LocalTemplateModel().apply {
                id(template.id)
                width(template.width)
                height(template.height)
                thumbnail(template.thumbnailLowQuality)
                pageCount(template.pageCount)
                creationType(template.creationType)
                paid(template.isPremium)
                onClickListener {
                    // The index is the template's position in onlineTemplates, and the clicked
                    // view is passed on as the preview.
                    callback?.onTemplateClick(template, index, it)
                }
            })
        }
    }

    /**
     * The layout config returns totalSpanSize, so the empty view fills the whole row of the grid.
     */
    override fun buildEmptyView() {
        add(SearchResultEmptyModel()
            .key("SEARCH EMPTY")
            .setSearchKey(searchKey)
            .setType(LinkMapUtils.ResourceType.Template)
            .setLayoutConfig { totalSpanSize, _, _ -> totalSpanSize }
            .setOnModelBoundListener { _, view, _ -> setupFlexFullSpan(view.viewBinding.root) } as SearchResultEmptyModel)
    }
    override fun onClear() {
        super.onClear()
        // The callback is released when the controller is cleared, so later clicks reach no
        // listener.
        callback = null
    }
}
