/*
 * Binds one collection tile: it shows collectionBean's name, loads its icon into ivIcon through
 * Glide, and on tap logs a Promotion/Collection event with the collection's uniqueId and name
 * before calling clickCallback.
 */
package com.fendevan.template.ui.discovery

import template.binding.CollectionModelBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.common.CommonApplication
import com.fendevan.common.utils.MapUtils
import com.fendevan.template.R
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class TemplateCollectionModel :
    ViewBindingEpoxyModel<CollectionModelBinding>() {

    /**
     * Must be assigned before binding, because bindViewBinding reads it unconditionally.
     */
    lateinit var collectionBean: TemplateCollection

    var clickCallback: (() -> Unit)? = null

    override fun CollectionModelBinding.bindViewBinding() {
        tvName.text = collectionBean.name
        Glide.with(root.context)
            .z(collectionBean.icon)
            .g0(R.drawable.template_placeholder_bg)
            .n(R.drawable.template_placeholder_bg)
            .diskCacheStrategy(DiskCacheStrategy.a)
            .into(ivIcon)

        root.setOnClickListener {
            // analytics
            CommonApplication.getInstance().eventTracker.trackEvent(
                "Promotion", "Collection",
                MapUtils.paramsOf(
                    "id_Android" to collectionBean.uniqueId,
                    "Value_Android" to collectionBean.name
                )
            )
            // Tracking runs first, so the event is logged even when clickCallback is null.
            clickCallback?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_collection_model
}
