package com.fendevan.flowmaterial.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

/**
 * The pager adapter of the material library home's tabs, owned by the home fragment; the home
 * supplies the pages, their count and their ids from its current tab list.
 */
abstract class MaterialHomeFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    // The home hands back one fragment per tab each time, which keeps its view models: a recycled
    // page would remove that fragment and clear them, so a page that leaves is dropped unrecycled
    // and its fragment stays added, to come back in a new holder.
    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) = holder.setIsRecyclable(false)
}
