/*
 * An Epoxy model for a color-only style option: six swatches, selection outlines, and a shuffle
 * row shown only when the option is selected. Clicks on the root go to clickListener. Unlike
 * StyleAllItem, it binds no text and no pro badge.
 */
package app.style

import android.graphics.Color
import android.view.View
import callback.UnitCallback
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.ColorStyleItemBinding

abstract class StyleColorItem : ViewBindingEpoxyModelWithHolder<ColorStyleItemBinding>() {

    var selected: Boolean = false
    lateinit var clickListener: UnitCallback<Unit>
    var colors: List<String> = emptyList()
    var label: String = ""

    override fun ColorStyleItemBinding.onBind() {
        viewSelectedOutBg.visibility = if (selected) View.VISIBLE else View.GONE
        viewSelectedInBg.visibility = if (selected) View.VISIBLE else View.GONE
        llColorShuffle.root.visibility = if (selected) View.VISIBLE else View.GONE
        // Needs six parsable color strings; a shorter list throws IndexOutOfBoundsException during
        // bind.
        color1.setBackgroundColor(Color.parseColor(colors[0]))
        color2.setBackgroundColor(Color.parseColor(colors[1]))
        color3.setBackgroundColor(Color.parseColor(colors[2]))
        color4.setBackgroundColor(Color.parseColor(colors[3]))
        color5.setBackgroundColor(Color.parseColor(colors[4]))
        color6.setBackgroundColor(Color.parseColor(colors[5]))
        // clickListener is lateinit and read inside the lambda, so an unset listener fails on
        // click rather than on bind.
        root.setOnClickListener { clickListener.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.material_style_item_color
}
