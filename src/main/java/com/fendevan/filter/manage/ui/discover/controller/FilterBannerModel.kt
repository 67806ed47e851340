package com.fendevan.filter.manage.ui.discover.controller

import adapter.BannerPageAdapter
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.fendevan.filter.R
import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.filter.binding.BannerPagerBinding
import ext.dpToPixelsInt

@StabilityInferred(parameters = 0)
abstract class FilterBannerModel : ViewBindingEpoxyModel<BannerPagerBinding>() {

    lateinit var filterCollectionList: List<FilterCollection>
    lateinit var context: Context
    var lifecycle: Lifecycle? = null

    var pageChangeCallback: OnCollectionSelectedListener? = null

    /**
     * Each bind creates a new adapter and registers another page change callback on the pager.
     */
    override fun BannerPagerBinding.bindViewBinding() {
        val mBannerViewPager = bannerViewPager
        mBannerViewPager.C(4)
        mBannerViewPager.E(10.dpToPixelsInt())
        mBannerViewPager.D(0, 0, 30.dpToPixelsInt(), 10.dpToPixelsInt())
        mBannerViewPager.G(4)
        mBannerViewPager.setLifecycleRegistry(lifecycle)
        mBannerViewPager.registerOnPageChangeCallback(PageChangeListener())
        bannerViewPager.setAdapter(BannerPageAdapter().apply {
            // Collection selections reach pageChangeCallback through the adapter, not through
            // PageChangeListener.
            setListener(pageChangeCallback)
        })
        bannerViewPager.e(filterCollectionList)
    }

    override fun getDefaultLayout() = R.layout.item_layout_filter_banner

    interface OnCollectionSelectedListener {
        fun onCollectionSelected(
            uniqueId: String,
            collectionTitle: String,
            collectionDescription: String
        )
    }

    /**
     *  Empty page change callback registered on the banner.
     */
    class PageChangeListener : ViewPager2.OnPageChangeCallback()

}
