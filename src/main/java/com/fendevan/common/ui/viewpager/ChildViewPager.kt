/*
 * ViewPager meant to sit inside a scrollable parent. While it can still page, it keeps the touch
 * for itself. Once a horizontal drag would go past its first or last page, it hands the touch back
 * to the parent. All of this is decided in dispatchTouchEvent before normal handling.
 */
package com.fendevan.common.ui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ChildViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var startX = 0
    var startY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With no adapter the count is taken as 1, so page 0 counts as both the first and the last
        // page.
        val pageCount = adapter?.count ?: 1
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.rawX.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val disX: Int = ev.rawX.toInt() - startX
                val currentIndex = currentItem
                when {
                    // Example: on the last of 3 pages, a drag to the left (negative disX) lets the
                    // parent take over.
                    currentIndex == pageCount - 1 && disX < 0 -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    currentIndex == 0 && disX > 0 -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    else -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
