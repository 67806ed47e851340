/*
 * Epoxy model for a single empty-state row that shows the text attribute as it is.
 */
package editor.subtitle.fonts

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.FontEmptyBinding

@EpoxyModelClass
abstract class FontEmptyModel : ViewBindingEpoxyModel<FontEmptyBinding>() {
    @EpoxyAttribute
    var text: String? = null

    /**
     * Each bind overwrites the old text, even with null, so a recycled view never keeps an earlier
     * message.
     */
    override fun bindViewBinding(binding: FontEmptyBinding): Unit = with(binding) {
        tvText.text = text
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_empty_item
    }
}
