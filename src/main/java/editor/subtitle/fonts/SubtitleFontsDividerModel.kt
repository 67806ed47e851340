/*
 * Epoxy model for a divider row in the subtitle font list, inflated from its own layout.
 */
package editor.subtitle.fonts

import app.editor.binding.EditorSubtitleFontsDividerItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class SubtitleFontsDividerModel : ViewBindingEpoxyModel<EditorSubtitleFontsDividerItemBinding>() {
    override val layoutRes: Int
        get() = R.layout.editor_subtitle_fonts_divider_item

    @EpoxyAttribute
    var title: String? = null

    /**
     * Binding changes nothing, so the title attribute does not reach the view.
     */
    override fun bindViewBinding(binding: EditorSubtitleFontsDividerItemBinding) {

    }
}
