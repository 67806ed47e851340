/*
 * Builds Epoxy list models for locally created templates: an empty-state model and one thumbnail
 * model per template, each added to the base controller's model list.
 */
package com.fendevan.template.ui.creation

import com.fendevan.template.R
import com.fendevan.template.component.model.Template
import com.fendevan.template.ui.base.BaseTemplateListController
import flow.FlowEmptyModel2
import app.template2.LocalTemplateModel

class MyCreateTemplatesController : BaseTemplateListController() {

    override fun buildEmptyView() {
        val emptyModel = FlowEmptyModel2().apply {
            // Fixed id keeps the empty model stable across rebuilds.
            id(2)
            setTitleRes(R.string.template_favorite_empty_title)
            setContentRes(R.string.template_favorite_empty_content)
            setIconRes(R.drawable.template_favorite_empty)
            setOnBind { _, holder, _ ->
                val root = holder.viewBinding.root
                setupFlexFullSpan(root)
            }
        }
        add(emptyModel)
    }

    override fun buildTemplate(template: Template, index: Int) {
        val templateModel = LocalTemplateModel().apply {
            // Keyed by UUID so Epoxy diffing matches each template across rebuilds.
            id(template.UUID)
            width(template.renderSize.width)
            height(template.renderSize.height)
            thumbnail(template.thumbnailLowQuality)
            pageCount(template.getPageCount())
            paid(template.isPremium)
            creationType(template.getCreationType())
            // Forwards the template and clicked view; does nothing while callback is null.
            onClickListener { view ->
                callback?.onTemplateClick(template, view)
            }
        }
        add(templateModel)
    }
}
