/*
 * Feeds a MagicIndicator CommonNavigator. It creates one title view per Tab in the list, showing
 * the tab's text and icon, and a single rounded line indicator behind the selected title. A tap on
 * a title calls the activity's selectTabIndex with that title's index and the tab's type2, so the
 * activity performs the selection. Normal titles use the half_light_text_color resource, while the
 * selected title and the translucent indicator use the same yellow hue.
 */
package com.fendevan.template.ui.filledit

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import ext.dpToPixelsInt
import com.fendevan.template.R
import com.fendevan.template.ui.filledit.widget.TemplateFillTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TitleAdapter(
    private val tabs: List<AbstractTemplateFillEditActivity.Tab>,
    private val activity: AbstractTemplateFillEditActivity,
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = tabs.size

    /**
     * MODE_EXACTLY keeps the indicator at the fixed 110 dp lineWidth instead of the title's width.
     * The 20 dp roundRadius is half the 40 dp height, which gives fully rounded ends.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            lineWidth = 110.dpToPixelsInt().toFloat()
            lineHeight = 40.dpToPixelsInt().toFloat()
            roundRadius = 20.dpToPixelsInt().toFloat()
            setColors(Color.parseColor("#19ffcc01"))
            yOffset = 8.dpToPixelsInt().toFloat()
            mode = LinePagerIndicator.MODE_EXACTLY
        }
    }

    /**
     * The navigator requests indexes below getCount, so tabs[index] stays in range. The click
     * lambda captures this index and tab.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return TemplateFillTransitionPagerTitleView(context).apply {
            val tab = tabs[index]
            setText(tab.titleRes)
            setIcon(tab.iconRes)
            normalColor = ContextCompat.getColor(context, R.color.half_light_text_color)
            selectedColor = Color.parseColor("#ffcc01")
            setPagerClickListener { onTitleClicked(activity, index, tab, it) }
        }
    }

    private fun onTitleClicked(
        activity: AbstractTemplateFillEditActivity,
        index: Int,
        tab: AbstractTemplateFillEditActivity.Tab,
        view: View
    ) {
        activity.selectTabIndex(index, tab.type2)
    }
}
