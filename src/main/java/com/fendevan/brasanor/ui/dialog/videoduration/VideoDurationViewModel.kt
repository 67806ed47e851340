/*
 * Exports a draft by copying it into a temporary folder, merging every page of the copy into its
 * first page on one continuous timeline, saving that page, and generating a ".vn" project file
 * from it. editWithVN runs these steps in order on an IO thread and stores the outcome in
 * editWithVNRequest. The merge runs page by page. It prefixes UUIDs, renumbers slice and video
 * ids, retimes the elements, assigns zOrder from the layer order and sizes the containers. It also
 * checks whether another app can handle a continue-edit intent, and deletes the temporary folder
 * when the view model is cleared.
 */
package com.fendevan.brasanor.ui.dialog.videoduration

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.airbnb.mvrx.Loading
import com.fendevan.common.utils.AppStoreUtils
import com.fendevan.data.bean.AutoLayoutContainer
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.StickerGroup
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.data.project.config.ProjectFileGenerateConfig
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.canvasHeight
import com.fendevan.videogenerator.draft.canvasWidth
import com.fendevan.videogenerator.draft.resetRenderIndexes
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di2.ViewModelComponent
import app.di2.ViewModelComponentProvider
import media.FileUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.fendevan.core.extensions.TaskState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * Keeps the Android Context for temporary-folder paths and package-manager queries; the initial
 * state comes through the MvRx factory below.
 */
