/*
 * Epoxy model for an empty font list that serves two modes with one layout. favoriteMode picks the
 * icon and the title. Only the other mode shows the import button, whose taps go to
 * importClickListener.
 */
package editor.subtitle.fonts

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.FavoriteEmptyBinding

@EpoxyModelClass
abstract class FavoriteEmptyModel : ViewBindingEpoxyModel<FavoriteEmptyBinding>() {
    @EpoxyAttribute
    var importClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var favoriteMode: Boolean = true

    override fun bindViewBinding(binding: FavoriteEmptyBinding): Unit = with(binding) {
        ivEmpty.setImageResource(if (favoriteMode) R.drawable.editor_icon_favorite_fonts_empty else R.drawable.editor_icon_my_fonts_empty)
        tvTitle.setText(if (favoriteMode) R.string.editor_font_favorite_empty else R.string.editor_font_my_font_empty)
        tvImportFont.isVisible = !favoriteMode
        // The listener is attached even while the button is hidden, and a null importClickListener
        // makes a tap do nothing.
        tvImportFont.setOnClickListener {
            importClickListener?.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_empty
    }
}
