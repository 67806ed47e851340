/*
 * Holds the immutable Mavericks state for previewing one online filter. It pairs the like, usage,
 * follow, download, delete and QR-share data with Async request statuses, and keeps a list of
 * pending UI effects. It is built from an Argument through the secondary constructor.
 */
package com.fendevan.filter.manage.ui.preview

import android.graphics.Bitmap
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter

/**
 * onlineFilter, nowLiked, nowLikedCount and nowUsageCount have no defaults, so every creation must
 * supply them. Every Async field starts as Uninitialized.
 */
data class OnlineFilterPreviewViewState(
    // 启动参数
    val autoDownload: Boolean = false,

    val onlineFilter: OnlineFilter,

    // 创作者是否被关注
    val isFollow: Boolean = false,
    val isMyFilter: Boolean = false,

    val nowLiked: Boolean,
    val nowLikedCount: Long,
    val toggleLikedRequest: Async<Long> = Uninitialized,

    val nowUsageCount: Long,
    val usageRequest: Async<Boolean> = Uninitialized,
    val alreadyIncreaseUsageCount: Boolean = false,

    val refreshOnlineFilterRequest: Async<OnlineFilter> = Uninitialized,

    val isDownload: Boolean = false,
    val localFilter: Filter? = null,
    val downloadRequest: Async<Boolean> = Uninitialized,

    val canDelete: Boolean = false,
    val deleteRequest: Async<Boolean> = Uninitialized,

    val followRequest: Async<Boolean> = Uninitialized,

    val shareByQRCodeRequest: Async<Bitmap> = Uninitialized,

    val pendingUiEffect: List<PreviewPlaceholder> = emptyList(),
) : MavericksState {

    /**
     * Takes its starting values from argument.onlineFilter, so a filter with likeCount 12 starts
     * with nowLikedCount 12. Every field not passed here keeps its default.
     */
    constructor(
        argument: Argument,
    ) : this(
        autoDownload = argument.autoDownload,
        onlineFilter = argument.onlineFilter,
        nowLiked = argument.onlineFilter.liked,
        nowLikedCount = argument.onlineFilter.likeCount,
        nowUsageCount = argument.onlineFilter.usageCount
    )
}