class VideoDurationViewModel(
    state: VideoDurationViewState,
    private val context: Context
) : UiEffectViewModel<VideoDurationViewState>(state) {
    init {
        initialize()
    }

    /**
     * Lets MvRx build this view model through the view-model providers of the application's Dagger
     * component.
     */
    companion object : DaggerMvRxViewModelFactory<VideoDurationViewModel, VideoDurationViewState>(
        VideoDurationViewModel::class.java,
        { app -> ViewModelComponentProvider.obtainComponent(app).viewModelProviders() }
    )

    /**
     * Pages are placed back to back: page 0 covers [0, d0), page 1 covers [d0, d0+d1), and so on.
     * Each page's elements are changed in place and then appended to the first page's draft, which
     * is the only draft saved. durationSecond sets the length of pages that have no video sticker.
     */
    private fun applyPageDurations(
        draftBrief: DraftBrief,
        durationSecond: Float
    ) {
        // Seconds to microseconds, for example 2.5f gives 2,500,000.
        val durationUsExcludeVideo = (1000000L * durationSecond).roundToLong()

        // 全局 slice ID 计数器，保证跨 page 不重复
        val globalSliceIdCounter = AtomicInteger(0)

        // videoId 计数器及映射
        val globalVideoIdCounter = AtomicInteger(0)
        // Keyed by the videoId read from each slice's videoInfo. A hit reuses the stored Short; a
        // miss takes the next counter value.
        val globalVideoIdMap = mutableMapOf<Int, Short>()

        // 获取原始页面列表
        val originDraftPages = draftBrief.loadCurrentPages()
        // Thrown inside the Rx chain, so the failure ends up in editWithVNRequest instead of
        // crashing the caller.
        if (originDraftPages.isNullOrEmpty()) {
            throw IllegalStateException("originDraftPages isNullOrEmpty")
        }

        // 只编辑第一页，其余页面合并到第一页
        val firstPage = originDraftPages.first()
        // Holds only the first page and is passed to save together with the merged draft.
        val pages: List<DraftPage> = mutableListOf(firstPage)
        val editWithVNDraft = draftBrief.loadDraft(firstPage)
            ?: throw IllegalStateException("editWithVNDraft is null")

        // 清空编辑草稿的元素列表（从零构建）
        editWithVNDraft.apply {
            // Fresh lists mean the merged draft holds only what the page loop appends below.
            videoSlices = ArrayList()
            stickerItems = ArrayList()
            subtitleItems = ArrayList()
            grids = ArrayList()
            stickerGroups = ArrayList()
            autoLayoutContainers = ArrayList()
            layerOrder = ArrayList()
        }

        // End time of the last merged page; after the loop it is the total length of the timeline.
        var timeCursorUs = 0L
        // Starts at -1 so the first page's value wins the max; the final value is raised to at
        // least 5 below.
        var maxTrackCount = -1

        // A page whose draft fails to load is skipped and takes no time on the timeline.
        originDraftPages.forEachIndexed { pageIndex, page ->
            val draft = draftBrief.loadDraft(page) ?: return@forEachIndexed
            // Maps prefixed UUIDs to this page's top-level stickers, subtitles, grids, sticker
            // groups and auto-layout containers. Members of a container resolve here only if their
            // prefixed UUID equals one of these keys.
            val uuidElementMap = mutableMapOf<String, Any>()
            // Keeps UUIDs unique once all pages share one draft, for example "abc" on page 2
            // becomes "page_2_abc". Layer order and container members get the same prefix so their
            // references still match.
            val uuidPrefix = "page_${pageIndex}_"

            // 计算当前页面时长
            val pageTrackDurationUs = computeVideoDurationUs(draft, durationUsExcludeVideo)
            val pageStartTimeUs = timeCursorUs
            // For example, a 3,000,000 µs page 0 ends at 3,000,000, which becomes page 1's start.
            val pageEndTimeUs = pageStartTimeUs + pageTrackDurationUs

            // ===== 准备所有元素：修改 UUID、时间和 ID =====

            // 全部视频
            draft.videoSlices?.forEach { videoSlice ->
                prepareVideoSlice(videoSlice, globalSliceIdCounter, globalVideoIdCounter, globalVideoIdMap, uuidPrefix, pageStartTimeUs, pageEndTimeUs)
            }
            // addAll adds the same objects, so the later zOrder and layout changes to this page's
            // elements also show in the merged draft.
            editWithVNDraft.videoSlices.addAll(draft.videoSlices ?: emptyList())

            // 全部贴纸
            draft.stickerItems?.forEach { sticker ->
                sticker.uuid = uuidPrefix + sticker.uuid
                // Sticker slices share the counters with the video slices, so sliceIds stay unique
                // across both kinds and across all pages.
                prepareVideoSlice(sticker.stickerDalnoRel, globalSliceIdCounter, globalVideoIdCounter, globalVideoIdMap, uuidPrefix, pageStartTimeUs, pageEndTimeUs)
                uuidElementMap[sticker.uuid] = sticker
            }
            editWithVNDraft.stickerItems?.addAll(draft.stickerItems ?: emptyList())

            // 全部字幕
            draft.subtitleItems?.forEach { subtitle ->
                subtitle.startTimeUs = pageStartTimeUs
                subtitle.endTimeUs = pageEndTimeUs
                subtitle.uuid = uuidPrefix + subtitle.uuid
                uuidElementMap[subtitle.uuid] = subtitle
            }
            editWithVNDraft.subtitleItems?.addAll(draft.subtitleItems ?: emptyList())

            // 全部分割模版
            draft.grids?.forEach { gridContainer ->
                prefixGridUuids(uuidPrefix, gridContainer)
                uuidElementMap[gridContainer.uuid] = gridContainer
            }
            editWithVNDraft.grids.addAll(draft.grids ?: emptyList())

            // 全部贴纸组
            draft.stickerGroups?.forEach { stickerGroup ->
                stickerGroup.uuid = uuidPrefix + stickerGroup.uuid
                stickerGroup.elements.forEach { element ->
                    element.uuid = uuidPrefix + element.uuid
                }
                uuidElementMap[stickerGroup.uuid] = stickerGroup
            }
            editWithVNDraft.stickerGroups!!.addAll(draft.stickerGroups ?: emptyList())

            // 全部锁定项
            draft.autoLayoutContainers?.forEach { lock ->
                prefixAutoLayoutUuids(uuidPrefix, lock)
                uuidElementMap[lock.uuid] = lock
            }
            editWithVNDraft.autoLayoutContainers.addAll(draft.autoLayoutContainers ?: emptyList())

            // 全部图层
            val layerOrder = draft.layerOrder?.map { uuidPrefix + it }?.toCollection(ArrayList())
            draft.layerOrder = layerOrder
            editWithVNDraft.layerOrder?.addAll(layerOrder ?: emptyList())

            // Z-Order 赋值
            assignDraftZOrder(draft, uuidElementMap)

            // trackCount
            maxTrackCount = max(maxTrackCount, draft.maxTrackCount)

            // 时间布局
            layoutDraftContainers(draft, uuidElementMap, pageStartTimeUs, pageTrackDurationUs)

            timeCursorUs = pageEndTimeUs
        }

        // 设置最终草稿属性
        editWithVNDraft.maxTrackCount = max(maxTrackCount, 5)
        // Locks the render ratio to the merged draft's canvas size.
        editWithVNDraft.isLockingRenderRatioSize = true
        editWithVNDraft.renderRatioWidth = editWithVNDraft.canvasWidth()
        editWithVNDraft.renderRatioHeight = editWithVNDraft.canvasHeight()
        // Integer division truncates, so 4,500,999 µs gives 4500 ms.
        editWithVNDraft.durationMs = timeCursorUs / 1000L

        // 更新 brief 级别的时长
        draftBrief.durationMs = editWithVNDraft.durationMs

        // 保存草稿
        DraftManager.getInstance()
            .save(draftBrief, firstPage, pages, null, editWithVNDraft)
    }

    // region 合并辅助方法

    /** 准备 VideoSlice：清空帧冻结、分配新 ID、修改时间 */
    private fun prepareVideoSlice(
        videoSlice: VideoSlice,
        sliceIdCounter: AtomicInteger,
        videoIdCounter: AtomicInteger,
        videoIdMap: MutableMap<Int, Short>,
        uuidPrefix: String,
        startTimeUs: Long,
        endTimeUs: Long
    ) {
        // Frame freeze is cleared by resetting the time to -1 and dropping its image path.
        videoSlice.freezeTimeUs = -1L
        videoSlice.freezeTimeUsImagePath = null
        videoSlice.sliceId = sliceIdCounter.getAndIncrement()
        videoSlice.startTimeUs = startTimeUs
        // Video slices keep their own length, shifted to the page start; other slices are
        // stretched to cover the whole page.
        if (!videoSlice.isVideo) {
            videoSlice.endTimeUs = endTimeUs
        }
        // Same per-page prefix as the other elements, so references to this slice still match.
        videoSlice.setUuid(uuidPrefix + videoSlice.getUuid())
        videoSlice.videoInfo?.let { videoInfo ->
            val mappedVideoId = videoIdMap[videoInfo.getVideoId()]
            if (mappedVideoId == null) {
                videoInfo.videoId = videoIdCounter.getAndIncrement().toShort()
                videoIdMap[videoInfo.getVideoId()] = videoInfo.videoId
            } else {
                videoInfo.videoId = mappedVideoId
            }
        }
    }

    /** 计算当前页面时长（微秒）：取贴纸中视频的最长时长，没有视频时使用 pageDurationUsExcludeVideo */
    private fun computeVideoDurationUs(draft: Draft, pageDurationUsExcludeVideo: Long): Long {
        return draft.stickerItems?.fold(-1L) { sum, s ->
            if (s.stickerDalnoRel.isVideo) {
                max(sum, s.stickerDalnoRel.durationUsWithSpeed)
            } else sum
        } ?.takeIf { it != -1L }?.toLong()
            ?: pageDurationUsExcludeVideo
    }

    /** 按时间预排布所有容器（StickerGroup / GridContainer / AutoLayoutContainer） */
    private fun layoutDraftContainers(
        draft: Draft,
        allZOrderElementMap: Map<String, Any>,
        startTimeUs: Long,
        defaultContainerLengthUs: Long
    ) {
        draft.stickerGroups?.forEach { group ->
            group.startUs = startTimeUs
            // For example, members of 1,500,000 and 2,000,000 µs give 2,000,000; unresolved
            // members add -1 and leave the max unchanged.
            group.lengthUs = group.elements.fold(-1L) { maxLengthUs, e ->
                max(maxLengthUs, findTrackDurationUs(e.uuid, allZOrderElementMap))
            }.takeIf { it != -1L } ?: defaultContainerLengthUs
        }
        draft.grids?.forEach { layoutGridContainer(it, allZOrderElementMap, startTimeUs, defaultContainerLengthUs) }
        draft.autoLayoutContainers?.forEach { layoutAutoLayoutContainer(it, allZOrderElementMap, startTimeUs, defaultContainerLengthUs) }
    }

    /** 从元素 UUID 查找对应的 trackDurationUs（StickerItem / VideoTextureItem） */
    private fun findTrackDurationUs(uuid: String, allMap: Map<String, Any>): Long {
        return when (val e = allMap[uuid] ?: return -1L) {
            is StickerItem     -> e.trackDurationUs
            is VideoTextureItem -> e.trackDurationUs
            else               -> -1L
        }
    }

    /** 重置渲染索引后按图层顺序为草稿中元素分配 zOrder，并更新 maxTrackCount */
    private fun assignDraftZOrder(targetDraft: Draft, allZOrderElementMap: Map<String, Any>) {
        targetDraft.resetRenderIndexes()

        val bottomTrackOrder = AtomicInteger(0)
        val topTrackOrder = AtomicInteger(0)

        targetDraft.layerOrder?.forEach { uuid ->
            when (val e = allZOrderElementMap[uuid] ?: return@forEach) {
                is StickerItem -> {
                    if (e.stickerDalnoRel.isRootComponent()) {
                        e.zOrder = bottomTrackOrder.getAndIncrement()
                    }
                }
                is VideoTextureItem -> {
                    if (e.videoSubtitleDrawable.isRootComponent()) {
                        e.zOrder = topTrackOrder.getAndIncrement()
                    }
                }
                is GridContainer -> assignGridZOrder(e, bottomTrackOrder, topTrackOrder, allZOrderElementMap)
                is StickerGroup -> e.elements.forEach { el ->
                    assignElementZOrder(el.uuid, allZOrderElementMap, bottomTrackOrder, topTrackOrder)
                }
                is AutoLayoutContainer -> assignAutoLayoutZOrder(e, bottomTrackOrder, topTrackOrder, allZOrderElementMap)
            }
        }

        // For example, three stickers and one texture leave the counters at 3 and 1;
        // incrementAndGet gives 4 and 2, so 4.
        targetDraft.maxTrackCount = max(bottomTrackOrder.incrementAndGet(), topTrackOrder.incrementAndGet())
    }

    // --------------------------- 容器时间布局 ----------------------------

    /** 递归布局 GridContainer 的起始时间与时长 */
    private fun layoutGridContainer(
        container: GridContainer,
        allZOrderElementMap: Map<String, Any>,
        startTimeUs: Long,
        defaultContainerLengthUs: Long
    ) {
        container.startUs = startTimeUs
        container.lengthUs = container.elements.fold(-1L) { maxLength, e ->
            when (e) {
                is GridContainer -> {
                    layoutGridContainer(e, allZOrderElementMap, startTimeUs, defaultContainerLengthUs)
                    max(maxLength, e.lengthUs)
                }
                else -> max(maxLength, findTrackDurationUs(e.uuid, allZOrderElementMap))
            }
        }.takeIf { it != -1L } ?: defaultContainerLengthUs
    }

    /** 递归布局 AutoLayoutContainer 的起始时间与时长 */
    private fun layoutAutoLayoutContainer(
        container: AutoLayoutContainer,
        allZOrderElementMap: Map<String, Any>,
        startTimeUs: Long,
        defaultContainerLengthUs: Long
    ) {
        container.startUs = startTimeUs
        container.lengthUs = container.elements.fold(-1L) { maxLength, e ->
            when (e) {
                is AutoLayoutContainer -> {
                    layoutAutoLayoutContainer(e, allZOrderElementMap, startTimeUs, defaultContainerLengthUs)
                    max(maxLength, e.lengthUs)
                }
                else -> max(maxLength, findTrackDurationUs(e.uuid, allZOrderElementMap))
            }
        }.takeIf { it != -1L } ?: defaultContainerLengthUs
    }

    // --------------------------- UUID 加前缀 ----------------------------

    /** 递归给 GridContainer 内所有子元素 UUID 加前缀 */
    private fun prefixGridUuids(uuidPrefix: String, container: GridContainer) {
        container.uuid = uuidPrefix + container.uuid
        container.elements.forEach { e ->
            when (e) {
                is GridContainer -> prefixGridUuids(uuidPrefix, e)
                else             -> e.uuid = uuidPrefix + e.uuid
            }
        }
    }

    /** 递归给 AutoLayoutContainer 内所有子元素 UUID 加前缀 */
    private fun prefixAutoLayoutUuids(uuidPrefix: String, container: AutoLayoutContainer) {
        container.uuid = uuidPrefix + container.uuid
        container.elements.forEach { e ->
            when (e) {
                is AutoLayoutContainer -> prefixAutoLayoutUuids(uuidPrefix, e)
                else                   -> e.uuid = uuidPrefix + e.uuid
            }
        }
    }

    // --------------------------- zOrder 赋值 ----------------------------

    /** 递归为 GridContainer 内所有子元素赋值 zOrder */
    private fun assignGridZOrder(
        container: GridContainer,
        bottomTrackOrder: AtomicInteger,
        topTrackOrder: AtomicInteger,
        allZOrderElementMap: Map<String, Any>
    ) {
        container.elements.forEach { e ->
            when (e) {
                is GridContainer -> assignGridZOrder(e, bottomTrackOrder, topTrackOrder, allZOrderElementMap)
                else             -> assignElementZOrder(e.uuid, allZOrderElementMap, bottomTrackOrder, topTrackOrder)
            }
        }
    }

    /** 递归为 AutoLayoutContainer 内所有子元素赋值 zOrder */
    private fun assignAutoLayoutZOrder(
        container: AutoLayoutContainer,
        bottomTrackOrder: AtomicInteger,
        topTrackOrder: AtomicInteger,
        allZOrderElementMap: Map<String, Any>
    ) {
        container.elements.forEach { e ->
            when (e) {
                is AutoLayoutContainer -> assignAutoLayoutZOrder(e, bottomTrackOrder, topTrackOrder, allZOrderElementMap)
                else                   -> assignElementZOrder(e.uuid, allZOrderElementMap, bottomTrackOrder, topTrackOrder)
            }
        }
    }

    /** 按 UUID 查找 StickerItem / VideoTextureItem 并赋予 zOrder */
    private fun assignElementZOrder(uuid: String, allZOrderElementMap: Map<String, Any>, bottomTrackOrder: AtomicInteger, topTrackOrder: AtomicInteger) {
        val e = allZOrderElementMap[uuid] ?: return
        when (e) {
            is StickerItem -> e.zOrder = bottomTrackOrder.getAndIncrement()
            is VideoTextureItem -> e.zOrder = topTrackOrder.getAndIncrement()
        }
    }

    /**
     * The value returned by the Rx chain is not kept.
     */
    @SuppressLint("CheckResult")
    fun editWithVN(durationSecond: Float) {
        withState { state ->
            // 添加请求防重机制，防止多次点击触发请求
            if (state.editWithVNRequest is Loading) return@withState
            // Later steps change only the copy returned by copyDraft in the temporary folder.
            Single.fromCallable {
                DraftManager.getInstance()
                    .copyDraft(state.draftBrief, FileUtils.getTempCopyDraftBriefDir(getContext()))
            }
                .subscribeOn(Schedulers.io())
                .map {
                    applyPageDurations(it, durationSecond)
                    it
                }
                .map {
                    // Blocks until the generate flow emits its first Result and takes its String,
                    // skipping other task states. If the flow ends without a Result, first()
                    // throws and the request fails.
                    runBlocking {
                        ProjectImportHelper.handleGenerate(
                            ProjectFileGenerateConfig(it, ".vn").also {
                                it.isSkipOtherAppEdit = true
                            }
                        ).filterIsInstance<TaskState.Result<String, Int>>().first().result
                    }
                }
                .execute {
                    // execute turns loading, success and failure into editWithVNRequest.
                    copy(editWithVNRequest = it)
                }
        }
    }

    fun getContext(): Context {
        return context
    }

    /**
     * True only when the given package is installed and at least one activity resolves the
     * continue-edit action for any MIME type.
     */
    fun canContinueEditInVlog(): Boolean {
        var isVlogInstalled = AppStoreUtils.isAppInstalled(context, "com.fendevan.vlog")
        if (isVlogInstalled) {
            val intent = Intent()
            intent.action = "com.fendevan.vlog.flow_to_vn_continue_edit"
            intent.type = "*/*"
            isVlogInstalled = (context.packageManager.queryIntentActivities(intent, 0).size > 0)
        }
        return isVlogInstalled && isVlogInstalled
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the temporary draft copies made by editWithVN, so they last until the view model
        // is cleared.
        FileUtils.deleteRecursivelyByPath(FileUtils.getTempCopyDraftBriefDir(context))
    }
}
