package com.fendevan.template.ui.like

import android.view.View
import com.fendevan.template.R
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.epoxy.MultiStatusController
import flow.FlowEmptyModel2
import app.template2.LocalTemplateModel

class LikeTemplateController : MultiStatusController() {

    var callback: OnTemplateClickListener? = null
    /**
     * Models rebuild only when a new list is assigned; changing a mutable list in place triggers
     * nothing.
     */
    var onlineTemplateList: List<OnlineTemplate> by TemplateListDelegate(emptyList(), this)

    override fun buildContentModels() {
        onlineTemplateList.forEachIndexed { index, template ->
            buildTemplate(template, index)
        }
    }

    override fun buildEmptyView() {
        add(FlowEmptyModel2().apply {
            id(2)
            titleRes(R.string.template_favorite_empty_title)
            contentRes(R.string.template_favorite_empty_content)
            iconRes(R.drawable.template_favorite_empty)
            // The empty view spans the whole row of the flex layout
            boundListener { _, view, _ ->
                setupFlexFullSpan(view.viewBinding.root)
            }
        })
    }

    private fun buildTemplate(template: OnlineTemplate, index: Int) {
        add(LocalTemplateModel().apply {
            // Template ids must be unique in the list, since Epoxy rejects duplicate model ids
            // within one build.
            id(template.id)
            width(template.renderSize.width)
            height(template.renderSize.height)
            thumbnailLowQuality(template.thumbnailLowQuality)
            pageCount(template.pageCount)
            premium(template.isPremium)
            creationType(template.creationType)
            // The callback is read at click time, so clicks after onClear are ignored.
            onClick { view ->
                callback?.onTemplateClick(template, view)
            }
        })
    }

    /**
     * Drops the listener reference so the controller no longer holds it.
     */
    override fun onClear() {
        callback = null
    }

    interface OnTemplateClickListener {
        fun onTemplateClick(template: OnlineTemplate, view: View)
    }
}
