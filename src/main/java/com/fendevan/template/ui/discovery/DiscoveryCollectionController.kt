/*
 * Epoxy controller that shows a fixed set of template collections, one model per collection.
 * Tapping a model reports that collection's unique id to the callback, and taps are ignored while
 * the callback is null.
 */
package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.vlog.base.epoxy.MultiStatusController

/**
 * The list is fixed at construction, so showing a different set needs a new controller.
 */
class DiscoveryCollectionController(private val templateCollectionList: List<TemplateCollection>) :
    MultiStatusController() {

    var callback: CollectionCallback? = null

    interface CollectionCallback {
        fun onCollectionClicked(uniqueId: String)
    }

    override fun buildContentModels() {
        // Model ids come from each collection's unique id, so they stay stable when content
        // changes.
        templateCollectionList.forEach { templateCollection ->
            DiscoveryCollectionModel()
                .setTemplateCollection(templateCollection)
                .setOnClickListener {
                    callback?.onCollectionClicked(templateCollection.uniqueId)
                }
                .id(templateCollection.uniqueId)
                .addTo(this)
        }
    }
}
