/*
 * Binds one color-style tile in an Epoxy list, which shows either a manual palette or an auto
 * panel. autoMode decides which group of views is visible, and pro and visibleItem also gate the
 * shuffle control. Two optional callbacks handle taps on the tile and on the more icon.
 */
package app.lanrezo.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.binding3.LanreZoStyleBinding
import app.callback.NoArgFunction

@EpoxyModelClass
abstract class LanreZoColorModel : ViewBindingEpoxyModel<LanreZoStyleBinding>() {
    @EpoxyAttribute var rootClickListener: NoArgFunction<Unit>? = null
    /**
     * The setter is exposed to the JVM under the name setStyleName2.
     */
    @set:JvmName("setStyleName2") @EpoxyAttribute var styleName: String = ""
    @EpoxyAttribute var colors: List<String> = emptyList()
    @EpoxyAttribute var pro: Boolean = false
    @EpoxyAttribute var moreClickListener: NoArgFunction<Unit>? = null
    @EpoxyAttribute var showMore: Boolean = false
    @EpoxyAttribute var autoMode: Boolean = false
    @EpoxyAttribute var visibleItem: Boolean = true

    override fun bindViewBinding(binding: LanreZoStyleBinding): Unit = with(binding) {
        tvStyleName.run {
            visibility = if (styleName.isNotEmpty()) View.VISIBLE else View.GONE
            text = styleName
        }
        ivMore.run {
            // The more icon needs both showMore and manual mode, so in auto mode it stays hidden
            // even when showMore is true.
            visibility = if (showMore && autoMode.not()) View.VISIBLE else View.GONE
        }
        colorShuffle.root.visibility =
            if (pro && visibleItem && autoMode.not()) View.VISIBLE else View.GONE
        contentFrame.isSelected = pro
        // The pro badge is hidden on every bind; pro only drives the frame's selected state and
        // the shuffle control.
        ivPro.visibility = View.GONE
        clAuto.visibility = if (autoMode) View.VISIBLE else View.GONE

        cvColor.visibility = if (autoMode) View.GONE else View.VISIBLE
        lanreZoColorView.visibility = if (autoMode) View.GONE else View.VISIBLE
        // Colors are pushed only in manual mode, so while autoMode hides the palette view it keeps
        // whatever colors it was last given.
        if (autoMode.not()) {
            lanreZoColorView.setColors(colors)
        }
        root.setOnClickListener {
            rootClickListener?.invoke()
        }
        ivMore.setOnClickListener {
            moreClickListener?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.lanrezo_item_color

    companion object
}
