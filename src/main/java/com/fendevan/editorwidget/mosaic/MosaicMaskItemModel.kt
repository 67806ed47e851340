/*
 * Epoxy list item that shows one mosaic mask icon. It dims the icon and hides the selection marker
 * unless the item is selected, and sends container taps to the click callback.
 */
package com.fendevan.editorwidget.mosaic

import android.view.View
import androidx.annotation.DrawableRes
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.ImageTypeItemBinding
import app.ixvaza.StrokeStyles

abstract class MosaicMaskItemModel : ViewBindingEpoxyModelWithHolder<ImageTypeItemBinding>() {

    var isSelected: Boolean = false

    @DrawableRes
    var iconRes: Int = 0

    var tintColor: Int = 0

    /**
     * Must be assigned before binding, because onBind reads it when it wires the tap handler.
     */
    lateinit var clickListener: () -> Unit

    override fun ImageTypeItemBinding.onBind() {
        ivType.setImageResource(iconRes)
        ivType.alpha = if (isSelected) 1.0f else 0.3f
        viewSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        container.setOnClickListener { clickListener.invoke() }

        // Zero means no tint, so the selection view keeps its default stroke.
        if (tintColor != 0) {
            StrokeStyles.applyStroke(
                viewSelected,
                null,
                tintColor
            )
        }
    }

    override fun getDefaultLayout(): Int = R.layout.editor_menu_mosaic_item_mask
}
