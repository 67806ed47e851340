/*
 * Builds an Epoxy grid of online filter cells from `onlineFilterList`, or a full-width empty model
 * for the empty case. Each cell shows the filter's cover together with one shared custom bitmap. A
 * cell is marked selected when its `uniqueId` equals `selectedOnlineFilterUUID`. Clicks are
 * reported through `callback`.
 */
package com.fendevan.filter.manage.ui.collection

import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.ui.search.SearchEmptyModel_
import com.fendevan.vlog.base.epoxy.MultiStatusController
import kotlin.properties.Delegates

class OnlineFilterController : MultiStatusController() {
    interface Callback {
        fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int)
    }

    var callback: Callback? = null

    var selectedOnlineFilterUUID: String = ""

    /**
     * Every assignment, even of an equal list, calls `showContent(true)`.
     */
    var onlineFilterList: List<OnlineFilter> by Delegates.observable(emptyList()) { _, _, _ ->
        showContent(true)
    }

    /**
     * Read once when the controller is created, so all cells get that bitmap and MD5 until a new
     * controller is made.
     */
    val customBitmapInfo = FilterManager.instance.currentCustomBitmapInfo

    override fun buildContentModels() {
        onlineFilterList.forEachIndexed { index, filterInfo ->
            OnlineFilterGridModel()
                .key(filterInfo.uniqueId)
                .onlineFilter(filterInfo)
                .isPro(filterInfo.isProFilter())
                .filterName(filterInfo.title)
                .customBitmap(customBitmapInfo.customBitmap)
                .customBitmapMD5(customBitmapInfo.customBitmapMD5)
                .coverUrl(filterInfo.afterFilterThumbnailUrl)
                .isSelected(selectedOnlineFilterUUID == filterInfo.uniqueId)
                .setCustomBitmapCallback {
                    // `index` is fixed when the models are built, while `onlineFilterList` is read
                    // at click time.
                    callback?.onFilterSelected(
                        onlineFilterList,
                        index
                    )
                }
                .addTo(this)
        }
    }

    override fun buildEmptyView() {
        SearchEmptyModel_().apply {
            id("search_online_filter_empty")
            // The empty view takes every column of the grid.
            spanSizeOverride { _, _, _ -> spanCount }
        }.addTo(this)
    }
}
