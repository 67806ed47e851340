/*
 * An Epoxy model that shows the filter-collection banner. On each bind it casts the binding's
 * pager to a BannerViewPager of FilterCollection and styles its indicator. It then ties the pager
 * to the given lifecycle and builds the pages from filterCollectionList. A
 * FilterCollectionBannerAdapter passes banner selections on to pageChangeCallBack. The host sets
 * these properties before the model is bound; lifecycle and the listener may stay null.
 */
package com.fendevan.filter.manage.ui.discover.controller

import filter.banner.FilterCollectionBannerAdapter
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.bannerview.BannerViewPager
import com.fendevan.filter.R
import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.filter.binding.BannerPagerBinding
import app.ext.dpToPixelsInt

@StabilityInferred(parameters = 0)
abstract class FilterBannerModel : ViewBindingEpoxyModelWithHolder<BannerPagerBinding>() {

    /**
     * Must be assigned before onBind runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterCollectionList: List<FilterCollection>
    lateinit var context: Context
    var lifecycle: Lifecycle? = null

    var pageChangeCallBack: OnCollectionSelectedListener? = null

    override fun BannerPagerBinding.onBind() {
        @Suppress("UNCHECKED_CAST")
        val mBannerViewPager = bannerViewPager as BannerViewPager<FilterCollection>
        mBannerViewPager.setIndicatorGravity(4)
        mBannerViewPager.setIndicatorSliderGap(10.dpToPixelsInt())
        mBannerViewPager.setIndicatorMargin(0, 0, 30.dpToPixelsInt(), 10.dpToPixelsInt())
        mBannerViewPager.setIndicatorStyle(4)
        mBannerViewPager.setLifecycleRegistry(lifecycle)
        // A new listener instance is registered on every bind.
        mBannerViewPager.registerOnPageChangeCallback(PageChangeListener())
        mBannerViewPager.setAdapter(FilterCollectionBannerAdapter().apply {
            // The adapter gets the listener the controller supplied, which may be null.
            setListener(pageChangeCallBack)
        })
        // create runs last, after the adapter, lifecycle and indicator are configured, and builds
        // the pages from the collection list.
        mBannerViewPager.create(filterCollectionList)
    }

    override fun getDefaultLayout() = R.layout.item_layout_filter_banner

    /**
     * Implemented by the host, this gets the id, title and description of a collection chosen in
     * the banner.
     */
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
