/*
 * Binds one blur-type item from attributes set by the controller: icon, label, selection marker,
 * divider and click action. The marker and divider switch between VISIBLE and GONE, so hidden
 * views take no space. The stroke tint is applied only when the color is non-zero.
 */
package com.fendevan.editorwidget.blur

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import editor.binding.TypeItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ixvaza.StrokeStyles

@EpoxyModelClass
abstract class BlurTypeItemModel : ViewBindingEpoxyModelWithHolder<TypeItemBinding>() {

    @DrawableRes
    @EpoxyAttribute
    var iconRes: Int = 0

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var tintColor: Int = 0

    @EpoxyAttribute
    var dividerVisible: Boolean = false

    @StringRes
    @EpoxyAttribute
    var nameRes: Int = 0

    /**
     * This must be assigned before the item is tapped, because reading an unset lateinit property
     * throws.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun getDefaultLayout(): Int {
        return R.layout.editor_menu_blur_type_item
    }

    override fun TypeItemBinding.onBind() {
        typeIcon.setImageResource(iconRes)
        typeText.setText(nameRes)
        selectedView.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listener reads clickListener at tap time, not at bind time.
        container.setOnClickListener {
            clickListener()
        }

        dividerView.visibility = if (dividerVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A tint of 0 means no color was chosen, so the stroke call is skipped.
        if (tintColor != 0) {
            StrokeStyles.applyLayerStroke(
                selectedView,
                0,
                null,
                tintColor
            )
        }
    }
}
