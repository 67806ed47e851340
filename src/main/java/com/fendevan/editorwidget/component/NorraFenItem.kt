/*
 * Binds one list item: it sets the root width, renders the SVG text in imagePath into ivImage,
 * sends image taps to clickAction and shows or hides the selection marker, reading all four fields
 * on each bind.
 */
package com.fendevan.editorwidget.component

import androidx.core.view.isVisible
import databinding.EditorDesignCompinentItemBinding
import app.ext.dpToPixelsInt
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import svg.cache.BitmapRenderer
import svg.cache.SvgCache

abstract class NorraFenItem :
    ViewBindingEpoxyModel<EditorDesignCompinentItemBinding>() {

    var clickAction: (() -> Unit)? = null

    var imagePath: String = ""

    var width: Int = 1

    var isSelected: Boolean = false

    override fun bindViewBinding(binding: EditorDesignCompinentItemBinding) {
        binding.root.apply {
            val lp = layoutParams
            // The width is written into the layout params as a raw pixel value, and the field
            // defaults to 1.
            lp.width = this@NorraFenItem.width
            layoutParams = lp
        }

        // If loading or rendering returns null, ivImage stays empty.
        binding.ivImage.setImageDrawable(null)
        val dimensions = SvgCache.loadFromString(imagePath)
        dimensions?.let {
            // The bitmap is rendered at 50 dp converted to pixels for the current screen density.
            BitmapRenderer.render(
                it, 50.dpToPixelsInt(), 0
            )?.let { image ->
                binding.ivImage.setImageBitmap(image)
            }

        }
        // A null clickAction makes the tap do nothing.
        binding.ivImage.setOnClickListener { clickAction?.invoke() }

        // This is set on every bind so that a recycled view does not keep the marker from an
        // earlier item.
        binding.ivSelected.isVisible = isSelected
    }

    override fun getDefaultLayout(): Int = R.layout.editor_design_compinent_item
}
