/*
 * Epoxy model for one collection card: onBind shows the collection's name, loads its icon with
 * Glide and makes the whole card clickable; a tap first logs an analytics event with the
 * collection's id and name, then calls the optional clickListener.
 */
package com.fendevan.template.ui.discovery

import android.view.View
import app.common.CommonApplication
import app.template.binding.CollectionCardBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.template.R
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class CollectionItemModel : ViewBindingEpoxyModelWithHolder<CollectionCardBinding>() {

    @EpoxyAttribute
    lateinit var collectionBean: TemplateCollection

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    private fun onClick(v: View) {
        CommonApplication.instance.appModule.logEventWithParams(
            "Promotion",
            "Collection",
            hashMapOf("id_Android" to collectionBean.uniqueId, "Value_Android" to collectionBean.name)
        )
        clickListener?.invoke()
    }

    override fun CollectionCardBinding.onBind() {
        tvCollection.text = collectionBean.name
        // The placeholder drawable covers both loading and a failed load; ALL caches both source
        // and transformed images on disk.
        Glide.with(root.context)
            .load(collectionBean.icon)
            .placeholder(R.drawable.template_placeholder_bg)
            .error(R.drawable.template_placeholder_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivCollection)
        root.setOnClickListener(this@CollectionItemModel::onClick)
    }

    override fun getDefaultLayout(): Int = R.layout.item_collection_model
}
