/*
 * Shows a tab strip of style categories, each backed by a StyleListFragment page in a ViewPager2,
 * and passes a chosen StyleType on to the pages that exist. bindViews fills tabItems through
 * buildTabs, and the same list drives the adapter, the tab labels and applyStyleType. Any chain
 * argument must be set with setChainArgument before the views are bound, because bindViews reads
 * it only once, to preselect a tab.
 */
package editor.subtitle.style

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.mvrx.args
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.style.StyleHomeArgument
import com.fendevan.flowmaterial.ui.style.StyleType
import com.fendevan.flowmaterial.ui.style.list.StyleListFragment
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding3.StyleHomeFragmentBinding

class StyleHomeFragment : MvRxBindingFragment<StyleHomeFragmentBinding>() {
    /**
     * Read only in bindViews, so a value set after binding does not change the selected tab.
     */
    private var chainArgument: MaterialChainArgument? = null
    /**
     * The same list object that buildTabs returns, so the adapter, the tab labels and
     * applyStyleType all use one order of entries.
     */
    private val tabItems: MutableList<Pair<StyleType, Int>> = mutableListOf()
    private val styleHomeArgument: StyleHomeArgument by args<StyleHomeArgument>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): StyleHomeFragmentBinding =
        StyleHomeFragmentBinding.inflate(inflater, container, false)

    override fun render(binding: StyleHomeFragmentBinding) {
    }

    companion object {
        fun newInstance(hideTabDivision: Boolean = false, isTransparentBg: Boolean = false): StyleHomeFragment {
            return StyleHomeFragment().apply {
                // Mavericks' args() reads the argument stored under this key, which fills
                // styleHomeArgument.
                arguments = bundleOf("mavericks:arg" to StyleHomeArgument(hideTabDivision, isTransparentBg))
            }
        }
    }

    fun applyStyleType(styleType: StyleType) {
        // Only pages that have already been created are found by tag, so pages not yet built skip
        // this call and get their type from their own arguments when they are created.
        tabItems.forEachIndexed { index, item ->
            // FragmentStateAdapter tags its fragments with "f" + item id
            childFragmentManager.findFragmentByTag("f${binding.viewPager.adapter?.getItemId(index)}")
                ?.let {
                    (it as? StyleListFragment)?.onStyleTypeSelected(styleType)
                }
        }
    }

    /**
     * The order matters: the adapter must be set before TabLayoutMediator.attach(), and tabs can
     * only be selected after attach() has created them.
     */
    override fun bindViews(binding: StyleHomeFragmentBinding, savedInstanceState: Bundle?) {
        if (styleHomeArgument.hideTabDivision) {
            this.binding.division.isGone = true
        }

        if (styleHomeArgument.transparentBg) {
            this.binding.root.setBackgroundColor(Color.TRANSPARENT)
        }

        val tabs = buildTabs()
        // With swiping disabled, pages change only through tab taps or select().
        this.binding.viewPager.offscreenPageLimit = 1
        this.binding.viewPager.isUserInputEnabled = false
        this.binding.viewPager.adapter = object : FragmentStateAdapter(this@StyleHomeFragment) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = StyleListFragment.newInstance(tabs[position].first)
        }

        // autoRefresh is true, so tabs are rebuilt when the adapter changes, and smoothScroll is
        // false, so a tab tap jumps straight to its page.
        TabLayoutMediator(
            this.binding.tabLayout, this.binding.viewPager, true, false
        ) { tab, position -> configureTab(tabs, tab, position) }.attach()

        // 既有的样式值时，需要选中对应 tab
        chainArgument?.let { argument ->
            val currentStyle = tabs.firstOrNull { it.first.name == argument.type } ?: tabs[0]
            // For example, a type of "FONTS" matches the third pair and gives index 2, while an
            // unknown type falls back to index 0.
            val selectIndex = tabs.indexOf(currentStyle)
            this.binding.tabLayout.getTabAt(selectIndex)?.select()
        }
    }

    private fun buildTabs(): List<Pair<StyleType, Int>> {
        // Clearing first keeps the list at three entries when the view is recreated and bindViews
        // runs again.
        tabItems.clear()
        tabItems.add(Pair(StyleType.ALl, R.string.material_style_tab_name_all))
        tabItems.add(Pair(StyleType.COLORS, R.string.material_style_tab_name_colors))
        tabItems.add(Pair(StyleType.FONTS, R.string.material_style_tab_name_fonts))
        return tabItems
    }

    private fun configureTab(tabs: List<Pair<StyleType, Int>>, tab: TabLayout.Tab, position: Int) {
        // Each tab inflates its own custom layout, and its label comes from the string resource in
        // the pair at the same position.
        tab.setCustomView(R.layout.material_tab_element)
        tab.customView?.findViewById<TextView>(R.id.ivTabName)?.setText(tabs[position].second)
    }

    fun setChainArgument(chainArguments: MaterialChainArgument?) {
        this.chainArgument = chainArguments
    }
}
