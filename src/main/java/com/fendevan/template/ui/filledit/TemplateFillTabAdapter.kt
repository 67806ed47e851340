/*
 * Builds the tab strip for a magicindicator CommonNavigator from a list of triples. Each tab gets
 * a title view with text and icon taken from its triple, and all tabs share one line indicator.
 * Clicking a tab hands its index and the triple's first value to the activity's setPageIndex, so
 * page switching stays with the activity.
 */
package com.fendevan.template.ui.filledit

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.fendevan.template.R
import com.fendevan.template.ui.filledit.widget.TemplateFillTransitionPagerTitleView
import com.fendevan.vlog.base.extensions.dpToPxInt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Each triple's first value goes to setPageIndex, its second to setText and its third to setIcon.
 */
internal class TemplateFillTabAdapter(
    private val tabs: List<Triple<Int, Int, Int>>,
    private val activity: AbstractTemplateFillEditActivity
) : CommonNavigatorAdapter() {

    override fun getCount() = tabs.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return TemplateFillTransitionPagerTitleView(context).apply {
            val tab = tabs[index]
            setText(tab.second)
            setIcon(tab.third)
            normalColor = ContextCompat.getColor(context, R.color.half_light_text_color)
            selectedColor = Color.parseColor("#ffcc01")
            // The click captures this tab's index, so every tab reports its own position.
            setPagerClickListener {
                activity.setPageIndex(index, tab.first)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context).apply {
            // Sizes are given in dp and converted to pixels, since the indicator takes pixel
            // floats.
            setLineWidth(110.dpToPxInt().toFloat())
            setLineHeight(40.dpToPxInt().toFloat())
            setRoundRadius(20.dpToPxInt().toFloat())
            setColors(Color.parseColor("#19ffcc01"))
            setYOffset(8.dpToPxInt().toFloat())
            mode = 2
        }
        return indicator
    }
}
