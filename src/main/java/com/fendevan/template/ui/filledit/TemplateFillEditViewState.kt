package com.fendevan.template.ui.filledit

import android.graphics.Bitmap
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.template.TemplateFillEditArgument

/**
 * Screen state; only the first seven properties lack defaults, so everything else starts zero,
 * empty, null, false or Uninitialized.
 */
data class TemplateFillEditViewState(
    // Navigation Args 中的 DraftBrief
    val draftBrief: DraftBrief,
    // Navigation Args 中的 DraftPage
    val draftPage: DraftPage,
    // Navigation Args 中的 DraftMeta
    val draftMeta: DraftMeta,
    // Navigation Args 中 进入方式
    val enterPath: Int,
    // Navigation Args 中 所有的 VideoSlice
    val fillVideoSlices: List<VideoSlice>,
    // 初始的草稿对象
    val draft: Draft?,
    // 是否是图文草稿
    val isImageTextTemplate: Boolean,
    // 草稿更新时间
    val draftUpdateTime: Long = 0L,
    // 原始的 VideoSlice map
    val originalVideoSliceMap: Map<String, VideoSlice> = mutableMapOf(),
    // 编辑中的 VideoSlice 列表
    val editVideoSlices: List<VideoSlice> = listOf(),
    // 每个 index 的颜色
    val indexColors: Map<Int, Int> = mutableMapOf(),
    // 当前 VideoSlice 的位置集合
    val currentSlicePositionSet: Set<Int> = mutableSetOf(),
    // 当前 index 的 VideoSlice
    val currentVideoSlice: VideoSlice? = null,
    // 当前播放时间
    val currentTimeUs: Long = 0L,

    // UI 需要的 Effect
    val uiEffect: UiEffect = NoneUiEffect,
    // 保存草稿，返回上一页的请求
    val saveAndExitRequest: Async<Unit> = Uninitialized,
    // 放弃编辑，直接返回上一页的请求
    val exitDirectlyRequest: Async<Unit> = Uninitialized,
    // 图文编辑中的字幕列表
    val editSubtitles: List<VideoTextureItem> = listOf(),
    // 当前字幕的位置集合
    val currentSubtitlePositionSet: Set<Int> = mutableSetOf(),
    // 图文当前的字幕
    val currentSubtitle: VideoTextureItem? = null,
    // 图文草稿导出请求
    val imageTextExportRequest: Async<Unit> = Uninitialized,
    // 草稿当前总时长
    val durationUsWithSpeed: Long = 0L,
    val frameType: Int = 0,
    // 图文草稿缩略图 Bitmap
    val thumbnailBitmap: Bitmap? = null,

    val hasInitialized: Boolean = false,
    // 更新 VideoSlice 的请求
    val updateVideoSliceRequest: Async<Unit> = Uninitialized
) : MavericksState {

    /**
     * Builds state from navigation arguments; isImageTextTemplate is derived from the brief, and
     * all other fields keep their defaults.
     */
    constructor(argument: TemplateFillEditArgument) : this(
        argument.draftBrief,
        argument.draftPage,
        argument.draftMeta,
        argument.enterPath,
        argument.videoSlices,
        argument.draft,
        argument.draftBrief.isImageTextTemplate()
    )

    /**
     * First position in the set's iteration order, or -1 when the set is empty.
     */
    val currentSlicePosition: Int
        get() = currentSlicePositionSet.firstOrNull() ?: -1

    /**
     * Same rule as currentSlicePosition: -1 when the set is empty.
     */
    val currentSubtitlePosition: Int
        get() = currentSubtitlePositionSet.firstOrNull() ?: -1

    /**
     * Keeps order, drops slices where isComponent() is true; a new list each access.
     */
    val editVideoSlicesWithoutComponents: List<VideoSlice>
        get() = editVideoSlices.filterNot { it.isComponent() }
}
