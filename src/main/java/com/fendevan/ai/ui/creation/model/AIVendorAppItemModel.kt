/*
 * Binds one app tile: its title, a cover image and a tap handler. The cover comes from imageUrl
 * when it is not empty, otherwise from placeholderRes, otherwise it is cleared.
 */
package com.fendevan.ai.ui.creation.model

import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ItemAiVendorAppBinding

@EpoxyModelClass(layout = R.layout.item_ai_vendor_app)
abstract class AIVendorAppItemModel : ViewBindingEpoxyModel<ItemAiVendorAppBinding>() {

    @EpoxyAttribute
    var title: String = ""

    /**
     * An empty string selects the local drawable path.
     */
    @EpoxyAttribute
    var imageUrl: String = ""

    @DrawableRes
    @EpoxyAttribute
    var placeholderRes: Int = -1

    /**
     * Left out of hashing and toString, so a new lambda does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
    var clickCallback: (() -> Unit)? = null

    override fun bindViewBinding(binding: ItemAiVendorAppBinding) {
        binding.tvAIVendorApp.text = title
        // A remote image wins over the local drawable; -1 means no drawable.
        if (imageUrl.isNotEmpty()) {
            Glide.with(binding.root.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(binding.ivCover)
        } else if (placeholderRes != -1) {
            // A local drawable needs no disk cache, so none is kept for it.
            Glide.with(binding.root.context)
                .load(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivCover)
        } else {
            // Clearing cancels any pending load on this recycled view, so an earlier tile's image
            // cannot land here later.
            Glide.with(binding.root.context).clear(binding.ivCover)
            binding.ivCover.setImageDrawable(null)
        }
        // Set on every bind, which replaces the listener of any earlier item that used this view.
        binding.root.setOnClickListener { clickCallback?.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.item_ai_vendor_app
}
