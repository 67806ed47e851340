/*
 * Binds one vendor entry into an Epoxy row: title and subtitle text, an image loaded with Glide,
 * and a tap handler. A non-empty imageUrl takes priority over imageResId, and every property is
 * read only when the row is bound.
 */
package app.epoxy.aivendor

import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.VendorAppBinding

abstract class VendorAppItem : ViewBindingEpoxyModel<VendorAppBinding>() {

    var title: String = ""

    var subtitle: String = ""

    /**
     * -1 means there is no drawable resource.
     */
    var imageResId: Int = -1

    var imageUrl: String = ""

    var clickListener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.ai_item_vendor_app

    override fun bindViewBinding(binding: VendorAppBinding) {
        binding.title.text = title
        binding.subtitle.text = subtitle

        // If neither source is set, nothing is loaded into the image view.
        if (imageUrl.isNotEmpty()) {
            Glide.with(binding.root.context)
                .load(imageUrl)
                .transform(RoundedCorners(8.dpToPixelsInt()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(binding.image)
        } else if (imageResId != -1) {
            Glide.with(binding.root.context)
                .load(imageResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.image)
        }

        // The listener is read on each tap, so a null clickListener makes taps do nothing.
        binding.root.setOnClickListener {
            clickListener?.invoke()
        }
    }

}
