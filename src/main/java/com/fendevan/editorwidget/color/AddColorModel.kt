/*
 * Shows one tile in a color picker list: an add button when the color is empty, or a swatch with a
 * remove icon otherwise. Clicks go to the listener as an add request or as the clicked color
 * string.
 */
package com.fendevan.editorwidget.color

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import app.editor.binding.ColorItemBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class AddColorModel : ViewBindingEpoxyModel<ColorItemBinding>() {

    var listener: Listener? = null
    /**
     * Empty means the add tile. Otherwise the value must be a string Color.parseColor accepts,
     * such as "#FF0000", or binding throws IllegalArgumentException.
     */
    var color = ""

    override fun getDefaultLayout(): Int {
        return R.layout.editor_item_add_color
    }

    override fun bindViewBinding(binding: ColorItemBinding): Unit = with(binding) {
        if (TextUtils.isEmpty(color)) {
            with(ivColor) {
                isVisible = false
            }
            with(ivRemove) {
                isVisible = false
            }
            with(ivAdd) {
                isVisible = true
                setOnClickListener { onAddClick(it) }
            }
            // Clears the root click handler that a recycled view may still hold from a swatch, so
            // the add tile never reports a stale color.
            root.setOnClickListener(null)
        } else {
            with(ivColor) {
                isVisible = true
            }
            with(ivRemove) {
                isVisible = true
            }
            with(ivAdd) {
                isVisible = false
            }
            ivColor.setBackgroundColor(Color.parseColor(color))
            root.setOnClickListener { onItemClick(it) }
        }

    }

    private fun onAddClick(view: View) {
        listener?.onAdd()
    }

    private fun onItemClick(view: View) {
        // Reads the color at click time, so it reports whatever the model currently holds.
        listener?.onColorClick(color)
    }

    interface Listener {
        fun onColorClick(color: String)

        fun onAdd()
    }
}
