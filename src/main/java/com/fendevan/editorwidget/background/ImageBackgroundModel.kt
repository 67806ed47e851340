/*
 * Binds one tile of the image-background list. The tile shows either a bundled drawable or a file
 * loaded by Glide. A selected tile gets a highlighted background, plus a delete button when it is
 * deletable. Both taps are forwarded to the supplied lambdas.
 */
package com.fendevan.editorwidget.background

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.j_2
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.ImageItemBinding
import transformation.RoundCornerTransformation

abstract class ImageBackgroundModel : ViewBindingEpoxyModelWithHolder<ImageItemBinding>() {

    @EpoxyAttribute
    var imagePath: String? = null

    @EpoxyAttribute
    @DrawableRes
    var imageRes: Int = 0

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    lateinit var deleteClickListener: () -> Unit

    @EpoxyAttribute
    var deletable: Boolean = true

    override fun ImageItemBinding.onBind() {
        // A non-zero resource wins over imagePath. Clearing Glide first cancels any load left from
        // a recycled binding, which could otherwise replace the resource. If both are empty, the
        // image view is left as it was.
        if (imageRes != 0) {
            Glide.with(image).clear(image)
            image.setImageResource(imageRes)
        } else if (!imagePath.isNullOrEmpty()) {
            Glide.with(image).load(imagePath).override(
                58.dpToPxInt(), 58.dpToPxInt()
            ).centerCrop()
                .transform(j_2(), RoundCornerTransformation(4.dpToPxInt(), 0))
                .into(image)
        }
        // The delete icon needs the tile to be both selected and deletable.
        ivDelete.isVisible = selected && deletable
        ivDelete.setOnClickListener { deleteClickListener.invoke() }
        image.setOnClickListener { clickListener.invoke() }

        if (selected) {
            content.setBackgroundResource(
                R.drawable.background_image_selected_bg
            )
        } else {
            content.background = null
        }
    }

    override fun getDefaultLayout() = R.layout.item_image_background
}
