/*
 * Shows locally stored templates as three swipeable pages (imported, downloads, my creations) in a
 * ViewPager2, with a MagicIndicator tab strip above it. The launch argument's pipTemplate flag
 * sets the screen title and the tabList given to every page fragment. It also decides whether the
 * more button may appear. onCreate wires things in order: the page adapter, the more-action popup,
 * the pager with its navigator, the back button, and then a page-change callback that toggles the
 * more button. Filters chosen in the popup reach the visible page by finding its fragment through
 * the tag ViewPager2 gives it.
 */
package com.fendevan.template.ui.local

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.template.binding.LocalTemplateListBinding
import com.fendevan.template.R
import com.fendevan.vlog.base.extensions.bindViewPager
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.mvRxArg
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LocalTemplateActivity : BaseMvRxViewBindingActivity<LocalTemplateListBinding>() {
    /**
     * Packed into the intent by launch; only its pipTemplate flag is used here.
     */
    private val argument: LocalTemplateArgument by mvRxArg()

    /**
     * Assigned in onCreate; getCurrentFragment reads it, so that lookup must not run before
     * onCreate has set it.
     */
    private lateinit var adapter: FragmentStateAdapter

    // Page types: 0 = imported, 1 = downloads, 2 = my creations
    private val tabTypes = mutableListOf<Int>()

    override fun isFullscreen(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): LocalTemplateListBinding {
        return LocalTemplateListBinding.inflate(inflater)
    }

    override fun renderBinding(binding: LocalTemplateListBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireBinding().ivBack.setOnClickListener { finish() }

        // Passed as-is to every page fragment; its values are chosen by pipTemplate and not
        // interpreted in this class.
        val tabList = ArrayList<Int>()
        if (argument.pipTemplate) {
            tabList.add(3)
            tabList.add(4)
            requireBinding().tvTitle.setText(R.string.template_type_template)
        } else {
            tabList.add(2)
            tabList.add(1)
            requireBinding().tvTitle.setText(R.string.template_type_beats_clips)
        }

        // All three types are always added in this order, so a page's position equals its type;
        // both the pager adapter and the tab navigator size themselves from this list.
        tabTypes.add(0)
        tabTypes.add(1)
        tabTypes.add(2)

        adapter = object : FragmentStateAdapter(this@LocalTemplateActivity) {
            override fun getItemCount(): Int {
                return tabTypes.size
            }

            // Each page type maps to a different first argument for newInstance: for example,
            // position 1 holds type 1 and gets 4, while type 2 falls to the else branch and gets
            // 1.
            override fun createFragment(position: Int): Fragment {
                val type = tabTypes[position]
                return when (type) {
                    0 -> {
                        LocalTemplateListFragment.newInstance(2, tabList)
                    }
                    1 -> {
                        LocalTemplateListFragment.newInstance(4, tabList)
                    }
                    else -> {
                        LocalTemplateListFragment.newInstance(1, tabList)
                    }
                }
            }
        }

        // Each popup choice forwards a SelectType to whichever page is on screen; the safe call
        // makes it a no-op if that fragment can't be found.
        val moreActionPopup = MoreActionPopup(this)
        moreActionPopup.setCallback(object : MoreActionPopup.MoreActionListener {
            override fun onAllSelected() {
                getCurrentFragment()?.setSelectType(SelectType.ALL)
            }

            override fun onPhotoSelected() {
                getCurrentFragment()?.setSelectType(SelectType.PHOTO)
            }

            override fun onVideoSelected() {
                getCurrentFragment()?.setSelectType(SelectType.VIDEO)
            }
        })
        requireBinding().ivMore.setOnClickListener { moreActionPopup.showAt(it) }

        with(requireBinding().viewPager) {
            // Inside with, a bare adapter would mean the pager's own property, so the activity's
            // field is named explicitly.
            adapter = this@LocalTemplateActivity.adapter
            val commonNavigator = CommonNavigator(this@LocalTemplateActivity).apply {
                isAdjustMode = true
                // Here this is the CommonNavigator, so its adapter, not the pager's, is set.
                this.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return tabTypes.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val commonPagerTitle = LocalTemplatePagerTitleView(this@LocalTemplateActivity).apply {
                            setText(getTitleResId(index))
                            normalColor = Color.parseColor("#7F000000")
                            selectedColor = Color.BLACK
                            // Tapping a title moves the pager to that title's index.
                            setPagerClickListener {
                                requireBinding().viewPager.currentItem = index
                            }
                        }
                        return commonPagerTitle
                    }

                    @StringRes
                    private fun getTitleResId(index: Int): Int {
                        // Looks up by type rather than index, so titles keep matching pages if
                        // tabTypes is reordered.
                        return when (tabTypes[index]) {
                            0 -> {
                                R.string.template_imported
                            }
                            1 -> {
                                R.string.template_downloads
                            }
                            else -> {
                                R.string.template_my_creation
                            }
                        }
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        return LinePagerIndicator(this@LocalTemplateActivity).apply {
                            mode = 2
                            // 2 dp converted to whole pixels, then to the Float the indicator
                            // expects.
                            lineHeight = 2.dpToPxInt().toFloat()
                            setColors(Color.parseColor("#000000"))
                        }
                    }
                }
            }
            requireBinding().miIndicator.navigator = commonNavigator
            requireBinding().miIndicator.bindViewPager(this)
        }

        // Replaces the finish() listener set at the top of onCreate, so back taps now go through
        // onBackPressed.
        requireBinding().ivBack.setOnClickListener {
            onBackPressed()
        }

        binding@ requireBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val type = tabTypes[position]
                // The more button is never shown on the my-creations page
                if (type == 2) {
                    requireBinding().ivMore.isVisible = false
                } else {
                    // Pages other than my creations show the button only for pip templates.
                    requireBinding().ivMore.isVisible = argument.pipTemplate
                }
            }
        })
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, and with the default
     * getItemId that id is the position; returns null if the current page's fragment hasn't been
     * created yet.
     */
    private fun getCurrentFragment(): LocalTemplateListFragment? {
        return supportFragmentManager.findFragmentByTag("f${adapter.getItemId(requireBinding().viewPager.currentItem)}") as LocalTemplateListFragment?
    }

    companion object {
        fun launch(context: Context, argument: LocalTemplateArgument) {
            val intent = Intent(context, LocalTemplateActivity::class.java)
            // The argument travels as a Parcelable extra under this key, so the receiving side
            // must read the same key.
            intent.putExtra("mavericks:arg", argument)
            context.startActivity(intent)
        }
    }
}
