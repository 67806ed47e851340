/*
 * Epoxy controller that turns a collection's online templates into LocalTemplateModel items and
 * reports taps, with each template's position, through CollectionClickCallback. Assigning
 * onlineTemplates switches the controller to its content state via OnlineTemplatesProperty.
 */
package com.fendevan.template.ui.collection

import android.view.View
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.template2.LocalTemplateModel

internal class CollectionDetailController : MultiStatusController() {

    var onlineTemplates: List<OnlineTemplate> by OnlineTemplatesProperty(emptyList(), this)
    var callback: CollectionClickCallback? = null

    override fun buildContentModels() {
        // Epoxy model IDs come from template IDs, so these should be distinct. The index passed on
        // click is the position in this list.
        onlineTemplates.forEachIndexed { index: Int, template: OnlineTemplate ->
            add(
                LocalTemplateModel().apply { id(template.id) }
                    .width(template.renderSize.width)
                    .height(template.renderSize.height)
                    .thumbnail(template.thumbnailLowQuality)
                    .pageCount(template.pageCount)
                    .paid(template.isPremium)
                    .onClickListener { view: View -> callback?.onTemplateClick(template, index, view) }
            )
        }
    }

    override fun onClear() {
        super.onClear()
        callback = null
    }

    interface CollectionClickCallback {
        fun onTemplateClick(item: OnlineTemplate, index: Int, view: View)
    }
}
