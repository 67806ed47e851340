/*
 * Drives a MagicIndicator from a ViewPager2. It registers a page-change callback that forwards
 * scroll offsets, scroll-state changes and selected positions to the indicator.
 */
package com.fendevan.vlog.base.extensions

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

fun MagicIndicator.bindViewPager(viewPager: ViewPager2) {
    // Each call registers another callback, so binding the same pair twice forwards every event
    // twice.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            this@bindViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@bindViewPager.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            this@bindViewPager.onPageSelected(position)
        }
    })
}
