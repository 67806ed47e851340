package app.ext

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Forwards each ViewPager2 scroll-state, scroll-offset and selection callback to the indicator so
 * it follows the pager.
 */
fun MagicIndicator.bindToViewPager(viewPager: ViewPager2) {
    // The pager keeps this callback, and so the indicator, for as long as it stays registered.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            this@bindToViewPager?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            this@bindToViewPager?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bindToViewPager?.onPageSelected(position)
        }
    })
}
