package com.fendevan.vlog.base.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager for the template and history grids whose adapters change while a layout is
 * pending: a layout pass that finds positions gone from the adapter is dropped instead of crashing,
 * and the next pass lays out the current data. An item view that brings its own layout params (an Epoxy carousel
 * built in code) gets flexbox ones: the library's layout manager would wrap them in plain RecyclerView params, which
 * its flex-line pass then casts to FlexItem and throws.
 */
open class SafeFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams = when (lp) {
        is RecyclerView.LayoutParams -> LayoutParams(lp)
        is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }
}
