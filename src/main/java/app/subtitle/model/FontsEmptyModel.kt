/*
 * Epoxy model for the empty font list. On bind, favoriteTab picks the icon and title. Outside the
 * favorites tab it also shows an import link that calls importFontAction.
 */
package app.subtitle.model

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.EmptyFontBinding

@EpoxyModelClass
abstract class FontsEmptyModel : ViewBindingEpoxyModelWithHolder<EmptyFontBinding>() {

    @EpoxyAttribute
    var importFontAction: (() -> Unit)? = null

    @EpoxyAttribute
    var favoriteTab = true

    override fun EmptyFontBinding.onBind() {
        emptyIcon.setImageResource(if (favoriteTab) R.drawable.editor_icon_favorite_fonts_empty else R.drawable.editor_icon_my_fonts_empty)
        titleText.setText(if (favoriteTab) R.string.editor_font_favorite_empty else R.string.editor_font_my_font_empty)
        importFontText.isVisible = !favoriteTab
        // The listener is attached even while the link is hidden, and a null importFontAction
        // makes the tap do nothing.
        importFontText.setOnClickListener {
            importFontAction?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.editor_subtitle_fonts_empty
}
