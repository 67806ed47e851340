/*
 * Draws one hue swatch in the HSL colour grid as an Epoxy model bound to FilterSelectBinding. On
 * bind, a selected swatch shows a filled circle, and an unselected one shows a 1.5dp outlined ring
 * plus an optional changed marker. Each tap on the root runs clickListener and then reports the
 * tap to a RapidTapDetector built with 2, whose callback forwards to multipleClickListener. Both
 * listeners are lateinit, so they must be assigned before the first tap.
 */
package com.fendevan.filter.manage.widget.hsl

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import app.filter.binding.FilterSelectBinding
import com.fendevan.common.widget.RapidTapDetector
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPx

abstract class FilterHSLColorItem : ViewBindingEpoxyModelWithHolder<FilterSelectBinding>() {
    @ColorInt
    var color: Int = 0

    var selected = false
    var changed = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the
     * model's creator must always set it.
     */
    lateinit var clickListener: () -> Unit
    lateinit var multipleClickListener: () -> Unit

    private val clickThrottle = RapidTapDetector(2) {
        onMultipleClick(it)
    }

    private fun onRootClick(view: View) {
        clickListener()
        // The plain click listener runs first, then the tap is counted, so a multi-tap also
        // delivers its single-click callbacks.
        clickThrottle.onTap()
    }

    private fun onMultipleClick(taps: Int) {
        multipleClickListener()
    }

    override fun FilterSelectBinding.onBind() {
        flSelected.setVisibility(if (selected) View.VISIBLE else View.GONE)
        flUnselected.setVisibility(if (!selected) View.VISIBLE else View.GONE)

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setSize(1, 1)
        if (selected) {
            shape.setColor(color)
            viewSelectColor.setBackground(shape)
        } else {
            // A fully transparent fill leaves only the stroke visible, which gives an outlined
            // ring in the hue's colour.
            shape.setColor(0x00000000)
            shape.setStroke(1.5f.dpToPx(), color)
            viewUnselectColor.setBackground(shape)
            ivChanged.visibility = if (changed) View.VISIBLE else View.GONE

        }
        root.setOnClickListener { onRootClick(it) }
    }

    override fun getDefaultLayout() = R.layout.item_filter_hsl_color
}
