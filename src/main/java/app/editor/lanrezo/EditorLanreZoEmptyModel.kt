/*
 * Epoxy model for an empty-state row; text must be set before binding, and null leaves the row's
 * text blank.
 */
package app.editor.lanrezo

import app.editor.binding.LanreZoEmptyBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class EditorLanreZoEmptyModel : ViewBindingEpoxyModel<LanreZoEmptyBinding>() {
    override fun getDefaultLayout(): Int = R.layout.editor_lanrezo_empty_item

    var text: String? = null

    override fun bindViewBinding(binding: LanreZoEmptyBinding): Unit = with(binding) {
        emptyText.text = text
    }
}
