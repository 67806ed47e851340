/*
 * Binds a row holding a nested list of template collections: each bind builds a new
 * DiscoveryCollectionController from templateCollectionList, gives it the callback, attaches it to
 * recyclerView and then asks it to show content.
 */
package com.fendevan.template.ui.discovery

import androidx.core.view.isVisible
import template.binding.CollectionBinding
import com.fendevan.template.R
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class DiscoveryCollectionModel :
    ViewBindingEpoxyModel<CollectionBinding>() {

    /**
     * Must be assigned before binding, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var templateCollectionList: List<TemplateCollection>

    var callback: DiscoveryCollectionController.Callback? = null

    var showDivider: Boolean = true

    override fun CollectionBinding.bindViewBinding() {
        val controller = DiscoveryCollectionController(templateCollectionList)
        controller.setCallback(callback)
        recyclerView.setController(controller)
        recyclerView.adapter = controller.adapter
        divider.isVisible = showDivider

        // This runs after the controller is attached, so the content lands in this row's list.
        controller.showContent()
    }

    override fun getDefaultLayout(): Int = R.layout.item_collection_layout
}
