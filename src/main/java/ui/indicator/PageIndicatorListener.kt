/*
 * ViewPager page listener that also accepts indicator options and can be reset.
 */
package ui.indicator

import androidx.viewpager.widget.ViewPager
import indicator.IndicatorOptions

interface PageIndicatorListener : ViewPager.OnPageChangeListener {
    fun setIndicatorOptions(options: IndicatorOptions)
    fun resetIndicator()
}
