/*
 * Epoxy model for one cell of the color row. An empty color string draws the plus icon; any other
 * value draws a swatch with a remove mark. Taps go to ItemListener: add taps come from the plus
 * icon and removal taps from the whole cell.
 */
package com.fendevan.editorwidget.color

import android.graphics.Color
import android.text.TextUtils
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.ColorCardBinding

@EpoxyModelClass
abstract class ColorItemModel : ViewBindingEpoxyModelWithHolder<ColorCardBinding>() {

    @EpoxyAttribute
    var listener: ItemListener? = null

    @EpoxyAttribute
    var color: String = ""

    override fun ColorCardBinding.onBind() {
        // The add state clears the root click listener, so a recycled view that last showed a
        // swatch stops sending onItemClick.
        if (TextUtils.isEmpty(color)) {
            //需要显示加号
            ivColor.isVisible = false
            ivRemove.isVisible = false
            ivAdd.isVisible = true
            ivAdd.setOnClickListener { listener?.onAddClick() }
            root.setOnClickListener(null)
        } else {
            ivColor.isVisible = true
            ivRemove.isVisible = true
            ivAdd.isVisible = false
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // color must be a form such as "#RRGGBB".
            ivColor.setBackgroundColor(Color.parseColor(color))
            root.setOnClickListener { listener?.onItemClick(color) }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.editor_item_add_color

    interface ItemListener {
        fun onAddClick()

        fun onItemClick(color: String)
    }
}
