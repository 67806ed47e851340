/*
 * Builds a three-tab font manager screen. After the binding is inflated, the back button is wired
 * and a ViewPager2 is built whose pages are FontsFragment instances keyed by tab index, with a
 * TabLayout mirroring it. Tab titles and icons come from two parallel lists read at the same
 * position. An intent extra can open the screen directly on the last tab.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import editor.binding.FontsManagerTabBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FontsManageFragment : ViewBindingActivity<FontsManagerTabBinding>() {

    companion object {
        fun newInstance(): FontsManageFragment {
            return FontsManageFragment()
        }
    }

    /**
     * Order matters here: the adapter is assigned before the mediator attaches, because
     * TabLayoutMediator.attach requires the pager to already have an adapter.
     */
    private fun setupViewPager() {
        // Nullable because activity may be absent; a null here acts like false in the == true
        // check below.
        val thirdPartyImport: Boolean? = activity?.intent?.getBooleanExtra("IS_FROM_THIRD_IMPORT", false)

        val tabs = listOf(
            getString(R.string.editor_font_manager_tab_font),
            getString(R.string.editor_font_manager_tab_favorite),
            getString(R.string.editor_font_manager_tab_my_font)
        )

        // Must keep the same length and order as tabs, since the mediator reads both lists with
        // the same position.
        val tabIcons = listOf(
            R.drawable.editor_icon_font_tab_font,
            R.drawable.editor_icon_font_tab_favorite,
            R.drawable.editor_icon_font_tab_font_my
        )

        requireBinding().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(i: Int): Fragment {
                // The position passes straight through, so pages 0, 1 and 2 become
                // FontsFragment.newInstance(0), (1) and (2).
                return FontsFragment.newInstance(i)
            }
        }

        // The two flags turn on auto-refresh when the adapter changes and turn off smooth
        // scrolling when a tab is tapped.
        TabLayoutMediator(
            requireBinding().tabLayout, requireBinding().viewPager,
            true, false
        ) { tab: TabLayout.Tab, position ->
            tab.setCustomView(R.layout.editor_fonts_manager_tab_item)
            val ivTab = tab.customView?.findViewById<ImageView>(R.id.ivTab)
            ivTab?.setImageResource(tabIcons[position])

            val tvTabName = tab.customView?.findViewById<TextView>(R.id.tvTabName)
            tvTabName?.text = tabs[position]
        }.attach()

        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        requireBinding().viewPager.isUserInputEnabled = false

        // Opened from a third-party import: start on the "my fonts" tab
        if (thirdPartyImport == true) {
            // Index 2 is the last entry of tabs; false jumps there without animation.
            requireBinding().viewPager.setCurrentItem(2, false)
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    override fun renderBinding(viewBinding: FontsManagerTabBinding) {
    }

    override fun onBindingCreated(binding: FontsManagerTabBinding, savedInstanceState: Bundle?) {
        requireBinding().apply {
            ivBack.setOnClickListener {
                onBackClick(it)
            }
        }
        // Runs after the back button is wired, once the inflated binding exists.
        setupViewPager()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FontsManagerTabBinding {
        return FontsManagerTabBinding.inflate(inflater, container, false)
    }
}
