/*
 * Epoxy model for a color-style row that binds a name, up to ten color swatches parsed from
 * strings, and decorations that depend on selection onto a StyleColorsBinding. Epoxy sets the
 * annotated attributes, then onBind copies them onto the views on every bind, showing or hiding
 * existing views rather than adding them. Taps on the row go to clickListener, and taps on the
 * more icon go to optionClickListener.
 */
package app.lanrezo.model

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import callback.UnitCallback
import viewbinding.StyleColorsBinding

abstract class LanreZoColorItem : ViewBindingEpoxyModelWithHolder<StyleColorsBinding>() {

    /**
     * Read only inside the row's tap handler, so it must be assigned before the first tap, or an
     * UninitializedPropertyAccessException is thrown at that moment.
     */
    @EpoxyAttribute
    lateinit var clickListener: UnitCallback<Unit>

    /**
     * Same rule as clickListener, but for taps on the more icon.
     */
    @EpoxyAttribute
    lateinit var optionClickListener: UnitCallback<Unit>

    @EpoxyAttribute
    var isSelected: Boolean = false

    @EpoxyAttribute
    var isShowMore: Boolean = false

    @EpoxyAttribute
    var text: String = ""

    /**
     * Each entry goes through Color.parseColor, so one unparseable string makes the bind throw
     * IllegalArgumentException, and entries past the tenth are ignored.
     */
    @EpoxyAttribute
    var colors: List<String> = emptyList()

    override fun StyleColorsBinding.onBind(): Unit = let { binding ->

        binding.tvStyleName.text = text

        binding.ivMore.visibility = if (isShowMore) View.VISIBLE else View.GONE
        // The shuffle row and the selected outline share one flag, so they always appear together.
        binding.llColorShuffle.root.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.viewSelectedOutBg.visibility = if (isSelected) View.VISIBLE else View.GONE
        // In this model the pro badge is hidden in every case.
        binding.ivPro.visibility = View.GONE

        // Up to ten swatches; those beyond the list size are hidden
        binding.viewColor1.visibility = if (colors.isNotEmpty()) View.VISIBLE else View.GONE
        // Every slot gets a background even when it is hidden, so a recycled view never keeps a
        // swatch from an earlier bind. For example, three colors show slots 1 to 3 and hide slots
        // 4 to 10 with the placeholder color.
        binding.viewColor1.setBackgroundColor(if (colors.isNotEmpty()) Color.parseColor(colors[0]) else Color.parseColor("#80313339"))
        binding.viewColor2.visibility = if (colors.size >= 2) View.VISIBLE else View.GONE
        binding.viewColor2.setBackgroundColor(if (colors.size >= 2) Color.parseColor(colors[1]) else Color.parseColor("#80313339"))
        binding.viewColor3.visibility = if (colors.size >= 3) View.VISIBLE else View.GONE
        binding.viewColor3.setBackgroundColor(if (colors.size >= 3) Color.parseColor(colors[2]) else Color.parseColor("#80313339"))
        binding.viewColor4.visibility = if (colors.size >= 4) View.VISIBLE else View.GONE
        binding.viewColor4.setBackgroundColor(if (colors.size >= 4) Color.parseColor(colors[3]) else Color.parseColor("#80313339"))
        binding.viewColor5.visibility = if (colors.size >= 5) View.VISIBLE else View.GONE
        binding.viewColor5.setBackgroundColor(if (colors.size >= 5) Color.parseColor(colors[4]) else Color.parseColor("#80313339"))
        binding.viewColor6.visibility = if (colors.size >= 6) View.VISIBLE else View.GONE
        binding.viewColor6.setBackgroundColor(if (colors.size >= 6) Color.parseColor(colors[5]) else Color.parseColor("#80313339"))
        binding.viewColor7.visibility = if (colors.size >= 7) View.VISIBLE else View.GONE
        binding.viewColor7.setBackgroundColor(if (colors.size >= 7) Color.parseColor(colors[6]) else Color.parseColor("#80313339"))
        binding.viewColor8.visibility = if (colors.size >= 8) View.VISIBLE else View.GONE
        binding.viewColor8.setBackgroundColor(if (colors.size >= 8) Color.parseColor(colors[7]) else Color.parseColor("#80313339"))
        binding.viewColor9.visibility = if (colors.size >= 9) View.VISIBLE else View.GONE
        binding.viewColor9.setBackgroundColor(if (colors.size >= 9) Color.parseColor(colors[8]) else Color.parseColor("#80313339"))
        binding.viewColor10.visibility = if (colors.size >= 10) View.VISIBLE else View.GONE
        binding.viewColor10.setBackgroundColor(if (colors.size >= 10) Color.parseColor(colors[9]) else Color.parseColor("#80313339"))

        binding.root.setOnClickListener {
            clickListener.invoke()
        }

        binding.ivMore.setOnClickListener {
            optionClickListener.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.lanrezo_item_color
    }

    companion object
}
