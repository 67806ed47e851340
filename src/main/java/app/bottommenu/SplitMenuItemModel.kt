/*
 * Models a split bottom-menu entry that only supplies its layout. Bind leaves the views untouched,
 * and the model holds no state.
 */
package app.bottommenu

import app.editor.binding.SplitMenuItemBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class SplitMenuItemModel : ViewBindingEpoxyModel<SplitMenuItemBinding>() {
    override fun SplitMenuItemBinding.bind() {
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_split
}
