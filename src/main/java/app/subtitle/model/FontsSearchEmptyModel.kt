/*
 * Epoxy model that only inflates the font-search empty layout and binds nothing.
 */
package app.subtitle.model

import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.EmptyStateBinding

@EpoxyModelClass
abstract class FontsSearchEmptyModel : ViewBindingEpoxyModelWithHolder<EmptyStateBinding>() {
    /**
     * Nothing to bind, since the layout holds fixed content.
     */
    override fun EmptyStateBinding.onBind() {
    }

    override fun getDefaultLayout(): Int = R.layout.editor_subtitle_fonts_search_empty
}
