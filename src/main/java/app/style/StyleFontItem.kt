/*
 * An Epoxy model for a font style option: a heading and a subheading, each drawn in the typeface
 * looked up by its own text, plus a pro badge and selection outlines. Clicks on the root go to
 * clickListener.
 */
package app.style

import android.view.View
import callback.UnitCallback
import com.fendevan.flowmaterial.R
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.ProHeadingBinding

abstract class StyleFontItem : ViewBindingEpoxyModelWithHolder<ProHeadingBinding>() {

    var selected: Boolean = false
    lateinit var clickListener: UnitCallback<Unit>
    var proRatioA: Double = 0.0
    var proRatioB: Double = 0.0
    var label: String = ""
    var subLabel: String = ""

    override fun ProHeadingBinding.onBind() {
        viewSelectedOutBg.visibility = if (selected) View.VISIBLE else View.GONE
        viewSelectedInBg.visibility = if (selected) View.VISIBLE else View.GONE
        headingText.typeface = FontHelper.getCachedTypeface(label)
        headingText.text = label
        subheadingText.typeface = FontHelper.getCachedTypeface(subLabel)
        subheadingText.text = subLabel
        // The badge shows when either ratio is above zero; 0.0 and 0.0 hides it, and 0.0 and 0.3
        // shows it.
        val isPro = proRatioA > 0 || proRatioB > 0
        ivPro.visibility = if (isPro) View.VISIBLE else View.GONE
        root.setOnClickListener { clickListener.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.material_style_item_font
}
