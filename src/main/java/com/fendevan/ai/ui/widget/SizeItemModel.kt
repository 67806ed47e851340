/*
 * An Epoxy model that binds one size option: a rectangle shaped to the width-to-height ratio, or
 * else an icon, plus a label, a selection state and a click handler. The Epoxy builder sets each
 * attribute before bindViewBinding reads them.
 */
package com.fendevan.ai.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.SizeRectBinding
import app.ext.dpToPixelsInt

@EpoxyModelClass
abstract class SizeItemModel : ViewBindingEpoxyModel<SizeRectBinding>() {

    @EpoxyAttribute
    var marginStart: Int = 0

    @EpoxyAttribute
    var width: Int = 0

    @EpoxyAttribute
    var height: Int = 0

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var text: String = ""

    @EpoxyAttribute
    var imageRes: Int? = null

    @EpoxyAttribute
    var onClick: (() -> Unit)? = null

    private fun onItemClicked(model: SizeItemModel, view: View) {
        model.onClick?.invoke()
    }

    override fun bindViewBinding(binding: SizeRectBinding) {
        // The box side is 28 dp for square sizes and 32 dp otherwise; the longer side keeps that
        // length and the shorter one is scaled. Example: 16 by 9 gives a ratio of about 1.78, so
        // at 1 px per dp the rectangle is 32 by 18, and 9 by 16 gives 18 by 32.
        var rectWidth = (if (width == height) 28 else 32).dpToPixelsInt()
        // The start margin set next is a fixed 12 dp whenever marginStart is non-zero, whatever
        // its value.
        var rectHeight = rectWidth

        (binding.root.layoutParams as RecyclerView.LayoutParams).setMargins(
            if (marginStart != 0) 12.dpToPixelsInt() else 0,
            0,
            0,
            0
        )
        // Real dimensions take priority over imageRes; with neither, both the rectangle and the
        // icon are hidden.
        if (width > 0 && height > 0) {
            val ratio = width.toFloat() / height.toFloat()

            if (ratio > 1) {
                rectHeight = (rectWidth / ratio).toInt()
            } else if (ratio < 1) {
                rectWidth = (rectHeight * ratio).toInt()
            }
            binding.sizeRect.visibility = View.VISIBLE
            binding.sizeIcon.visibility = View.GONE
            val rectLayoutParams = binding.sizeRect.layoutParams
            rectLayoutParams.width = rectWidth
            rectLayoutParams.height = rectHeight
            binding.sizeRect.layoutParams = rectLayoutParams
        } else if (imageRes != null) {
            binding.sizeRect.visibility = View.GONE
            binding.sizeIcon.visibility = View.VISIBLE
            imageRes?.let {binding.sizeIcon.setImageResource(it) }
        } else {
            binding.sizeRect.visibility = View.GONE
            binding.sizeIcon.visibility = View.GONE
        }
        binding.sizeText.text = text

        binding.sizeLayout.isSelected = selected
        // Unselected labels are drawn at 30% opacity.
        binding.sizeText.alpha = if (selected) 1.0f else 0.3f

        binding.root.setOnClickListener { onItemClicked(this, it) }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.ai_view_size_item
    }
}
