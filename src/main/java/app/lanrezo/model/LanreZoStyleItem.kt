/*
 * Epoxy model for a style row that binds a name, up to three font labels, a pro badge, a default
 * marker, an optional highlight and up to ten color swatches onto a StyleItemBinding. On each
 * bind, onBind recomputes the visibility of every view from the attributes. Font labels get their
 * typefaces from FontHelper's cache and their display names from FontManager. A tap on the row
 * calls clickListener, while a long press or a tap on the more icon calls optionClickListener.
 */
package app.lanrezo.model

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.flowmaterial.R
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import callback.UnitCallback
import viewbinding.StyleItemBinding

abstract class LanreZoStyleItem : ViewBindingEpoxyModelWithHolder<StyleItemBinding>() {

    @EpoxyAttribute
    lateinit var clickListener: UnitCallback<Unit>

    @EpoxyAttribute
    lateinit var optionClickListener: UnitCallback<Unit>

    @EpoxyAttribute
    var isSelected: Boolean = false

    @EpoxyAttribute
    var isShowMore: Boolean = false

    /**
     * If any of the three prices is above zero, the pro badge shows; the defaults of zero hide it.
     */
    @EpoxyAttribute
    var priceA: Double = 0.0

    @EpoxyAttribute
    var priceB: Double = 0.0

    @EpoxyAttribute
    var priceC: Double = 0.0

    @EpoxyAttribute
    var isHighlighted: Boolean = false

    @EpoxyAttribute
    var isShowDefault: Boolean = false

    @EpoxyAttribute
    var text: String = ""

    /**
     * An empty font name hides its label; otherwise the label is drawn in that font and shows the
     * font's display name.
     */
    @EpoxyAttribute
    var titleFont: String = ""

    @EpoxyAttribute
    var subtitleFont: String = ""

    @EpoxyAttribute
    var contentFont: String = ""

    @EpoxyAttribute
    var colors: List<String> = emptyList()

    override fun StyleItemBinding.onBind() {
        val binding = this

        binding.tvStyleName.text = text

        binding.ivMore.visibility = if (isShowMore) View.VISIBLE else View.GONE
        // Example: priceA 0.0, priceB 1.99 and priceC 0.0 show the badge, while all three at zero
        // or below hide it.
        binding.ivPro.visibility = if ((priceA > 0.0) || (priceB > 0.0) || (priceC > 0.0)) View.VISIBLE else View.GONE
        binding.llColorShuffle.root.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.viewSelectedOutBg.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.flDefault.visibility = if (isShowDefault) View.VISIBLE else View.GONE

        if (!TextUtils.isEmpty(titleFont)) {
            binding.tvTitleFont.visibility = View.VISIBLE
            // The typeface comes from FontHelper's cache, while the label text comes from
            // FontManager's entry for the same name.
            binding.tvTitleFont.typeface = FontHelper.getCachedTypeface(titleFont)
            val star = FontManager.getInstance().getFontOrDefault(titleFont).elegantName
            // When FontManager returns an empty elegantName, the raw font name is shown instead;
            // for example, titleFont "Serif" with an empty elegantName shows "Serif".
            binding.tvTitleFont.setText(if (TextUtils.isEmpty(star)) titleFont else star)
        } else {
            binding.tvTitleFont.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(subtitleFont)) {
            binding.tvSubtitleFont.visibility = View.VISIBLE
            binding.tvSubtitleFont.typeface = FontHelper.getCachedTypeface(subtitleFont)
            val star = FontManager.getInstance().getFontOrDefault(subtitleFont).elegantName
            binding.tvSubtitleFont.text = if (TextUtils.isEmpty(star)) subtitleFont else star
        } else {
            binding.tvSubtitleFont.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(contentFont)) {
            binding.tvContentFont.visibility = View.VISIBLE
            binding.tvContentFont.typeface = FontHelper.getCachedTypeface(contentFont)
            val star = FontManager.getInstance().getFontOrDefault(contentFont).elegantName
            binding.tvContentFont.text = if (TextUtils.isEmpty(star)) contentFont else star
        } else {
            binding.tvContentFont.visibility = View.GONE
        }

        // The highlight color is applied only when the item is flagged, and it is resolved through
        // the card's context resources.
        if (isHighlighted) {
            val bgColor = ContextCompat.getColor(binding.cardView.context, R.color.material_style_item_bg)
            binding.cardView.setCardBackgroundColor(bgColor)
        }

        // Up to ten swatches; those beyond the list size are hidden
        binding.viewColor1.visibility = if (colors.isNotEmpty()) View.VISIBLE else View.GONE
        // Each slot gets a background even when hidden. With five colors, slots 1 to 5 show their
        // parsed colors and slots 6 to 10 are hidden with the placeholder, and a bad color string
        // throws IllegalArgumentException.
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

        // Returning true consumes the long press, so the row's click handler does not also fire
        // for the same gesture.
        binding.root.setOnLongClickListener {
            optionClickListener.invoke()
            true
        }

        // The more icon triggers the same option callback as a long press on the row.
        binding.ivMore.setOnClickListener {
            optionClickListener.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.lanrezo_item_style
    }

    companion object
}
