/*
 * Epoxy model for a section title row with an optional icon, arrow and edit button. A tap on the
 * whole row goes to clickAction, while the edit button appears only when editAction is set and
 * takes its label from editTextRes.
 */
package editor.subtitle.fonts

import androidx.core.view.isVisible
import app.callback.NoArgFunction
import app.editor.binding.TitleEditItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class SubtitleFontsTitleModel : ViewBindingEpoxyModel<TitleEditItemBinding>() {
    override val layoutRes: Int
        get() = R.layout.editor_subtitle_fonts_title_item

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var iconRes: Int? = null

    @EpoxyAttribute
    var editTextRes: Int? = null

    @EpoxyAttribute
    var arrowVisible: Boolean = false

    /**
     * Both actions are left out of Epoxy's equality, so swapping only a lambda does not count as a
     * model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickAction: NoArgFunction<Unit>? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var editAction: NoArgFunction<Unit>? = null

    override fun bindViewBinding(binding: TitleEditItemBinding) {
        // The icon is cleared when no resource is set; the edit text is applied only when set.
        if (iconRes != null) {
            binding.iconImage.setImageResource(iconRes!!)
        } else {
            binding.iconImage.setImageDrawable(null)
        }
        // A null title shows as empty text.
        binding.titleText.setText(title)

        binding.ivArrow.isVisible = arrowVisible
        binding.root.setOnClickListener {
            clickAction?.invoke()
        }
        // Without an editAction the edit button is hidden, but its listener is still attached and
        // would do nothing.
        binding.tvEdit.isVisible = editAction != null
        binding.tvEdit.setOnClickListener {
            editAction?.invoke()
        }
        if (editTextRes != null) {
            // When editTextRes is null, tvEdit keeps whatever text the layout or an earlier bind
            // gave it.
            binding.tvEdit.setText(editTextRes!!)
        }
    }
}
