/*
 * An Epoxy controller that builds the discover list from the current FilterDiscoverViewState. It
 * adds a collection banner, then a header and a horizontal carousel for each filter group:
 * recently used, my creations, favorites, then each entry of the category map. Every group goes
 * through addFilterCategory, which sends taps on the filter tiles, the header and the see-more
 * tile to discoverFilterCallback. The host must set lifecycle and state before a build.
 * selectedOnlineFilterUUID chooses which tile is drawn as selected.
 */
package com.fendevan.filter.manage.ui.discover.controller

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.filter.R
import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.filter.manage.ui.discover.FilterDiscoverViewState
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.ext.dpToPixelsInt
import app.filter.ui.FilterDiscoverCarouselModel
import app.filter.ui.OnlineFilterCategoryModel
import com.fendevan.filter.manage.ui.collection.OnlineFilterGridModel
import app.filter.ui.SeeMoreModel2

/**
 * Builds the discover page: the collection banner followed by one header and
 * carousel per filter category.
 */
@StabilityInferred(parameters = 0)
class FilterDiscoverController constructor(val context: Context) : MultiStatusController() {

    companion object {
        /**
         * Pixel height of every category carousel, computed once when the companion object is
         * first loaded.
         */
        private val FILTER_CAROUSEL_HEIGHT = 112.dpToPixelsInt()
    }

    var discoverFilterCallback: DiscoverFilterCallback? = null
    lateinit var lifecycle: Lifecycle
    var state: FilterDiscoverViewState? = null

    /**
     * Compared with each filter's uniqueId to set isSelected on its tile.
     */
    var selectedOnlineFilterUUID: String = ""

    var pageChangeCallBack: FilterBannerModel.OnCollectionSelectedListener? = null
    /**
     * The info object is captured when the controller is created; its bitmap and MD5 are read
     * again on each build.
     */
    private val customBitmapInfo = FilterManager.instance.currentCustomBitmapInfo

    /**
     * See-all appears only above ten items: a count of 10 gives false and 11 gives true.
     */
    private fun categoryShowSeeAll(count: Int): Boolean = (count > 10)

    private fun addFilterCategory(
        onlineFilterCategory: OnlineFilterCategory,
        onlineFilterList: List<OnlineFilter>,
        allCount: Int
    ) {
        // Based on allCount, the full size of the group, not on how many filters were loaded. For
        // example, 5 loaded favorites with an all-count of 30 still show see-all.
        val categoryShowSeeAll = categoryShowSeeAll(allCount)

        val headerModel = OnlineFilterCategoryModel().apply {
            id(onlineFilterCategory.uniqueId)
            title(onlineFilterCategory.name)
            count(onlineFilterCategory.count)
            showSeeAll(categoryShowSeeAll)
            onClick {
                discoverFilterCallback?.onCategorySeeAll(onlineFilterCategory)
            }
        }
        add(headerModel)

        val carouselModel = FilterDiscoverCarouselModel().apply {
            // The prefix keeps the carousel id apart from the header, which uses the bare category
            // id.
            id("Carousel_" + onlineFilterCategory.uniqueId)
            height(FILTER_CAROUSEL_HEIGHT)
            padding(
                Carousel.Padding(
                    0,
                    0,
                    20.dpToPixelsInt(),
                    0,
                    18.dpToPixelsInt()
                )
            )
            val models = mutableListOf<EpoxyModel<*>>()
            // Tile keys join the category id and the filter id, so one filter can appear in
            // several carousels without an id clash.
            onlineFilterList.forEachIndexed { index, onlineFilter ->
                OnlineFilterGridModel()
                    .key(onlineFilterCategory.uniqueId + onlineFilter.uniqueId)
                    .onlineFilter(onlineFilter)
                    .coverUrl(onlineFilter.afterFilterThumbnailUrl)
                    .filterName(onlineFilter.title)
                    .customBitmap(customBitmapInfo.customBitmap)
                    .customBitmapMD5(customBitmapInfo.customBitmapMD5)
                    .isPro(onlineFilter.isProFilter())
                    .isSelected(selectedOnlineFilterUUID == onlineFilter.uniqueId)
                    .setCustomBitmapCallback {
                        // Sends the carousel's whole list plus the tapped position, which each
                        // lambda captures from its own iteration.
                        discoverFilterCallback?.onFilterSelected(onlineFilterList, index)
                    }.also { models.add(it) }
            }
            // The see-more tile goes after all filter tiles and follows the same rule as the
            // header's see-all.
            if (categoryShowSeeAll) {
                SeeMoreModel2()
                    .id("seeMode_" + onlineFilterCategory.uniqueId)
                    .onClick {
                        discoverFilterCallback?.onCategorySeeAll(onlineFilterCategory)
                    }.also { models.add(it) }
            }
            models(models)
        }
        add(carouselModel)
    }

    override fun buildContentModels() {
        // When state is null, this method adds no models.
        state?.let { state ->
            val filterCollectionList: List<FilterCollection> = state.filterCollectionList
            // The banner is always the first model, even when the collection list is empty.
            val filterCollectionBannerModel = FilterCollectionBannerModel_().apply {
                id("filterCollectionBanner")
                context(this@FilterDiscoverController.context)
                lifecycle(this@FilterDiscoverController.lifecycle)
                filterCollectionList(filterCollectionList)
                pageChangeCallBack(this@FilterDiscoverController.pageChangeCallBack)
            }
            add(filterCollectionBannerModel)

            val recentUsedFilterList: List<OnlineFilter> = state.recentOnlineFilterList
            // For recent filters the list size is both the header count and the see-all count, so
            // see-all appears only when more than ten recent filters are present.
            if (recentUsedFilterList.isNotEmpty()) {
                addFilterCategory(
                    OnlineFilterCategory(
                        "recentlyUseCategoryUUID",
                        context.getString(R.string.filter_tab_recent_use),
                        state.recentOnlineFilterList.size
                    ),
                    recentUsedFilterList,
                    state.recentOnlineFilterList.size
                )
            }

            // A null page is treated as empty, which skips the group.
            val myCreationFilterList: List<OnlineFilter> =
                state.myCreateFilterList?.list ?: listOf()
            if (myCreationFilterList.isNotEmpty()) {
                // Header count and see-all use the server-side total, not the loaded list size.
                addFilterCategory(
                    OnlineFilterCategory(
                        "myCreateCategoryUUID",
                        context.getString(R.string.filter_tab_my_creation),
                        state.myCreateFilterAllCount
                    ),
                    myCreationFilterList,
                    state.myCreateFilterAllCount
                )
            }

            val favoriteFilterList: List<OnlineFilter> =
                state.myFavoriteFilterList?.list ?: listOf()
            if (favoriteFilterList.isNotEmpty()) {
                addFilterCategory(
                    OnlineFilterCategory(
                        "myFavoriteCategoryUUID",
                        context.getString(R.string.filter_tab_favorited),
                        state.myFavoriteFilterAllCount
                    ),
                    favoriteFilterList,
                    state.myFavoriteFilterAllCount
                )
            }

            val filterCategoryMap: Map<OnlineFilterCategory, List<OnlineFilter>> =
                state.filterCategoryMap
            // Categories are added in the map's iteration order after the three personal groups,
            // each using its own count for see-all.
            filterCategoryMap.forEach { category, filterList ->
                addFilterCategory(category, filterList, category.count)
            }
        }
    }

    /**
     * Implemented by the host: one method handles a see-all tap on a group, the other a tap on a
     * filter tile, given its list and index.
     */
    interface DiscoverFilterCallback {
        fun onCategorySeeAll(category: OnlineFilterCategory)

        fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int)
    }
}
