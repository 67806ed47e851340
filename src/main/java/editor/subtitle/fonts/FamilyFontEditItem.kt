/*
 * Binds one font row in a family's edit list to an Epoxy view binding. The model's attributes pick
 * the background shape, the checkbox state, the favorite icon and a preview of the font's name in
 * its own typeface, and user taps are passed on to the listener attributes. bindViewBinding fills
 * the views from fontItem and then calls applyAlpha, so the enabled look is applied even when
 * fontItem is null. The three lateinit listeners must be assigned before the row is clicked, or
 * Kotlin throws when the click lambda reads them.
 */
package editor.subtitle.fonts

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.core.font.FontHelper
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ResultPathsState
import com.fendevan.vlog.base.extensions.getDrawableCompat

@EpoxyModelClass
internal abstract class FamilyFontEditItem : ViewBindingEpoxyModel<ResultPathsState>() {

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
    var onTouchAction: (() -> Unit)? = null

    @EpoxyAttribute
    var enabled: Boolean = true

    @EpoxyAttribute
    var firstItem: Boolean = false

    @EpoxyAttribute
    var lastItem: Boolean = false

    /**
     * An alpha of 1 marks an enabled row, which shows the favorite icon and hides ivHidden. Any
     * other alpha, such as the 0.3 passed for a disabled row, dims the name and swaps those two
     * icons.
     */
    private fun applyAlpha(
        alpha: Float,
        binding: ResultPathsState,
    ) {
        binding.tvName.alpha = alpha
        binding.ivHidden.alpha = alpha
        binding.ivFavorite.visibility = if (alpha == 1f) View.VISIBLE else View.GONE
        binding.ivHidden.visibility = if (alpha == 1f) View.GONE else View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewBinding(binding: ResultPathsState) {
        fontItem?.let { item ->
            val backgroundResId = when {
                firstItem -> R.drawable.bg_family_font_item_top
                lastItem -> R.drawable.bg_family_font_item_bottom
                else -> R.drawable.bg_family_font_item_middle
            }
            binding.flBackground.background = getDrawableCompat(backgroundResId, binding.root.context)
            // The old listener is detached first, so setting isChecked from the model on a
            // recycled view does not fire checkListener.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = checked
            binding.ivFavorite.setImageResource(
                if (favorite) R.drawable.editor_icon_font_favorite
                else R.drawable.editor_icon_font_unfavorite
            )
            binding.tvName.typeface = FontHelper.getTypeface(item.postScriptNameOrEmpty)
            binding.tvName.text = item.elegantNameOrPostScript
            binding.ivFavorite.setOnClickListener { favoriteClickListener.invoke(!favorite) }
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                checkListener.invoke(isChecked)
            }
            // Tapping the row toggles the checkbox, which fires the listener set just above, so
            // the row and the box report changes through the same path.
            binding.root.setOnClickListener { binding.checkBox.isChecked = !binding.checkBox.isChecked }
            binding.root.setOnLongClickListener {
                longClickListener.invoke()
                true
            }
            // Returning true consumes every touch on touchArea, even when onTouchAction is null.
            binding.touchArea.setOnTouchListener { _, _ ->
                onTouchAction?.invoke()
                true
            }
        }
        applyAlpha(if (enabled) 1f else 0.3f, binding)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_family_fonts_edit_list_item
    }
}
