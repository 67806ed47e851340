package com.fendevan.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Extends the scrolling-child search so that a sheet hosting fragments or a ViewPager2 tracks the
 * view currently shown.
 */
open class ScrollingBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @VisibleForTesting
    override fun findScrollingChild(view: View): View? {
        return when (view) {
            is FragmentContainerView -> {
                (view as ViewGroup).let {
                    val count = it.childCount
                    if (count > 0) {
                        // Only the last child is searched, because the most recently added
                        // fragment view draws on top.
                        findScrollingChild(it.getChildAt(count - 1))
                    } else null
                }
            }
            is ViewPager2 -> {
                val pager2 = view as ViewPager2
                (pager2.getChildAt(0) as? RecyclerView)?.run {
                    layoutManager?.findViewByPosition(pager2.currentItem)?.let {
                        findScrollingChild(it)
                    }
                }
            }
            else -> {
                findScrollingChildInGroup(view)
            }
        }
    }

    // The view itself if it scrolls nestedly, otherwise the first visible scrolling descendant.
    private fun findScrollingChildInGroup(view: View): View? {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view
        }
        when (view) {
            is ViewGroup -> {
                view.let {
                    val count = it.childCount
                    for (i in 0 until count) {
                        // Recursing through findScrollingChild handles containers and pagers at
                        // any depth. Matches that aren't VISIBLE are skipped.
                        findScrollingChild(it.getChildAt(i))?.run {
                            if (this.visibility == View.VISIBLE) {
                                return this
                            }
                        }
                    }
                }
            }
        }
        return null
    }

}
