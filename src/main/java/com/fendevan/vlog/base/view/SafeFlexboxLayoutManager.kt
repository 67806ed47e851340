package com.fendevan.vlog.base.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager for the template and history grids whose adapters change while a layout is
 * pending: a layout pass that finds positions gone from the adapter is dropped instead of crashing,
 * and the next pass lays out the current data.
 */
open class SafeFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
