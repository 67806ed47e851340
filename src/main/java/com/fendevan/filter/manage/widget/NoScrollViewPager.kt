/*
 * A ViewPager that ignores touch swipes unless scrollAllowed is true; only touch handling is
 * gated.
 */
package com.fendevan.filter.manage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    /**
     * Defaults to false, so a new pager cannot be swiped.
     */
    var scrollAllowed = false

    /**
     * The nullable context is asserted non-null before it reaches ViewPager.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (scrollAllowed) {
            super.onInterceptTouchEvent(event)
        } else {
            // Returning false leaves the touch stream to the child views.
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (scrollAllowed) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}
