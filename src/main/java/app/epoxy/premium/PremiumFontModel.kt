/*
 * Shows a font name drawn in its own typeface. The typeface is first looked up by fontName. Only
 * when that returns null and fontPath is non-empty is the font file loaded, and the label then
 * switches to that file's name.
 */
package app.epoxy.premium

import android.text.TextUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.core.font.FontHelper
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import binding.SearchHeaderBinding

@EpoxyModelClass
abstract class PremiumFontModel : ViewBindingEpoxyModel<SearchHeaderBinding>() {

    @EpoxyAttribute
    lateinit var textAttribute: SubtitleTextStyle

    override fun bindViewBinding(binding: SearchHeaderBinding) {
        var typeface = FontHelper.getTypefaceByName(textAttribute.fontName)
        binding.root.text = textAttribute.fontName
        // TextUtils.isEmpty treats null and empty alike, so a font with no path and no named match
        // skips the file lookup and keeps typeface null.
        if (typeface == null && !TextUtils.isEmpty(textAttribute.fontPath)) {
            typeface = FontHelper.getTypefaceFromFile(textAttribute.fontPath)
            // fall back to the font file's name
            binding.root.text = StoragePathUtils.getFileName(textAttribute.fontPath, false)
        }
        // When every lookup fails, null is set here and the view falls back to its default
        // typeface.
        binding.root.typeface = typeface
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_font

}
