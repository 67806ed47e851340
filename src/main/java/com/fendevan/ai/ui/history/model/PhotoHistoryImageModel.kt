/*
 * Epoxy model for one image cell: on bind it loads imageUrl into the cover view and forwards taps
 * on the whole cell to clickCallback.
 */
package com.fendevan.ai.ui.history.model

import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.ai.utils.ImageLoader
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.CoverBinding

@EpoxyModelClass
abstract class PhotoHistoryImageModel : ViewBindingEpoxyModel<CoverBinding>() {

    @EpoxyAttribute
    var clickCallback: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var imageUrl: String = ""

    override fun bindViewBinding(binding: CoverBinding) {
        ImageLoader.loadImage(imageUrl, binding.ivCover)
        binding.root.setOnClickListener {
            // The callback is optional; when none is set, a tap does nothing.
            clickCallback?.invoke()
        }
    }

    override fun getDefaultLayout() = R.layout.ai_item_genertate_photo_history_image
}
