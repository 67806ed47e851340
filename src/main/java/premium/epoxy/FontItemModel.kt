/*
 * An Epoxy row that shows a font's label drawn in that font.
 */
package premium.epoxy

import android.text.TextUtils
import app.template.binding.PairedTextViewBinding as TextViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import media.FileUtils

@EpoxyModelClass
abstract class FontItemModel : ViewBindingEpoxyModelWithHolder<TextViewBinding>() {

    @EpoxyAttribute(hash = false)
    lateinit var textAttribute: SubtitleTextStyle

    override fun TextViewBinding.onBind() {
        // The cached typeface is looked up by font name first. If none is found and a font path
        // exists, the font is loaded from that file and the label switches to the file name. If
        // both fail, a null typeface leaves the TextView on its default font.
        var typeface = FontHelper.getCachedTypeface(textAttribute.fontName)
        root.text = textAttribute.fontName
        if (typeface == null && !TextUtils.isEmpty(textAttribute.fontPath)) {
            typeface = FontHelper.getTypeface(textAttribute.fontPath)
            root.text = FileUtils.getFileName(textAttribute.fontPath, false)
        }
        root.typeface = typeface
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_font
}
