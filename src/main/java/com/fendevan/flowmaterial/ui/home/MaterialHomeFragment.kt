/*
 * Shows a pager of material tabs whose set and starting tab come from a ShowMaterialArgument
 * stored in the fragment arguments under "mavericks:arg". initTabs filters the fixed tabsById
 * table by the argument's flag bits and by isTabVisible to build the ordered tabs list. The pager
 * adapter and the tab mediator both index that list by position, and measureTabWidth sizes tab
 * views from it. When new arguments arrive, updateArguments rebuilds the list, picks the tab to
 * show, may pop the navigation back stack and makes the pager reload.
 */
package com.fendevan.flowmaterial.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.lanrezo.MaterialDebugPrefs
import app.materials.di.MaterialInjector
import app.permission.DeviceUtils
import app.permission.PermissionUtils
import app.util.rounding.roundFloatToInt
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.ui.aggregation.imported.ImportedMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.background.BackgroundHomeFragment
import com.fendevan.flowmaterial.ui.element.ElementHomeFragment
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragment
import com.fendevan.flowmaterial.ui.giphy.StickerGiphySearchFragment
import com.fendevan.flowmaterial.ui.home.adapter.MaterialHomeFragmentStateAdapter
import com.fendevan.flowmaterial.ui.photo.PhotoHomeFragment
import com.fendevan.flowmaterial.ui.picture.PictureHomeFragment
import com.fendevan.flowmaterial.ui.subtitle.SubtitleHomeFragment
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import material.style.MaterialStyleFragment
import viewbinding.HomeFragmentBinding
import javax.inject.Inject

class MaterialHomeFragment : ViewBindingActivity<HomeFragmentBinding>() {

    companion object

    /**
     * Set by MaterialInjector in onAttached; isTabVisible reads it, so injection has to happen
     * before initTabs runs.
     */
    @Inject
    lateinit var materialDebugPreference: MaterialDebugPrefs

    /**
     * Visible tabs in display order; adapter position n is tabs[n], so every rebuild must be
     * followed by notifying the pager adapter.
     */
    private val tabs = arrayListOf<MaterialTab>()

    // Tab id to tab; the last argument of each tab is its flag bit.
    private val tabsById = linkedMapOf(
            1 to MaterialTab(R.drawable.material_home_tab_element_selector, R.string.material_home_tab_name_element, ElementHomeFragment.createInstance(), 2),
            2 to MaterialTab(R.drawable.material_home_tab_picture_selector, R.string.material_home_tab_name_picture, PictureHomeFragment(), 4),
            3 to MaterialTab(R.drawable.material_home_tab_text_selector, R.string.material_home_tab_name_text, SubtitleHomeFragment(), 8),
            4 to MaterialTab(R.drawable.material_home_tab_photo_selector, R.string.material_home_tab_name_photo, PhotoHomeFragment.create(), 16),
            5 to MaterialTab(R.drawable.material_home_tab_background_selector, R.string.material_home_tab_name_background, BackgroundHomeFragment.newInstance(), 32),
            6 to MaterialTab(R.drawable.material_home_tab_styles_selector, R.string.material_home_tab_name_styles, MaterialStyleFragment.newInstance(), 64),
            7 to MaterialTab(R.drawable.material_home_tab_imports_selector, R.string.material_home_tab_name_imports, ImportedMaterialAggregationFragment.newFragment(), 128),
            8 to MaterialTab(R.drawable.material_home_tab_favorites_selector, R.string.common_folder_favorites, MaterialFavoriteListFragment.create(), 256),
            9 to MaterialTab(R.drawable.material_home_tab_giphy_selector, R.string.material_home_tab_name_giphy, StickerGiphySearchFragment(), 512),
    )

    /**
     * Minimum tab view width in pixels; while it is -1 the mediator leaves tab widths alone.
     */
    private var tabMinWidth = -1
    /**
     * Argument last applied by initTabs; updateArguments compares against it to skip unchanged
     * arguments.
     */
    private var argument: ShowMaterialArgument? = null

