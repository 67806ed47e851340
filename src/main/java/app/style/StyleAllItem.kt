/*
 * An Epoxy model that binds one style card: six color swatches, a heading and a subheading each
 * drawn in the typeface looked up by its own text, a pro badge and selection outlines. The host
 * sets the fields before binding, and onBind then pushes them into the ColorPanelBinding views.
 */
package app.style

import android.graphics.Color
import android.view.View
import callback.UnitCallback
import com.fendevan.flowmaterial.R
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.ColorPanelBinding

abstract class StyleAllItem : ViewBindingEpoxyModelWithHolder<ColorPanelBinding>() {

    var selected: Boolean = false
    lateinit var clickListener: UnitCallback<Unit>
    var proRatioA: Double = 0.0
    var proRatioB: Double = 0.0
    var label: String = ""
    var subLabel: String = ""
    var colors: List<String> = emptyList()

    override fun ColorPanelBinding.onBind() {
        viewSelectedOutBg.visibility = if (selected) View.VISIBLE else View.GONE
        viewSelectedInBg.visibility = if (selected) View.VISIBLE else View.GONE
        llColorShuffle.root.visibility = if (selected) View.VISIBLE else View.GONE
        // colors needs at least six entries in a form Color.parseColor accepts. A shorter list
        // throws IndexOutOfBoundsException during bind, and an unparsable string throws
        // IllegalArgumentException.
        color1.setBackgroundColor(Color.parseColor(colors[0]))
        color2.setBackgroundColor(Color.parseColor(colors[1]))
        color3.setBackgroundColor(Color.parseColor(colors[2]))
        color4.setBackgroundColor(Color.parseColor(colors[3]))
        color5.setBackgroundColor(Color.parseColor(colors[4]))
        color6.setBackgroundColor(Color.parseColor(colors[5]))
        heading.typeface = FontHelper.getCachedTypeface(label)
        heading.text = label
        subheading.typeface = FontHelper.getCachedTypeface(subLabel)
        subheading.text = subLabel
        // Either ratio above zero shows the badge; for example, 0.0 and 0.5 gives true.
        val isPro = proRatioA > 0 || proRatioB > 0
        ivPro.visibility = if (isPro) View.VISIBLE else View.GONE
        root.setOnClickListener { clickListener.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.material_style_item_all
}
