/*
 * Binds one row of an editable font list inside a family group. On each bind it sets the row
 * shape, checkbox, favorite icon, typeface and listeners from the model's attributes, and
 * setItemAlpha runs last so its visibility choices override earlier ones. Every user action goes
 * back through the supplied lambdas, so the owner must rebuild models to show any new state.
 */
package app.subtitle.model

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.getDrawableCompat
import editor.binding.FontItemBinding as FamilyFontItemBinding

abstract class SubtitleFamilyFontEditModel : ViewBindingEpoxyModelWithHolder<FamilyFontItemBinding>() {

    @EpoxyAttribute
    @get:JvmName("isFavorite")
    var favorite: Boolean = false
    @EpoxyAttribute
    @get:JvmName("isSelected")
    var selected: Boolean = false
    @EpoxyAttribute
    var fontItem: SubtitleFontsItem? = null
    /**
     * The three lateinit listeners are read only inside click callbacks, so an unset one throws
     * when the user acts, not when the row binds.
     */
    @EpoxyAttribute
    lateinit var checkListener: (Boolean) -> Unit
    @EpoxyAttribute
    lateinit var favoriteClickListener: (Boolean) -> Unit
    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit
    @EpoxyAttribute
    var touchListener: (() -> Unit)? = null
    @EpoxyAttribute
    @get:JvmName("isTop")
    var top: Boolean = false
    @EpoxyAttribute
    @get:JvmName("isBottom")
    var bottom: Boolean = false
    @EpoxyAttribute
    @get:JvmName("isEnabled")
    var enabled: Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun FamilyFontItemBinding.onBind() {
        fontItem?.let {
            // top is checked first, so a row flagged both top and bottom gets the top background;
            // a row with neither flag gets the middle one.
            if (top) {
                content.background =
                    R.drawable.bg_family_font_item_top.getDrawableCompat(root.context)
            } else if (bottom) {
                content.background =
                    R.drawable.bg_family_font_item_bottom.getDrawableCompat(root.context)
            } else {
                content.background =
                    R.drawable.bg_family_font_item_middle.getDrawableCompat(root.context)
            }
            // Detaching the listener before setting isChecked stops a rebind, or a recycled view,
            // from reporting a check change nobody made.
            selectBox.setOnCheckedChangeListener(null)
            selectBox.isChecked = selected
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
                // Reports the toggled value, so favorite false sends true; the icon itself changes
                // only when the model is rebound.
                favoriteClickListener(!favorite)
            }
            selectBox.setOnCheckedChangeListener { _, isChecked ->
                checkListener(isChecked)
            }
            root.setOnClickListener {
                // Flipping the box fires the check listener above, so tapping an unchecked row
                // ends in checkListener(true).
                selectBox.isChecked = !selectBox.isChecked
            }
            root.setOnLongClickListener {
                longClickListener()
                return@setOnLongClickListener true
            }
            // Returning true consumes every touch on the handle, and touchListener runs for each
            // touch event it receives, not once per gesture.
            sortIcon.setOnTouchListener { _, _ ->
                touchListener?.invoke()
                return@setOnTouchListener true
            }
        }
        // A disabled row is dimmed to 0.3, which also hides the favorite icon and shows hiddenIcon.
        setItemAlpha(if (enabled) 1.0f else 0.3f, this)
    }

    private fun setItemAlpha(alpha: Float, binding: FamilyFontItemBinding) {
        binding.fontsText.alpha = alpha
        binding.hiddenIcon.alpha = alpha
        binding.favoriteIcon.isVisible = (alpha == 1f)
        binding.hiddenIcon.isVisible = (alpha != 1f)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_family_fonts_edit_list_item
    }
}