    /**
     * Measures every listed label in one throwaway tab view; callers use only the side effect on
     * tabMinWidth, not the returned value.
     */
    private fun measureTabWidth(): Int {
        if (requireBinding().tabLayout.tabMode == TabLayout.MODE_SCROLLABLE) {
            val tabView = layoutInflater.inflate(R.layout.material_tab_home, null)
            val txtName = tabView.findViewById<TextView>(R.id.ivTabName)

            var maxWidth = 0
            tabs.forEach { tab ->
                // Measure maxWidth of tab
                txtName.text = getString(tab.tabName)
                // Size 0 with UNSPECIFIED lets the view take the natural width of its label.
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                tabView.measure(measureSpec, measureSpec)
                maxWidth = maxWidth.coerceAtLeast(tabView.measuredWidth)
            }

            // maxWidth stays 0 when tabs is empty, and tabMinWidth then keeps its previous value.
            if (maxWidth != 0) {
                // Fix row capacity
                val screenWidth = DeviceUtils.getScreenWidth(requireContext()).toFloat()
                // Example: a 1080 px screen and a widest tab of 200 px give 5.4, rounded to 5,
                // minus 0.5 gives 4.5 tabs per row; the count is capped at 5.5.
                val maxTabCount = minOf(screenWidth.div(maxWidth).roundFloatToInt() - 0.5f, 5.5f)
                // With six tabs against 4.5 per row each gets 1080 / 4.5 = 240 px, so the fifth
                // shows only half; with three tabs the screen is split evenly at 360 px each.
                tabMinWidth = if (maxTabCount < tabs.size) {
                    screenWidth.div(maxTabCount).roundFloatToInt()
                } else {
                    screenWidth.div(tabs.count()).roundFloatToInt()
                }
            }

        }
        return tabMinWidth
    }

    /**
     * The fragments are the long-lived instances in tabsById, so the four that take a chain
     * argument get it whether or not their tab is listed.
     */
    private fun applyArgumentToTabs() {
        val argument = argument ?: return

        (tabsById[1]?.tabFragment as ElementHomeFragment).setChainArgument(argument.materialChainArgument)
        (tabsById[3]?.tabFragment as SubtitleHomeFragment).setChainArgument(argument.materialChainArgument)
        (tabsById[5]?.tabFragment as BackgroundHomeFragment).materialChainArgument = argument.materialChainArgument
        (tabsById[6]?.tabFragment as MaterialStyleFragment).setChainArgument(argument.materialChainArgument)
    }

    /**
     * Reloads the tabs when the arguments now hold a different argument; returns early when not
     * added or when the new value equals the applied one under ==.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateArguments() {
        if (!isAdded) return

        val newArgument = arguments?.getParcelable<ShowMaterialArgument>("mavericks:arg")
        if (newArgument == argument) return

        val oldTabs = tabs.toList()
        val prevFragmentCurrent = tabs.getOrNull(requireBinding().viewPager.currentItem)
        val frameCurrentIndex = initTabs(needSetCurrentItem = false)
        // A tab matched by selectedHomeFlag wins; otherwise the tab shown before the rebuild is
        // kept.
        val fragmentToSelect = if (frameCurrentIndex >= 0) {
            tabs.getOrNull(frameCurrentIndex)
        } else {
            prevFragmentCurrent
        }
        // indexOf gives -1 when the kept tab was filtered out, e.g. text was showing and the new
        // flags drop it, so the first tab is selected.
        val currentIndex = tabs.indexOf(fragmentToSelect).let { if (it < 0) 0 else it }

        // Pops when the list shrank to one tab that was not showing, or when a single-tab list
        // lost the tab that was showing.
        if ((tabs.size == 1 && prevFragmentCurrent != tabs[0]) || (oldTabs.size == 1 && prevFragmentCurrent !in tabs)) {
            val navController = findNavController()
            // Popping happens only when the back stack holds more than two entries.
            if (navController.currentBackStack.value.size > 2) {
                // When size > 2, we allow popping.
                navController.popBackStack()
            }
        }

        updateTabFragments(currentIndex)
        measureTabWidth()
        // The mediator was attached with autoRefresh, so this also rebuilds tab views with the
        // newly measured tabMinWidth.
        requireBinding().viewPager.adapter?.notifyDataSetChanged()
        // Posting lets the pager process the data change before jumping; false skips the smooth
        // scroll.
        requireBinding().viewPager.post {
            requireBinding().viewPager.setCurrentItem(currentIndex, false)
        }
    }

    /**
     * Touches only fragments already added; the element fragment is told whether its tab (flag 2)
     * is the one being selected.
     */
    private fun updateTabFragments(currentIndex: Int) {
        (tabsById[1]!!.tabFragment).let { fragment ->
            if (fragment.isAdded && fragment is ElementHomeFragment) {
                val currentFragment = tabs.getOrNull(currentIndex)
                fragment.refreshWithArgument(currentFragment != null && currentFragment.tabFlag == 2)
            }
        }

        (tabsById[3]!!.tabFragment).let { fragment ->
            if (fragment.isAdded && fragment is SubtitleHomeFragment) {
                fragment.applyShowMaterialArgument()
            }
        }
    }

