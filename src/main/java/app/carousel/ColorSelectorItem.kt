/*
 * Epoxy model that draws one color swatch: both swatch views are painted with color, and the
 * selected flag shows either the selected frame or the unselected view, never both. A tap anywhere
 * on the root is forwarded to clickListener.
 */
package app.carousel

import android.view.View
import androidx.annotation.ColorInt
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.SelectionOverlayBinding

abstract class ColorSelectorItem : ViewBindingEpoxyModelWithHolder<SelectionOverlayBinding>() {

    /**
     * Must be assigned before the bound view can be tapped, otherwise the lateinit access in
     * handleClick throws.
     */
    lateinit var clickListener: () -> Unit

    @ColorInt
    var color: Int = 0

    var selected = false

    var locked = false

    override fun SelectionOverlayBinding.onBind() {
        root.setOnClickListener(::handleClick)
        viewSelected.setBackgroundColor(color)
        viewUnselected.setBackgroundColor(color)
        flSelected.setVisibility(if (selected) View.VISIBLE else View.GONE)
        viewUnselected.setVisibility(if (selected) View.GONE else View.VISIBLE)
    }

    private fun handleClick(view: View?) {
        clickListener.invoke()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_picture_color_item_color
    }
}
