/*
 * Binds a style preview card in an Epoxy list. The card shows the style name, up to three font
 * samples each drawn in its own typeface, a color strip, and pro, default and selection markers.
 * Every part's visibility is recomputed from the attributes on each bind, except the card
 * background, which is written only when showCardBg is true. A tap on the card calls
 * clickListener, while a long press or a tap on the more icon both call optionClickListener.
 */
package app.lanrezo.epoxy

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.core.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.binding3.LanreZoFontBinding

@EpoxyModelClass
abstract class LanreZoStyleModel : ViewBindingEpoxyModel<LanreZoFontBinding>() {

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var showDefault = false

    @EpoxyAttribute
    var showCardBg = false

    @EpoxyAttribute
    var showSelectedIndicator = false

    @EpoxyAttribute
    var title = ""

    @EpoxyAttribute
    var fontName = ""

    @EpoxyAttribute
    var subtitleFontName = ""

    @EpoxyAttribute
    var contentFontName = ""

    @EpoxyAttribute
    var colors = emptyList<String>()

    @EpoxyAttribute
    var showMore = false

    /**
     * The three pro scores are only compared against zero, and any one above zero shows the pro
     * badge. For example, scores of 0, 0 and 0.5 show it, while 0, -1 and 0 hide it.
     */
    @EpoxyAttribute
    var proScoreA = 0.0

    @EpoxyAttribute
    var proScoreB = 0.0

    @EpoxyAttribute
    var proScoreC = 0.0

    /**
     * Both listeners are lateinit. Binding does not read them, but a tap or long press before they
     * are assigned throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    lateinit var optionClickListener: () -> Unit

    override fun bindViewBinding(binding: LanreZoFontBinding): Unit = with(binding) {

        styleName.text = title
        ivMore.visibility = if (showMore) View.VISIBLE else View.GONE

        if (proScoreA > 0 || proScoreB > 0 || proScoreC > 0) {
            ivPro.visibility = View.VISIBLE
        } else {
            ivPro.visibility = View.GONE
        }

        // selected toggles three overlays together: the color mask, the shuffle control and the
        // selected outline.
        viewAllColorMask.visibility = if (selected) View.VISIBLE else View.GONE
        colorShuffle.root.visibility = if (selected) View.VISIBLE else View.GONE
        viewSelectedOutBg.visibility = if (selected) View.VISIBLE else View.GONE
        flDefault.visibility = if (showDefault) View.VISIBLE else View.GONE

        // When all three font names are empty, the whole font row is swapped for the no-font
        // label. Otherwise each sample below is shown or hidden on its own.
        if (fontName.isNullOrEmpty() && subtitleFontName.isNullOrEmpty() && contentFontName.isNullOrEmpty()) {
            llFont.visibility = View.GONE
            tvNoFont.visibility = View.VISIBLE
        } else {
            llFont.visibility = View.VISIBLE
            tvNoFont.visibility = View.GONE
        }

        // Each sample uses the font for its typeface but shows the font's elegant name as its
        // text, falling back to the raw font name when that name is empty.
        if (!TextUtils.isEmpty(fontName)) {
            tvTitleFont.visibility = View.VISIBLE
            tvTitleFont.typeface = FontHelper.getTypeface(fontName)
            val elegantName = FontManager.getInstance()
                .getFontOrDefault(fontName)
                .elegantName
            tvTitleFont.text =
                if (TextUtils.isEmpty(elegantName)) fontName else elegantName
        } else {
            tvTitleFont.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(subtitleFontName)) {
            tvSubtitleFont.visibility = View.VISIBLE
            tvSubtitleFont.typeface = FontHelper.getTypeface(subtitleFontName)
            val elegantName = FontManager.getInstance()
                .getFontOrDefault(subtitleFontName).elegantName
            tvSubtitleFont.text =
                if (TextUtils.isEmpty(elegantName)) subtitleFontName else elegantName
        } else {
            tvSubtitleFont.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(contentFontName)) {
            tvContentFont.visibility = View.VISIBLE
            tvContentFont.typeface = FontHelper.getTypeface(contentFontName)
            val elegantName = FontManager.getInstance()
                .getFontOrDefault(contentFontName).elegantName
            tvContentFont.text =
                if (TextUtils.isEmpty(elegantName)) contentFontName else elegantName
        } else {
            tvContentFont.visibility = View.GONE
        }

        // With showCardBg false, no color is set, so the card keeps whatever background it already
        // had.
        if (showCardBg) {
            val bgColor =
                ContextCompat.getColor(
                    cardView.context,
                    R.color.material_style_item_bg
                )
            cardView.setCardBackgroundColor(bgColor)
        }

        // setColors still runs when the strip is hidden for an empty list.
        llColors.visibility =
            if (colors.isNullOrEmpty()) View.GONE else View.VISIBLE
        llColors.setColors(colors)

        root.setOnClickListener {
            clickListener.invoke()
        }

        root.setOnLongClickListener {
            optionClickListener.invoke()
            // Returning true marks the long press as consumed, so it does not also fire the click
            // listener.
            true
        }

        ivMore.setOnClickListener {
            optionClickListener.invoke()
        }

        rlSelected.visibility =
            if (showSelectedIndicator) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.lanrezo_item_style

    companion object
}
