/*
 * Turns local templates into list models. Each LocalTemplate becomes a LocalTemplateModel carrying
 * its size, low-quality thumbnail, page count and creation type. buildEmptyView supplies a
 * full-width empty-state row with a retry listener, and clicks go back out through the inherited
 * callback.
 */
package com.fendevan.template.ui.local

import app.status.model.EmptyStatusViewModel
import app.template2.LocalTemplateModel
import com.fendevan.template.R
import com.fendevan.template.component.model.LocalTemplate

class LocalTemplateListController : BaseLocalTemplateListController() {
    override fun buildTemplate(template: LocalTemplate, position: Int) {
        val model = LocalTemplateModel()
        // Keyed by UUID so each row keeps a stable identity across rebuilds.
        model.id(template.UUID)
        model.width(template.renderSize.width)
        model.height(template.renderSize.height)
        model.thumbnail(template.thumbnailLowQuality)
        model.pageCount(template.getPageCount())
        model.creationType(template.getCreationType())
        model.onClickListener {
            // The callback is nullable; with none set, taps do nothing.
            callback?.onTemplateClicked(template, position, it)
        }
        add(model)
    }

    override fun buildEmptyView() {
        val model = EmptyStatusViewModel()
        model.id(2)
        model.setClickListener(retryClickListener)
        // Returning the total span count makes the empty row fill the whole width of the grid.
        model.setSpanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
        model.setEmptyImageRes(R.drawable.template_favorite_empty)
        model.setOnBindListener { _, view, _ ->
            setupFlexFullSpan(view)
        }
        add(model)
    }
}
