/*
 * Binds a font-edit row that is either a family header or a single font, chosen by the family flag
 * on each bind. Header rows hide the checkbox and favorite, show the family name in the default
 * typeface with an expand arrow, and send row taps to expandClickListener. Font rows act as
 * checkable, favoritable, sortable entries. Views are recycled, so each branch resets the
 * listeners and visibility the other branch may have left, and setItemAlpha runs after both to
 * settle dimming and icon visibility.
 */
package app.subtitle.model

import android.annotation.SuppressLint
import android.graphics.Typeface
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.FontItemBinding2 as FontItemBinding

abstract class SubtitleFontEditModel : ViewBindingEpoxyModelWithHolder<FontItemBinding>() {

    @EpoxyAttribute
    @get:JvmName("isFavorite")
    @set:JvmName("updateFavorite")
    var favorite: Boolean = false
    @EpoxyAttribute
    @get:JvmName("isSelected")
    var selected: Boolean = false
    @EpoxyAttribute
    var fontItem: SubtitleFontsItem? = null
    @EpoxyAttribute
    lateinit var checkListener: (Boolean) -> Unit
    @EpoxyAttribute
    lateinit var favoriteClickListener: (Boolean) -> Unit
    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit
    @EpoxyAttribute
    var touchListener: (() -> Unit)? = null
    @EpoxyAttribute
    @get:JvmName("isEnabled")
    var enabled: Boolean = true
    @EpoxyAttribute
    var fontName: String = ""
    @EpoxyAttribute
    @get:JvmName("isFamily")
    var family: Boolean = false

    //展开子选项的折叠
    @EpoxyAttribute
    var expandClickListener: (() -> Unit)? = null
    @EpoxyAttribute
    @get:JvmName("isExpanded")
    var expanded: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun FontItemBinding.onBind() {
        fontItem?.let {
            if (family) {
                // Listeners from an earlier font binding are removed so a recycled view used as a
                // header cannot fire check, long-press or drag callbacks.
                selectCheckBox.setOnCheckedChangeListener(null)
                root.setOnLongClickListener(null)
                sortIcon.setOnTouchListener(null)
                selectCheckBox.isVisible = false
                favoriteIcon.isVisible = false
                fontsText.typeface = Typeface.DEFAULT
                fontsText.text = it.resolveFontFamily()

                expandIcon.isVisible = true
                // The icon follows the expanded attribute. A tap only asks the owner to toggle it,
                // so the arrow changes only after a rebind.
                if (expanded) {
                    expandIcon.setImageResource(R.drawable.ic_font_family_expand)
                } else {
                    expandIcon.setImageResource(R.drawable.ic_font_family_un_expand)
                }

                root.setOnClickListener {
                    expandClickListener?.invoke()
                }
            } else {
                expandIcon.isVisible = false
                selectCheckBox.isVisible = true
                favoriteIcon.isVisible = true
                // Cleared before isChecked is set so that binding the selected state does not
                // reach checkListener.
                selectCheckBox.setOnCheckedChangeListener(null)
                selectCheckBox.isChecked = selected
                favoriteIcon.setImageResource(
                    if (favorite) {
                        R.drawable.editor_icon_font_favorite
                    } else {
                        R.drawable.editor_icon_font_unfavorite
                    }
                )
                fontsText.typeface = FontHelper.getCachedTypeface(it.postScriptName2)
                fontsText.text = it.displayName
                favoriteIcon.setOnClickListener {
                    favoriteClickListener(!favorite)
                }
                selectCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    checkListener(isChecked)
                }
                root.setOnClickListener {
                    // Toggling the box fires the check listener, so tapping a checked row ends in
                    // checkListener(false).
                    selectCheckBox.isChecked = !selectCheckBox.isChecked
                }
                root.setOnLongClickListener {
                    longClickListener()
                    return@setOnLongClickListener true
                }
                // Consumes every touch on the sort handle; touchListener runs for each touch
                // event, not once per gesture.
                sortIcon.setOnTouchListener { _, _ ->
                    touchListener?.invoke()
                    return@setOnTouchListener true
                }
            }
        }
        // Headers are never dimmed: enabled false with family true still gives 1.0, while a
        // disabled font row gets 0.3.
        setItemAlpha(if (!enabled && !family) 0.3f else 1.0f, this)
    }

    /**
     * This also decides visibility, and it runs after the branch above, so it overrides the
     * favorite visibility set there. Favorite shows only at full alpha on non-family rows, and
     * hiddenIcon only when dimmed.
     */
    private fun setItemAlpha(alpha: Float, binding: FontItemBinding) {
        binding.fontsText.alpha = alpha
        binding.hiddenIcon.alpha = alpha
        binding.favoriteIcon.isVisible = (alpha == 1.0f) && !family
        binding.hiddenIcon.isVisible = (alpha != 1.0f)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_edit_list_item
    }
}
