/*
 * Models a color swatch in the bottom menu. On each bind it paints b with cardColor and sends root
 * clicks to clickListener.
 */
package app.bottommenu

import androidx.annotation.ColorInt
import app.callback.NoArgFunction
import app.editor.binding.ColorMenuItemBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class ColorMenuItemModel : ViewBindingEpoxyModel<ColorMenuItemBinding>() {

    /**
     * This is read only when the root is clicked, so it must be assigned before the first click.
     */
    lateinit var clickListener: NoArgFunction

    @ColorInt
    var cardColor: Int = 0

    override fun ColorMenuItemBinding.bind() {
        b.setCardBackgroundColor(cardColor)
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_color
}
