/*
 * Epoxy model for one background image tile: it shows either a bundled drawable or an image loaded
 * by Glide from a path. It also toggles the selection and delete icons and forwards taps to the
 * supplied listeners.
 */
package com.fendevan.editorwidget.background

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.fendevan.editorwidget.R
import app.editor.binding.ImageItemBinding
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class ImageItem : ViewBindingEpoxyModel<ImageItemBinding>() {

    var imagePath: String? = null

    /**
     * 0 means no drawable; any nonzero value takes priority over imagePath.
     */
    @DrawableRes
    var drawableRes: Int = 0

    var selected: Boolean = false

    lateinit var clickListener: () -> Unit

    lateinit var deleteClickListener: () -> Unit

    var deletable: Boolean = true

    override fun bindViewBinding(binding: ImageItemBinding) {
        if (drawableRes != 0) {
            // Clearing cancels any Glide load still pending on this reused view, so it cannot
            // overwrite the resource set next.
            Glide.with(binding.ivImage).clear(binding.ivImage)
            binding.ivImage.setImageResource(drawableRes)
        } else {
            val path = imagePath
            // With neither a drawable nor a non-empty path, no image is set here.
            if (!path.isNullOrEmpty()) {
                Glide.with(binding.ivImage).load(path).d().into(binding.ivImage)
            }
        }
        binding.ivSelected.isVisible = selected
        // The delete icon shows only when selected and deletable are both true, so selected=true
        // with deletable=false hides it.
        binding.ivDelete.isVisible = selected && deletable
        binding.ivDelete.setOnClickListener {
            deleteClickListener()
        }
        binding.ivImage.setOnClickListener {
            clickListener()
        }
        binding.container.isSelected = selected
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_image_background
    }
}
