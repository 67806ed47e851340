package com.fendevan.template.ui.search

import android.view.View
import com.fendevan.common.utils.LinkMapUtils
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.search.suggest.searchResultEmpty
import com.fendevan.vlog.base.epoxy.MultiStatusController
import models.localTemplate
import kotlin.properties.Delegates

class SearchResultController : MultiStatusController() {

    interface Callback {
        fun onTemplateClick(template: OnlineTemplate, position: Int, preview: View)
    }

    var callback: Callback? = null

    /**
     * Every assignment rebuilds the models, even with an equal list.
     */
    var onlineTemplates: List<OnlineTemplate> by Delegates.observable(emptyList()) { _, _, _ -> showContent(true) }

    /**
     * Changing this alone does not rebuild, so set it before onlineTemplates for the empty view to
     * show it.
     */
    var searchKey: String = ""

    override fun buildContentModels() {
        onlineTemplates.forEachIndexed { index, template ->
            localTemplate {
                id(template.id)
                width(template.width)
                height(template.height)
                thumbnail(template.thumbnailLowQuality)
                pageCount(template.pageCount)
                type(template.creationType)
                isPremium(template.isPremium)
                onClick {
                    callback?.onTemplateClick(template, index, it)
                }
            }
        }
    }

    override fun buildEmptyView() {
        searchResultEmpty {
            key("SEARCH EMPTY")
            searchKey(searchKey)
            type(LinkMapUtils.ResourceType.Template)
            // The empty view takes the whole row.
            spanSizeOverride { _, _, _ -> totalSpanSize }
            onBind { _, view, _ -> setupFlexFullSpan(view.viewBinding.root) }
        }
    }
    override fun onClear() {
        super.onClear()
        // Drops the callback so the controller no longer holds it after clearing.
        callback = null
    }
}
