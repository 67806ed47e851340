/*
 * Hosts a tab bar over a ViewPager2 whose three pages are StyleListFragment lists for the all,
 * colors and fonts style types. onBindingCreated applies the hide-divider and
 * transparent-background flags, fills the tabs, and wires the adapter and TabLayoutMediator. It
 * then preselects the tab named by a chain argument, if one was set beforehand. propagateStyleType
 * forwards a chosen style type to every page fragment that already exists, and newInstance packs
 * the two flags into the argument bundle that styleHomeArgument reads.
 */
package material.style

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.mvrx.args
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.style.StyleHomeArgument
import com.fendevan.flowmaterial.ui.style.StyleType
import com.fendevan.flowmaterial.ui.style.list.StyleListFragment
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import viewbinding.StyleHomeFragmentBinding

class MaterialStyleFragment : ViewBindingActivity<StyleHomeFragmentBinding>() {

    /**
     * Filled by buildTabs during onBindingCreated; until then propagateStyleType iterates nothing
     * and reaches no page.
     */
    private val tabs: MutableList<Pair<StyleType, Int>> = mutableListOf()

    /**
     * Must be set through setChainArgument before onBindingCreated runs for its tab preselection
     * to happen.
     */
    private var chainArgument: MaterialChainArgument? = null

    private val styleHomeArgument: StyleHomeArgument by args()

    private fun buildTabs(): List<Pair<StyleType, Int>> {
        // Clearing first keeps a rebuilt binding from duplicating the three tabs.
        tabs.clear()
        tabs.add(Pair(StyleType.ALl, R.string.material_style_tab_name_all))
        tabs.add(Pair(StyleType.COLORS, R.string.material_style_tab_name_colors))
        tabs.add(Pair(StyleType.FONTS, R.string.material_style_tab_name_fonts))
        return tabs
    }

    /**
     * Inflates the custom tab layout and sets its label from the string resource paired with
     * position i.
     */
    private fun bindTabView(tabList: List<Pair<StyleType, Int>>, tab: TabLayout.Tab, i: Int) {
        tab.setCustomView(R.layout.material_tab_element)
        tab.customView?.run {
            findViewById<TextView>(R.id.ivTabName)
                ?.setText(tabList[i].second)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): StyleHomeFragmentBinding = StyleHomeFragmentBinding.inflate(inflater, container, false)

    override fun renderBinding(binding: StyleHomeFragmentBinding) {

    }

    fun propagateStyleType(styleType: StyleType) {
        tabs.indices.forEach { i ->
            val f = childFragmentManager.findFragmentByTag("f${requireBinding().viewPager.adapter?.getItemId(i)}")
            if (f != null && f is StyleListFragment) {
                f.onStyleTypeSelected(styleType)
            }
        }
    }

    override fun onBindingCreated(binding: StyleHomeFragmentBinding, savedInstanceState: Bundle?) {
        if (styleHomeArgument.hideTabDivision) {
            requireBinding().division.isVisible = false
        }
        if (styleHomeArgument.isTransparentBg) {
            requireBinding().root.setBackgroundColor(Color.TRANSPARENT)
        }
        val tabList = buildTabs()
        // Keeps one page on each side alive and disables swiping, so pages change only through the
        // tabs.
        requireBinding().viewPager.offscreenPageLimit = 1
        requireBinding().viewPager.isUserInputEnabled = false
        requireBinding().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabList.size
            override fun createFragment(position: Int): Fragment {
                return StyleListFragment.newInstance(tabList[position].first)
            }
        }
        // autoRefresh is true and smoothScroll is false, so the tabs are rebuilt when adapter data
        // changes, and a tapped tab jumps to its page without animating.
        TabLayoutMediator(
            requireBinding().tabLayout,
            requireBinding().viewPager,
            true, false
        ) { tab: TabLayout.Tab, i: Int ->
            bindTabView(tabList, tab, i)
        }.attach()
        chainArgument?.run {
            // Matches the argument's type against each StyleType name; an unknown type falls back
            // to the first tab, index 0.
            val index = tabList.indexOf(tabList.firstOrNull { it.first.name == type }
                ?: tabList[0])
            requireBinding().tabLayout.getTabAt(index)?.select()
        }
    }

    fun setChainArgument(chainArgument: MaterialChainArgument?) {
        this.chainArgument = chainArgument
    }

    companion object {
        fun newInstance(
            hideTabDivision: Boolean = false,
            isTransparentBg: Boolean = false
        ): MaterialStyleFragment {
            return MaterialStyleFragment().apply {
                // "mavericks:arg" is the key the args() delegate reads, so styleHomeArgument
                // receives these two flags.
                arguments = bundleOf(
                    "mavericks:arg" to StyleHomeArgument(hideTabDivision, isTransparentBg)
                )
            }
        }
    }

}
