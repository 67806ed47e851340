/*
 * Bottom sheet behavior whose search for the nested-scrolling child sees through fragment
 * containers and ViewPager2. The sheet can then track the list on the shown fragment or page.
 * findScrollingChild handles those two containers itself and otherwise falls back to
 * customFindScrollingChild, which recurses back into findScrollingChild for each child.
 */
package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

open class ScrollingBottomSheetBehavior<V : View?> : BottomSheetBehavior<V> {
    constructor() : super() {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    private fun customFindScrollingChild(view: View): View? {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view
        }
        if (view is ViewGroup) {
            run {
                var i = 0
                val count = view.childCount
                while (i < count) {
                    // Recursing through the override gives containers nested at any depth their
                    // special handling. A match that is not VISIBLE is skipped and the search
                    // continues.
                    val scrollingChild = findScrollingChild(view.getChildAt(i))
                    if (scrollingChild != null && scrollingChild.visibility == View.VISIBLE) {
                        return scrollingChild
                    }
                    i++
                }
            }
        }
        return null
    }

    @VisibleForTesting
    override fun findScrollingChild(view: View): View? {
        if (view is FragmentContainerView) {
            return if (view.childCount > 0) {
                // Only the last child, the fragment view added last, is searched, and an empty
                // container gives null.
                findScrollingChild(view.getChildAt(view.childCount - 1))
            } else {
                null
            }
        } else if (view is ViewPager2) {
            // The page for currentItem is looked up by adapter position in the RecyclerView at
            // child 0. It gives null if that page is not laid out.
            val child = view.getChildAt(0)
            return if (child is RecyclerView) {
                child.layoutManager?.findViewByPosition(view.currentItem)?.let { findScrollingChild(it) }
            } else {
                null
            }
        } else {
            return customFindScrollingChild(view)
        }
    }
}
