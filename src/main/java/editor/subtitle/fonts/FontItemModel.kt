/*
 * Epoxy model for one font-list row, which is bound in one of two shapes. When expandable, the row
 * is a family header: it uses the default typeface, shows an arrow that follows expanded, and
 * sends taps to expandClickListener. Otherwise it is a selectable font: a checkbox driven by
 * checked, a favorite toggle, long-press and touch callbacks, and the name drawn in its own
 * typeface. Dimming for disabled rows is applied after either shape.
 */
package editor.subtitle.fonts

import android.annotation.SuppressLint
import android.graphics.Typeface
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.core.font.FontHelper
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.FontItemBinding

@EpoxyModelClass
abstract class FontItemModel : ViewBindingEpoxyModel<FontItemBinding>() {
    @EpoxyAttribute
    var favorite: Boolean = false

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    var fontItem: SubtitleFontsItem? = null

    @EpoxyAttribute
    lateinit var checkListener: (Boolean) -> Unit

    @EpoxyAttribute
    lateinit var favoriteClickListener: (Boolean) -> Unit

    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit

    @EpoxyAttribute
    var itemTouchListener: (() -> Unit)? = null

    @EpoxyAttribute
    var enabled: Boolean = true

    @EpoxyAttribute
    var keyword: String = ""

    @EpoxyAttribute
    var expandable: Boolean = false

    @EpoxyAttribute
    var expandClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var expanded: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewBinding(binding: FontItemBinding): Unit = with(binding) {
        // A null fontItem skips all content and listener setup, so a recycled view keeps what it
        // showed before and only the alpha step runs.
        fontItem?.let {
            if (expandable) {
                cbSelect.setOnCheckedChangeListener(null)
                cbSelect.isVisible = false
                ivFavorite.isVisible = false

                tvName.typeface = Typeface.DEFAULT
                tvName.text = it.displayName
                ivExpand.isVisible = true
                if (expanded) {
                    ivExpand.setImageResource(R.drawable.ic_font_family_expand)
                } else {
                    ivExpand.setImageResource(R.drawable.ic_font_family_un_expand)
                }

                root.setOnClickListener {
                    expandClickListener?.invoke()
                }
                // Clearing these removes callbacks that a recycled view may still carry from a
                // selectable binding.
                root.setOnLongClickListener(null)
                touchArea.setOnTouchListener(null)
            } else {
                ivExpand.isVisible = false
                cbSelect.isVisible = true
                ivFavorite.isVisible = true

                // The listener is detached before isChecked is set, so restoring the model's state
                // does not call checkListener.
                cbSelect.setOnCheckedChangeListener(null)
                cbSelect.isChecked = checked
                val favoriteRes =
                    if (favorite) {
                        R.drawable.editor_icon_font_favorite
                    } else {
                        R.drawable.editor_icon_font_unfavorite
                    }
                ivFavorite.setImageResource(favoriteRes)
                tvName.typeface = FontHelper.loadTypeface(it.postScriptNameOrEmpty)
                tvName.text = it.elegantNameOrPostScript

                ivFavorite.setOnClickListener {
                    // This reports the requested state, so favorite=true sends false. The icon
                    // changes only when a rebind brings the new value.
                    favoriteClickListener(!favorite)
                }
                cbSelect.setOnCheckedChangeListener { _, isChecked ->
                    checkListener(isChecked)
                }
                // Toggling the checkbox goes through its change listener, so checkListener
                // receives the new state.
                root.setOnClickListener {
                    cbSelect.isChecked = !cbSelect.isChecked
                }
                root.setOnLongClickListener {
                    longClickListener()
                    true
                }
                // Returning true consumes each event, so itemTouchListener runs for every event of
                // a gesture, not once per gesture.
                touchArea.setOnTouchListener { _, event ->
                    itemTouchListener?.invoke()
                    true
                }
            }
        }

        if (enabled || expandable) {
            applyItemAlpha(alpha = 1f, binding = this)
        } else {
            applyItemAlpha(alpha = 0.3f, binding = this)
        }
    }

    /**
     * The exact alpha value stands in for the enabled flag. At 1f the favorite icon shows for
     * selectable rows and ivHidden is hidden; at 0.3f it is the reverse. Because this runs last,
     * it overrides the ivFavorite visibility set in the branch above.
     */
    private fun applyItemAlpha(alpha: Float, binding: FontItemBinding) {
        binding.tvName.alpha = alpha
        binding.ivHidden.alpha = alpha
        binding.ivFavorite.isVisible = (alpha == 1.0f && !expandable)
        binding.ivHidden.isVisible = alpha != 1.0f
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_edit_list_item
    }
}
