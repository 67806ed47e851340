/*
 * Epoxy row for a replace-color entry: the title shows text and the action button shows an
 * optional label, each view wired to its own optional click listener.
 */
package app.editor.replacecolor

import androidx.annotation.StringRes
import app.callback.NoArgFunction
import app.editor.binding.ReplaceColorItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class ReplaceColorItem : ViewBindingEpoxyModel<ReplaceColorItemBinding>() {

    @EpoxyAttribute
    var primaryClickListener: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var secondaryClickListener: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    @StringRes
    var labelResId: Int? = null

    @EpoxyAttribute
    var text: String = ""

    override val layoutId: Int
        get() = R.layout.editor_replace_color_item_default_lanrezo

    /**
     * Listeners are set on every bind and do nothing when null; when labelResId is null the
     * action's text is left as the layout or an earlier bind set it.
     */
    override fun bindViewBinding(binding: ReplaceColorItemBinding) {
        binding.title.text = text
        binding.title.setOnClickListener {
            primaryClickListener?.invoke()
        }
        binding.action.setOnClickListener {
            secondaryClickListener?.invoke()
        }
        labelResId?.let { binding.action.setText(it) }
    }
}
