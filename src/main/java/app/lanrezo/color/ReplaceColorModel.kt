/*
 * Epoxy model that shows a name in a fixed row layout and forwards a tap anywhere on the row to an
 * optional callback.
 */
package app.lanrezo.color

import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.EditNameBinding
import callback.UnitCallback

abstract class ReplaceColorModel : ViewBindingEpoxyModelWithHolder<EditNameBinding>() {

    @EpoxyAttribute
    var clickListener: UnitCallback<Unit>? = null

    @EpoxyAttribute
    var text: String = ""

    override fun EditNameBinding.onBind(): Unit = let { binding ->
        binding.tvName.text = text
        binding.root.setOnClickListener {
            // If no listener was set, the tap does nothing.
            clickListener?.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_replace_color_item_default_lanrezo
    }
}
