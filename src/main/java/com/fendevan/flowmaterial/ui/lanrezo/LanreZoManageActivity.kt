/*
 * Hosts a tabbed screen whose pages come from two parallel lists: lanreZoTabs holds each tab's
 * type and title string, and fragments holds the page at the same index. onCreate fills both lists
 * before wiring the ViewPager2 adapter and the TabLayoutMediator, because the page count and the
 * tab titles are read from them. Only a Styles tab is set up, and swiping between pages is turned
 * off.
 */
package com.fendevan.flowmaterial.ui.lanrezo

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.didi.drouter.annotation.Router
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListFragment
import com.fendevan.vlog.base.BaseBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import viewbinding.ManageBinding

@Router(path = "/material/brand_kit")
class LanreZoManageActivity : BaseBindingActivity<ManageBinding>() {

    /**
     * Entry i titles page i, so this list must stay the same length as fragments: getItemCount
     * counts this list while createFragment indexes fragments.
     */
    private val lanreZoTabs: MutableList<Pair<LanreZoType, Int>> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun isTransparentStatusBar(): Boolean = true

    override fun isFullscreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lists must be filled before the adapter is set, since attaching the mediator asks
        // for the item count and configures every tab.
        setupTabs()
        setupFragments()
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this@LanreZoManageActivity) {
            override fun getItemCount(): Int {
                return getTabs().size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // The two booleans are autoRefresh, which retitles the tabs when the adapter data changes,
        // and smoothScroll; false makes a tab click jump without animation.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            false,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                configureTab(
                    tab,
                    position
                )
            })
        tabLayoutMediator.attach()
        binding.ivBack.setOnClickListener { onCloseClicked() }
    }

    private fun setupFragments() {
        fragments.clear()
        // The select-mode flag from the launching intent, false when absent, is passed on to the
        // style list fragment.
        val isSelectMode = intent.getBooleanExtra("EXTRA_IS_SELECT_MODE", false)
        fragments.add(LanreZoStyleListFragment.create(isSelectMode))
    }

    private fun setupTabs() {
        lanreZoTabs.clear()
        lanreZoTabs.add(Pair(LanreZoType.Styles, R.string.material_lanrezo_styles))
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.material_tab_element)
        // Each tab inflates its own custom view, then sets the label to 12sp and its text to the
        // title of the matching lanreZoTabs entry.
        tab.customView?.findViewById<TextView>(R.id.ivTabName)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tab.customView?.findViewById<TextView>(R.id.ivTabName)?.setText(lanreZoTabs[position].second)
    }

    private fun onCloseClicked() {
        finish()
    }

    override fun createBinding(inflater: LayoutInflater): ManageBinding {
        return ManageBinding.inflate(inflater)
    }

    fun getFragments(): List<Fragment> = fragments

    fun getTabs(): List<Pair<LanreZoType, Int>> = lanreZoTabs

}
