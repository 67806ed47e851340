/*
 * Base Epoxy controller for template lists: assigning templates requests a model rebuild through
 * TemplatesProperty, and buildContentModels hands each template with its position to the
 * subclass's buildTemplate.
 */
package com.fendevan.template.ui.base

import android.view.View
import com.fendevan.template.component.model.Template
import com.fendevan.vlog.base.epoxy.MultiStatusController

abstract class BaseTemplateListController : MultiStatusController() {
    var callback: TemplateClickCallback? = null

    /**
     * Starts empty; each assignment replaces the whole list and triggers a rebuild.
     */
    var templates: List<Template> by TemplatesProperty<Template>(emptyList(), this)

    override fun buildContentModels() {
        templates.forEachIndexed { index: Int, template: Template ->
            buildTemplate(template, index)
        }
    }

    abstract fun buildTemplate(
        item: Template,
        index: Int)

    interface TemplateClickCallback {
        fun onTemplateClick(item: Template, view: View)
    }

    override fun onClear() {
        callback = null
    }
}
