package com.fendevan.flowmaterial.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pager adapter of the material library home's tabs, owned by the home fragment; the home
 * supplies the pages, their count and their ids from its current tab list.
 */
abstract class MaterialHomeFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
