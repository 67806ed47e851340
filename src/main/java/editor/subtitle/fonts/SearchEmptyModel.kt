/*
 * Epoxy model for the no-results state of a font search; it binds nothing, so the layout shows
 * exactly as inflated.
 */
package editor.subtitle.fonts

import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.EmptyStateBinding

@EpoxyModelClass
abstract class SearchEmptyModel : ViewBindingEpoxyModel<EmptyStateBinding>() {
    override fun bindViewBinding(binding: EmptyStateBinding): Unit = with(binding) {

    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_search_empty
    }
}