    /**
     * Returns the index of the selected tab in the rebuilt list, or -1 when there is no argument,
     * only one tab, or no selectedHomeFlag match; with no argument, tabs and argument stay
     * unchanged.
     */
    private fun initTabs(needSetCurrentItem: Boolean): Int {
        var tabIndex = -1

        val newArg = arguments?.getParcelable<ShowMaterialArgument>("mavericks:arg")
        if (newArg == null) {
            return tabIndex
        }

        argument = newArg
        applyArgumentToTabs()

        tabs.clear()
        // Example: homeShowFlag 10 (2 or 8) keeps the element and text tabs, each only if
        // isTabVisible allows it.
        tabsById.values.forEach { tab ->
            if (argument!!.homeShowFlag and tab.tabFlag != 0 && isTabVisible(tab)) {
                tabs.add(tab)
            }
        }

        // If no set bit matched a visible tab, e.g. homeShowFlag 0, every visible tab is listed.
        if (tabs.isEmpty()) {
            tabsById.values.forEach { tab ->
                if (!isTabVisible(tab)) return@forEach
                tabs.add(tab)
            }
        }

        // A single tab hides the tab strip entirely.
        requireBinding().tabLayout.visibility = if (tabs.count() > 1) View.VISIBLE else View.GONE

        if (tabs.count() > 1) {
            // When several tabs match selectedHomeFlag, the last one in list order wins because
            // later matches overwrite tabIndex.
            tabs.forEachIndexed { index, materialTab ->
                if (argument!!.selectedHomeFlag and materialTab.tabFlag != 0) {
                    tabIndex = index
                }
            }

            if (tabIndex != -1 && needSetCurrentItem) {
                // In onBindingCreated the adapter is assigned after this call, so the jump is
                // posted until the pager has its pages.
                requireBinding().viewPager.post {
                    requireBinding().viewPager.setCurrentItem(tabIndex, false)
                }
            }
        }

        return tabIndex
    }

    /**
     * The picture tab (4) needs the debug pref, the photo tab (16) needs media permission, and the
     * giphy tab (512) returns false in every case.
     */
    private fun isTabVisible(tab: MaterialTab): Boolean {
        if (tab.tabFlag == 4 && !materialDebugPreference.getShowPicture()) return false

        val hasMediaPermission = PermissionUtils.hasPermissionsIgnoringLegacyStorage(requireContext(), storagePermissions)
        if (tab.tabFlag == 16 && !hasMediaPermission) return false

        if (tab.tabFlag == 512) return false

        return true
    }

    override fun onAttached() {
        MaterialInjector.injectFragment(this)
    }

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(viewBinding: HomeFragmentBinding) {

    }

    override fun onBindingCreated(binding: HomeFragmentBinding, savedInstanceState: Bundle?) {
        // Swiping is off, so pages change only through tab taps; offscreenPageLimit 1 keeps one
        // neighbouring page alive.
        requireBinding().tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        requireBinding().viewPager.offscreenPageLimit = 1
        requireBinding().viewPager.isUserInputEnabled = false

        // Tabs must be listed before the adapter and mediator read them, and measured before the
        // mediator builds the first tab views.
        initTabs(true)
        measureTabWidth()

        requireBinding().viewPager.adapter = object : MaterialHomeFragmentStateAdapter(this) {
            // Item ids are fragment hash codes. Every tab counts, listed or not: a tab that left the
            // list comes back with the same fragment, so the adapter keeps its saved state (its
            // own pager's pages) rather than drop it and re-add a view state naming pages gone.
            override fun containsItem(itemId: Long): Boolean {
                return itemId in tabsById.values.map {
                    it.tabFragment.hashCode().toLong()
                }
            }

            // Hands back the same fragment instance stored in tabsById, not a new one.
            override fun createFragment(position: Int): Fragment {
                return tabs[position].tabFragment
            }

            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun getItemId(position: Int): Long {
                return tabs[position].tabFragment.hashCode().toLong()
            }
        }
        // autoRefresh true rebuilds tabs on adapter changes; smoothScroll false makes tab taps
        // jump straight to the page.
        TabLayoutMediator(requireBinding().tabLayout, requireBinding().viewPager, true, false) { tab, position ->
            tab.setCustomView(R.layout.material_tab_home)
            if (tabMinWidth != -1) {
                tab.customView?.minimumWidth = tabMinWidth
            }

            tab.customView?.findViewById<ImageView>(R.id.ivTabIcon)?.setImageResource(tabs[position].tabIcon)
            tab.customView?.findViewById<TextView>(R.id.ivTabName)?.text = getString(tabs[position].tabName)
        }.attach()
    }

    /**
     * Works on the photo fragment even when its tab is not listed.
     */
    fun refreshPhotoTab() {
        ((tabsById[4]?.tabFragment) as PhotoHomeFragment).resetSelection()
    }
}
