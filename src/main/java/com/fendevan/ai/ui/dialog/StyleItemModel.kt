/*
 * Epoxy model for one picture cell in a style grid, binding a cover image, a title, a selected
 * look and a click action into a TitleCoverBinding. Selection drives the cover margin, the frame's
 * selected state and the title's opacity.
 */
package com.fendevan.ai.ui.dialog

import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.ai.R
import com.fendevan.ai.request.model.ImageType
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.ext.dpToPixelsInt
import ui.binding.TitleCoverBinding

@EpoxyModelClass
abstract class StyleItemModel : ViewBindingEpoxyModel<TitleCoverBinding>() {
    @EpoxyAttribute
    var position = 0

    @EpoxyAttribute
    var title = ""

    @EpoxyAttribute
    var imageUrl = ""

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var type = ""

    @EpoxyAttribute
    var onClick: (() -> Unit)? = null
    override fun bindViewBinding(binding: TitleCoverBinding) = with(binding) {
        val params = cvCover.layoutParams as FrameLayout.LayoutParams
        // A selected cover is inset 2dp on every side. The unselected case sets 0 explicitly
        // because bound views are reused and would otherwise keep an old inset.
        params.setMargins(
            if (selected) 2.dpToPixelsInt() else 0,
            if (selected) 2.dpToPixelsInt() else 0,
            if (selected) 2.dpToPixelsInt() else 0,
            if (selected) 2.dpToPixelsInt() else 0
        )
        cvCover.layoutParams = params
        flCover.isSelected = selected
        tvTitle.alpha = if (selected) 1f else 0.3f
        tvTitle.text = title
        Glide.with(root.context).load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
            .into(ivCover)
        // SVG items get an extra mask layer over the image, and any other type hides it.
        if (type == ImageType.SVG.type) {
            ivImageMask.visibility = View.VISIBLE
        } else {
            ivImageMask.visibility = View.GONE
        }
        // The listener is set again on every bind, so a reused view runs the current model's
        // onClick.
        root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.ai_choose_style_item
}
