/*
 * Models a stub bottom-menu entry whose only setting is width, applied to b on each bind.
 */
package app.bottommenu

import app.editor.binding.StubMenuItemBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class StubMenuItemModel : ViewBindingEpoxyModel<StubMenuItemBinding>() {

    var width: Int = 1

    override fun StubMenuItemBinding.bind() {
        val layoutParams = b.layoutParams
        layoutParams.width = width
        // Assigning the params back, rather than only mutating them, requests a new layout so the
        // width takes effect.
        b.layoutParams = layoutParams
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_stub
}
