/*
 * Runs the filter management screen: three fragment pages in a ViewPager tied to a TabLayout,
 * built once in onCreate and served by the inner pager adapter from the shared fragments list.
 * Intent extras steer startup. A chain-parse argument for the online tab overlays a discover
 * fragment on the content view, and a non-empty import path list jumps to the last page and opens
 * the add dialog. The activity listens on the default EventBus from onCreate until onDestroy and
 * closes itself when a ClearSearchEvent arrives.
 */
package com.fendevan.filter.manage.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.didi.drouter.annotation.Router
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.album.FilterAlbumFragment
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment
import com.fendevan.filter.manage.ui.discover.FilterDiscoverFragment
import com.fendevan.filter.manage.chain.FilterURLChainParser
import com.fendevan.filter.manage.chain.FilterURLParseArgument
import com.fendevan.filter.manage.ui.favorite.FilterFavoriteFragment
import com.fendevan.filter.manage.ui.group.FilterGroupFragment
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.google.android.material.tabs.TabLayout
import app.filter.binding.FilterManageMainBinding
import event.ClearSearchEvent
import app.filter.inject.FilterComponentProvider
import app.favorite.FavoriteToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(path = "/filter/manage")
class FilterManageActivity : BaseMvRxViewBindingActivity<FilterManageMainBinding>() {
    private lateinit var groupFragment: FilterGroupFragment
    private lateinit var favoriteFragment: FilterFavoriteFragment
    private lateinit var albumFragment: FilterAlbumFragment
    /**
     * The adds in onCreate fix the page order: index 0 is the group page, 1 the favorite page and
     * 2 the album page. The adapter takes its count and items straight from this list, and the
     * import path in onCreate relies on index 2 being the album page.
     */
    private val fragments = ArrayList<Fragment>()

    private fun updateTabIcon(tab: TabLayout.Tab?, selected: Boolean) {
        // A null tab gives a null position and falls to else, as does any position past 2; in both
        // cases iconRes is 0 and the tab's icon is left unchanged.
        val iconRes = when (tab?.position) {
            0 -> {
                R.drawable.ic_filter_album
            }
            1 -> {
                R.drawable.ic_my_favorites
            }
            2 -> {
                R.drawable.ic_my_filter
            }
            else -> 0
        }
        if (iconRes != 0) {
            tab?.icon = ContextCompat.getDrawable(this, iconRes)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): FilterManageMainBinding {
        return FilterManageMainBinding.inflate(inflater)
    }

    override fun renderBinding(binding: FilterManageMainBinding) {

    }

    fun notifyStatus(favorite: Boolean) {
        FavoriteToast.show(favorite, this)
    }
    override fun onViewReady() {
        super.onViewReady()
        FilterComponentProvider.injectActivity(this)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    fun isFooterVisible(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard stops a second register call from throwing, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        groupFragment = FilterGroupFragment()
        fragments.add(groupFragment)

        favoriteFragment = FilterFavoriteFragment()
        fragments.add(favoriteFragment)

        albumFragment = FilterAlbumFragment()
        fragments.add(albumFragment)

        binding.vpFilter.adapter = FilterPagerAdapter(supportFragmentManager)
        binding.filterTabLayout.setupWithViewPager(binding.vpFilter)
        // Icons are applied after setupWithViewPager because that call rebuilds the tabs from the
        // adapter's page titles, which would drop any icon set earlier.
        updateTabIcon(binding.filterTabLayout.getTabAt(0), true)
        updateTabIcon(binding.filterTabLayout.getTabAt(1), true)
        updateTabIcon(binding.filterTabLayout.getTabAt(2), true)

        binding.ivBack.setOnClickListener {
            finish()
        }

        // A filter library link asking for the "discover" tab shows the online filters' discover
        // page over the pages, which opens the linked collection or category once it has loaded.
        val chainArgument = intent.getParcelableExtra<FilterURLParseArgument>("FILTER_EXTRA_CHAIN_PARSE_ARGUMENT")
        // Checking savedInstanceState keeps a recreated activity from adding a second discover
        // fragment, since the fragment manager restores the one already added. The null-safe
        // tabIndex check also skips the overlay when the extra is absent, and missing banner or
        // category ids are passed on as empty strings.
        if (savedInstanceState == null && chainArgument?.tabIndex == FilterURLChainParser.TAB_ONLINE) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, FilterDiscoverFragment().apply {
                    setPendingCollectionUuid(chainArgument.bannerId.orEmpty())
                    setPendingCategoryUuid(chainArgument.categoryId.orEmpty())
                })
                .commit()
        }

        val extraFilePaths = intent.getStringArrayListExtra("Filter_EXTRA_IMPORT_FILE_PATH_LIST")
        // The == true comparison treats a missing extra (null) the same as an empty list, so the
        // dialog opens only when there is at least one path.
        if (extraFilePaths?.isNotEmpty() == true) {
            binding.vpFilter.setCurrentItem(2)
            // Page 2 is selected before the dialog opens, so the album page sits behind it. The
            // listener shows the activity's loading state when onImported fires and dismisses it
            // on onCancelled.
            FilterAddDialogFragment.show(
                supportFragmentManager,
                "",
                emptyList(),
                extraFilePaths,
                object : FilterAddDialogFragment.ImportListener {
                    override fun onImported() {
                        showLoading()
                    }

                    override fun onCancelled() {
                        dismissLoading()
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate, so events stop reaching a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The event is delivered on the main thread, and any ClearSearchEvent posted while this
     * activity is registered closes it, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSelectedStatus(event: ClearSearchEvent) {
        finish()
    }


    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach RESUMED; the other
     * pages stop at STARTED.
     */
    inner class FilterPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Titles match pages by index, so this list must keep the same length and order as
         * fragments. A page added without a title would make getPageTitle throw
         * IndexOutOfBoundsException.
         */
        private val titleRes = listOf(R.string.flow_filter_manage_filter, R.string.flow_filter_manage_favorite, R.string.flow_filter_manage_my_filter)
        override fun getPageTitle(position: Int): String {
            return getString(titleRes[position])
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int) = fragments[position]
    }
}
