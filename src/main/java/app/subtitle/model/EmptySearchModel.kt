/*
 * An Epoxy row shown when a font search finds nothing: binding puts the keyword into a localized
 * message and sends the button tap to the optional callback.
 */
package app.subtitle.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.TellUsBinding

@EpoxyModelClass
abstract class EmptySearchModel(
) : ViewBindingEpoxyModelWithHolder<TellUsBinding>() {

    @EpoxyAttribute
    var keyword: String? = null

    @EpoxyAttribute
    var emptyClickAction: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.editorl_seach_font_empty
    }

    override fun TellUsBinding.onBind() {
        val context = root.context
        // The keyword fills the string resource's format argument, and a null keyword is still
        // passed to the formatter as that argument.
        val emptyText = context.getString(
            R.string.editor_search_font_empty,
            keyword,
        )
        title.text = emptyText
        tellUsButton.setOnClickListener {
            emptyClickAction?.invoke()
        }
    }
}
