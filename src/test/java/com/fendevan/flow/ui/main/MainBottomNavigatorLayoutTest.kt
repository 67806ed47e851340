package com.fendevan.flow.ui.main

import android.view.LayoutInflater
import android.view.View
import app.common.TestApplication
import app.databinding.MainPagerBinding
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The main hub's tab bar, as its layout inflates it: a tap selects that tab alone and is
 * reported as a tap with the page index the hub's pager uses; a selection made in code (the pager
 * turning) is reported as not a tap; a hidden tab (the premium page when the store is off) gives up
 * its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MainBottomNavigatorLayoutTest {

    @Test
    fun aTapSelectsThatTabAloneAndReportsItsPageWhileCodeSelectionIsNoTap() {
        val app = RuntimeEnvironment.getApplication()
        val navigator = MainPagerBinding.inflate(LayoutInflater.from(app)).navigator
        val reported = mutableListOf<Pair<Int, Boolean>>()
        navigator.setListener(object : ImportListener {
            override fun onSelectionChanged(position: Int, selected: Boolean) {
                reported += position to selected
            }
        })
        // page order of the hub: projects, templates, posts, premium, personal center
        val tabs = listOf(R.id.home_container, R.id.discover_container, R.id.me_container, R.id.message_container, R.id.mine_container)
            .map { navigator.findViewById<View>(it) }
        fun selected() = tabs.indices.filter { tabs[it].isSelected }

        assertEquals(listOf(0), selected())
        tabs[3].performClick()
        tabs[1].performClick()
        assertEquals(listOf(3 to true, 1 to true), reported)
        assertEquals(listOf(1), selected())

        navigator.setItemSelected(4)
        assertEquals(4 to false, reported.last())
        assertEquals(listOf(4), selected())

        navigator.setTabVisibility(3, false)
        assertEquals(View.GONE, tabs[3].visibility)
        assertEquals(View.VISIBLE, tabs[2].visibility)
    }
}
