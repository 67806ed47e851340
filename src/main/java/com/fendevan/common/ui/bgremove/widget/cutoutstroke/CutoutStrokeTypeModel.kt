/*
 * Binds one cutout stroke type tile: it shows an icon, shows the selection overlay only when
 * selected, and forwards taps on the click area to clickListener. When tintColor is nonzero, the
 * overlay is stroked with that colour through StrokeStyles.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke

import android.view.View
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ui.binding.CutoutStrokeTypeBinding
import app.ixvaza.StrokeStyles

@EpoxyModelClass
abstract class CutoutStrokeTypeModel :
    ViewBindingEpoxyModelWithHolder<CutoutStrokeTypeBinding>() {

    @EpoxyAttribute
    @DrawableRes
    var imageResId: Int = 0

    @EpoxyAttribute
    var tintColor: Int = 0

    /**
     * lateinit, so it must be set before the first tap; tapping an unset model throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    @set:JvmName("updateClickListener")
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    @get:JvmName("isSelected")
    var selected: Boolean = false

    override fun CutoutStrokeTypeBinding.onBind() {

        imageView.setImageResource(imageResId)

        val selectedView = viewSelected

        // GONE rather than INVISIBLE, so an unselected overlay takes no layout space.
        selectedView.visibility = if (selected) View.VISIBLE else View.GONE

        clickArea.setOnClickListener(this@CutoutStrokeTypeModel::onItemClicked)
        // Zero means no tint, and then the overlay's stroke is not touched on this bind.
        if (tintColor != 0) {
            StrokeStyles.applyStroke(selectedView, null, tintColor)
        }

    }

    private fun onItemClicked(view: View) {
        clickListener.invoke()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_bg_remove_cutout_stroke_type
    }
}
