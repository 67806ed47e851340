/*
 * Epoxy model that renders a list of collections inside its own recycler view: each bind builds a
 * fresh DiscoveryCollectionController from templateCollectionList, passes on the callback,
 * attaches it to rvList, toggles the divider and asks the controller to show its content.
 */
package com.fendevan.template.ui.discovery

import android.view.View
import app.template.binding.TemplateListDividerBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class CollectionListModel : ViewBindingEpoxyModelWithHolder<TemplateListDividerBinding>() {
    @EpoxyAttribute lateinit var templateCollectionList: List<TemplateCollection>
    @EpoxyAttribute var callback: DiscoveryCollectionController.CollectionCallback? = null
    // The generated model's chained setter takes the plain name (setShowDivider).
    @set:JvmName("setShowDivider2") @EpoxyAttribute var showDivider = true

    override fun TemplateListDividerBinding.onBind() {
        DiscoveryCollectionController(templateCollectionList).apply {
            // The label picks the model's callback; inside apply the bare name would mean the
            // controller's own.
            callback = this@CollectionListModel.callback
            this@onBind.rvList.setController(this)
            this@onBind.rvList.adapter = adapter
            this@onBind.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
            showContent()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_collection_layout
}
