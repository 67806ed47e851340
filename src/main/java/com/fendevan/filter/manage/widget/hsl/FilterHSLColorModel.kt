/*
 * An Epoxy model that shows one color swatch: a filled oval in `color` when `selected`, or else a
 * transparent oval outlined in that color, with `d` shown when `changed` is true. Each click on
 * the root calls `clickListener` and then informs `multiClickHelper`.
 */
package com.fendevan.filter.manage.widget.hsl

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import binding.FilterPublishState
import com.fendevan.common.widget.MultiClickHelper
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ext.dpToPixels

abstract class FilterHSLColorModel : ViewBindingEpoxyModel<FilterPublishState>() {

    lateinit var clickListener: () -> Unit
    lateinit var multipleClickListener: () -> Unit
    var selected = false
    var changed = false
    @ColorInt
    var color = 0

    /**
     * The lambda reads `multipleClickListener` only when invoked, so it may be assigned after
     * construction, but it must be set before the helper calls it.
     */
    private val multiClickHelper = MultiClickHelper(2, { multipleClickListener.invoke() })

    private fun onItemClick(v: View) {
        clickListener.invoke()
        multiClickHelper.onClick()
    }

    override fun FilterPublishState.bindViewBinding() {
        b.isVisible = selected
        c.isVisible = !selected
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        // A 1x1 intrinsic size is enough, because a background drawable is stretched to the view's
        // bounds.
        drawable.setSize(1, 1)

        if (selected) {
            drawable.setColor(color)
            e.background = drawable
        } else {
            drawable.setColor(Color.TRANSPARENT)
            // A 1.5dp ring in the swatch color marks an unselected item.
            drawable.setStroke(1.5f.dpToPixels(), color)
            g.background = drawable
            d.isVisible = changed
        }

        root.setOnClickListener { v: View ->
            onItemClick(v)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_filter_hsl_color
    }

}
