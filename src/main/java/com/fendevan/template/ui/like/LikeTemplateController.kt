/*
 * Turns a list of online templates into Epoxy models, plus an empty-state model built in
 * buildEmptyView. Assigning onlineTemplateList requests a model rebuild through
 * TemplateListDelegate. buildContentModels then adds one LocalTemplateModel per template, and each
 * model forwards its clicks to callback.
 */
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
     * Only a new assignment triggers a rebuild, so changes must replace the list rather than alter
     * it in place; it starts empty.
     */
    var onlineTemplateList: List<OnlineTemplate> by TemplateListDelegate(emptyList(), this)

    override fun buildContentModels() {
        onlineTemplateList.forEachIndexed { index, template ->
            buildTemplate(template, index)
        }
    }

    override fun buildEmptyView() {
        add(FlowEmptyModel2().apply {
            // A fixed id keeps the empty-state model identified the same way on every build.
            id(2)
            setTitleRes(R.string.template_favorite_empty_title)
            setContentRes(R.string.template_favorite_empty_content)
            setIconRes(R.drawable.template_favorite_empty)
            // The empty view spans the whole row of the flex layout
            setOnBind { _, view, _ ->
                setupFlexFullSpan(view.viewBinding.root)
            }
        })
    }

    private fun buildTemplate(template: OnlineTemplate, index: Int) {
        add(LocalTemplateModel().apply {
            // The template id becomes the Epoxy model id, so each template in the list needs a
            // distinct id.
            id(template.id)
            width(template.renderSize.width)
            height(template.renderSize.height)
            thumbnail(template.thumbnailLowQuality)
            pageCount(template.pageCount)
            paid(template.isPremium)
            creationType(template.creationType)
            onClickListener { view ->
                callback?.onTemplateClick(template, view)
            }
        })
    }

    override fun onClear() {
        callback = null
    }

    interface OnTemplateClickListener {
        fun onTemplateClick(template: OnlineTemplate, view: View)
    }
}
