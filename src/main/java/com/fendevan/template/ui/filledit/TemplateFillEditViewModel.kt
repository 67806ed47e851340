/*
 * Backs the template fill screen: it loads a draft, picks out the slices and subtitles the user
 * may refill, tracks which of them is selected as the playhead moves, and applies edits such as
 * media replacement, trim and crop, volume, filters and switch variants. The init block registers
 * with EventBus, logs a preview event and runs convertToDraft on the IO dispatcher, which fills
 * the state and sets hasInitialized. Most edits change slice objects in place, then either
 * updateVideoSlice rebuilds the timeline or refreshDraft only stamps a new draftUpdateTime.
 * Navigation and dialogs go out through the single uiEffect field of the state. The EventBus
 * registration is undone in onCleared.
 */
package com.fendevan.template.ui.filledit

import android.content.Context
import android.graphics.Bitmap
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.common.utils.toTemplateMap
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.ProjectShareConfigResponseChangedEvent
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.fendevan.template.R
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.getPremiumMaterials
import com.fendevan.videogenerator.draft.initBriefTimestamps
import com.fendevan.videogenerator.draft.resetRenderIndexes
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.core.MediaApplication
import app.media2.CanvasScaleUtils
import media.FileUtils
import app.media2.PreviewVideoManager
import app.media2.SliceHelper
import com.fendevan.core.util.SliceTimeline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.ToastHelper
import app.permission.ParcelUtils
import app.prefs.DebugPreferences
import app.service.DraftService
import router.Router
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import app.common.CommonApplication
import com.fendevan.videogenerator.util.svg.flow.FlowSwitchJson
import premium.PremiumService
import app.template2.TemplateColors
import app.videoslice.util.resetRatioLock
import app.videoslice.util.writeComponentJson
import material.style.applyMaterialStyle
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.math.abs

/**
 * Built by the companion factory with the application context, which feeds the debug preferences,
 * the preview video manager and the toast helper.
 */
class TemplateFillEditViewModel constructor(
    initialState: TemplateFillEditViewState,
    context: Context
) : UiEffectViewModel<TemplateFillEditViewState>(initialState) {
    /**
     * Kept from the initial state and read directly by getTemplateId, isProtectModeEnabled and
     * canEnterFullEdit, not through the current state.
     */
    private val draftPage = initialState.draftPage
    private val draftBrief = initialState.draftBrief

    private val debugPreference by lazy { DebugPreferences(context) }
    /**
     * Set once convertToDraft has a draft. Until then canEnterFullEdit cannot pass its
     * non-image-text branch, and replaceSlice passes a null crop mode.
     */
    private var fillDraft: Draft? = null
    /**
     * convertToDraft adds the videoInfo of every main-track slice here. The same instance goes to
     * every package-level replaceSlice call.
     */
    private val fillHelper = PreviewVideoManager(context)
    /**
     * Both services are looked up through Router on first use, not at construction.
     */
    private val premiumService by lazy { Router.service(PremiumService::class.java).get() }
    private val folderService by lazy { Router.service(DraftService::class.java).get() }

    /**
     * Registration comes first so share-config events can reach
     * onProjectShareConfigResponseChangedEvent. Properties run in declaration order, so
     * materialHelper below is assigned only after this block. Nothing launched here uses it.
     */
    init {
        EventBus.getDefault().register(this)
        reportEvent()
        viewModelScope.launch(Dispatchers.IO) {
            convertToDraft()
        }
    }

    private val materialHelper = ToastHelper(context)

    /**
     * Logs the preview event with the page's template map as its parameters.
     */
    private fun reportEvent() {
        withState { state ->
            val eventName = "NewUXPreview"
            CommonApplication.instance.appModule.logEventWithParams(
                "Template",
                eventName,
                state.draftPage.toTemplateMap()
            )
        }
    }

    /**
     * Clears the single effect slot after the UI has handled it, so the same effect is not acted
     * on twice.
     */
    fun removePendingUiEffect() {
        setState { copy(uiEffect = NoneUiEffect) }
    }

    /**
     * Swaps slices by sliceId, using the given list or the current edit list when it is null, into
     * the draft's main slices and its sticker relations. It then rebuilds the timeline, stores the
     * new duration and republishes the state. Passing null suits callers that have already changed
     * slices in place.
     */
    private fun updateVideoSlice(videoSlices: List<VideoSlice>? = null) {
        withState { state ->
            val draft = state.draft ?: return@withState
            // Runs on the Default dispatcher. The draft and the state snapshot are the ones
            // captured when withState ran, and the draft object is changed in place.
            viewModelScope.launch(Dispatchers.Default) {
                val updatedVideoSlices = videoSlices ?: state.editVideoSlices
                // Draft order is kept, and each slice without a matching sliceId stays as it is.
                // Entries in the update list whose ids appear nowhere in the draft are ignored.
                draft.videoSlices = ArrayList(draft.videoSlices.map { slice ->
                    updatedVideoSlices.firstOrNull { it.sliceId == slice.sliceId } ?: slice
                })
                // Sticker slices hang off sticker items, not draft.videoSlices, so they are
                // swapped separately by the same sliceId match.
                draft.stickerItems?.forEach { stickerItem ->
                    updatedVideoSlices.firstOrNull { it.sliceId == stickerItem.stickerDalnoRel.sliceId }
                        ?.let { stickerItem.stickerDalnoRel = it }
                }
                // Rebuild the track so durations follow the changed slices
                val trackBuilder = SliceTimeline()
                // SliceTimeline lays the slices out again, so changed ranges or speeds move the
                // later start times and the total duration.
                draft.videoSlices.forEach { trackBuilder.addSlice(it) }
                draft.videoSlices = trackBuilder.slices
                // Microseconds to milliseconds by integer division, for example 12_345_678 µs
                // becomes 12_345 ms.
                state.draftBrief.durationMs = trackBuilder.durationUsWithSpeed / 1000
                // Inside the reducer the edit list and the current slice are matched against the
                // latest state, not the snapshot, so the selection points at the new objects. The
                // fresh draftUpdateTime tells observers that the draft changed.
                setState {
                    copy(
                        draft = draft,
                        editVideoSlices = ArrayList(editVideoSlices.map { slice ->
                            updatedVideoSlices.firstOrNull { it.sliceId == slice.sliceId } ?: slice
                        }),
                        currentVideoSlice = currentVideoSlice?.let { current ->
                            updatedVideoSlices.firstOrNull { it.sliceId == current.sliceId } ?: current
                        },
                        durationUsWithSpeed = trackBuilder.durationUsWithSpeed,
                        draftUpdateTime = System.currentTimeMillis()
                    )
                }
            }
        }
    }

    /**
     * Uses the draft already in state, or else loads it from the brief. When neither exists it
     * returns without setting hasInitialized. Every later edit works on the lists this method
     * publishes.
     */
    private fun convertToDraft() {
        withState { state ->
            val draft = state.draft ?: state.draftBrief.loadDraft(state.draftPage) ?: return@withState
            // Render indexes are reset before any slice is read or reordered.
            draft.resetRenderIndexes()
            fillDraft = draft
            // Older drafts: carry the editor lock over to the manual lock flag
            if (draft.version < 113) {
                // Both the main slices and the sticker slices get this flag copied.
                draft.videoSlices.forEach { videoSlice ->
                    if (videoSlice.isLockedInEditor) {
                        videoSlice.isManualLocked = true
                    }
                }

                draft.stickerItems?.map {
                    it.stickerDalnoRel
                }?.forEach { videoSlice ->
                    if (videoSlice.isLockedInEditor) {
                        videoSlice.isManualLocked = true
                    }
                }
            }
            val brief = state.draftBrief

            val meta = state.draftMeta
            // This may be replaced below by a copy of the draft when no saved template draft
            // exists.
            var templateDraft = meta.loadTemplateDraft()

            /* 如果有已经编辑过，则需要将原始选中的视频
            * 使用已经编辑过的视频替换（主要是裁切的数据替换)
            * */
            draft.videoSlices = ArrayList(draft.videoSlices.map { videoSlice ->
                state.fillVideoSlices
                    .firstOrNull { it.sliceId == videoSlice.sliceId }
                    ?: videoSlice
            })
            // Sticker relations are matched against the same fillVideoSlices by sliceId. Stickers
            // without a match keep their slice.
            draft.stickerItems?.forEach { stickerItem ->
                val videoSlice = state.fillVideoSlices.firstOrNull { templateVideoSlice ->
                    templateVideoSlice.sliceId == stickerItem.stickerDalnoRel.sliceId
                }
                if (videoSlice != null) {
                    stickerItem.stickerDalnoRel = videoSlice
                }
            }

            // With enterPath 2 the brief's timestamps and draftSource stay untouched. Any other
            // value resets them and sets draftSource to 1.
            if (state.enterPath != 2) {
                brief.initBriefTimestamps()
                brief.draftSource = 1
            }

            // The fallback copy is taken after the fill substitution above. With creationType 1 or
            // 2 and no saved template draft, templateDraft stays null and the original map below
            // stays empty, so reset has nothing to restore.
            if (templateDraft == null && state.draftPage.templateInfo?.creationType != 1 && state.draftPage.templateInfo?.creationType != 2) {
                templateDraft = ParcelUtils.copyParcelableOrNull(draft)
            }

            // Keyed by getUuid, not sliceId. Sticker slices are added after main slices, so on a
            // duplicate uuid the sticker's slice wins.
            val originalVideoSliceMap = mutableMapOf<String, VideoSlice>()
            templateDraft?.videoSlices?.forEach {
                originalVideoSliceMap[it.getUuid()] = it
            }
            templateDraft?.stickerItems?.forEach {
                originalVideoSliceMap[it.stickerDalnoRel.getUuid()] = it.stickerDalnoRel
            }

            val editVideoSlices = ArrayList<VideoSlice>()
            val editStickerItems = ArrayList<StickerItem>()
            val editSubtitles = ArrayList<VideoTextureItem>()
            val trackBuilder = SliceTimeline()
            val canTrimAndCropSubtitles = ArrayList<VideoTextureItem>()
            draft.videoSlices.forEach {
                it.isTypeImageMaterialAssetTag
            }
            // Every main slice goes into the preview manager and the timeline, but only those that
            // canFillInTemplate become editable. A video is muted only when it is fillable,
            // keep-audio is off and enterPath is 1.
            draft.videoSlices.forEach { videoSlice ->
                if (videoSlice.isVideo && videoSlice.canFillInTemplate() && !draft.isFillKeepAudioOfUserVideo && state.enterPath == 1) {
                    // 选择的是视频的素材，不满足原声的开关
                    videoSlice.volume = 0f
                }
                // onTimeChanged uses this flag to pick at most one main-track slice for any time.
                videoSlice.isMainTrack = true

                fillHelper.addVideo(videoSlice.videoInfo)
                trackBuilder.addSlice(videoSlice)
                if (videoSlice.canFillInTemplate()) {
                    // The ratio lock is reset on each slice before it is offered for editing.
                    videoSlice.resetRatioLock()

                    editVideoSlices.add(videoSlice)
                }
            }
            // All sticker items are kept. Their slices are marked off the main track and become
            // editable when fillable or when they are components.
            draft.stickerItems?.forEach { stickerItem ->
                val videoSlice = stickerItem.stickerDalnoRel

                if (videoSlice.isVideo && videoSlice.canFillInTemplate() && !draft.isFillKeepAudioOfUserVideo && state.enterPath == 1) {
                    // 选择的是视频的素材，不满足原声的开关
                    videoSlice.volume = 0f
                }

                videoSlice.isMainTrack = false
                editStickerItems.add(stickerItem)

                if (videoSlice.canFillInTemplate() || videoSlice.isComponent) {
                    videoSlice.resetRatioLock()
                    editVideoSlices.add(videoSlice)
                }
            }
            draft.subtitleItems?.forEach { subtitle ->
                if (subtitle.videoSubtitleDrawable is BaseVideoSubtitleDrawable) {
                    // Animation is turned off for image-text templates and left on otherwise.
                    subtitle.videoSubtitleDrawable.isShouldDisableAnimation = brief.isImageTextTemplate
                    editSubtitles.add(subtitle)
                    if (!subtitle.videoSubtitleDrawable.isManualLocked) {
                        canTrimAndCropSubtitles.add(subtitle)
                    }
                }
            }
            // Sticker items and subtitles are ordered by start time before they are written back
            // into the draft.
            editStickerItems.sortBy { it.stickerDalnoRel.startTimeUs }
            editSubtitles.sortBy { it.startTimeUs }
            draft.stickerItems = editStickerItems
            draft.subtitleItems = editSubtitles
            // Read after all slices have been added, so the draft gets the timeline's laid-out
            // slices.
            draft.videoSlices = trackBuilder.slices
            // Runs only after the sticker, subtitle and slice lists have been replaced.
            draft.setupAutoLayoutContainerComponent()
            if (brief.isImageTextTemplate) {
                // For image-text templates every component leaves the edit list, even one that is
                // also fillable.
                editVideoSlices.removeAll { it.isComponent }
            }
            brief.durationMs = trackBuilder.durationUsWithSpeed / 1000

            // From here, positions in editVideoSlices are the indexes used by selection, the color
            // map and trim and crop.
            editVideoSlices.sortBy { it.previewStartTimeUs }

            // Slices sharing an identifier share one color; -1 means no color
            var nextColor = 0
            val editVideoSliceIdentifierColors = LinkedHashMap<Int, Int>()
            // Example: the identifiers are A, B, A and none. Index 0 finds two A slices, the first
            // is index 0 and has no color yet, so it takes colorAt(0). Index 1 has only one B and
            // gets -1. Index 2 reuses index 0's color. Index 3 has no identifier and gets -1.
            editVideoSlices.forEachIndexed { index, videoSlice ->
                val resultColor = if (videoSlice.identifier != null) {
                    val candidates = editVideoSlices.filter { it.isIdentifierEqual(videoSlice) }
                    if (candidates.size > 1) {
                        val firstIndex = editVideoSlices.indexOfFirst { it.isIdentifierEqual(videoSlice) }
                        if ((editVideoSliceIdentifierColors[firstIndex] ?: -1) == -1) {
                            val c = TemplateColors.colorAt(nextColor)
                            nextColor++
                            c
                        } else {
                            editVideoSliceIdentifierColors[firstIndex] ?: -1
                        }
                    } else {
                        -1
                    }
                } else {
                    -1
                }
                editVideoSliceIdentifierColors[index] = resultColor
            }

            // hasInitialized is set only here, so it stays false when the draft could not be
            // loaded.
            setState {
                copy(
                    editSubtitles = editSubtitles,
                    originalVideoSliceMap = originalVideoSliceMap,
                    draft = draft,
                    draftBrief = brief,
                    draftMeta = meta,
                    editVideoSlices = editVideoSlices,
                    indexColors = editVideoSliceIdentifierColors,
                    durationUsWithSpeed = trackBuilder.durationUsWithSpeed,
                    frameType = draft.frameType,
                    draftUpdateTime = System.currentTimeMillis(),
                    hasInitialized = true
                )
            }
        }
    }

    /**
     * With an identifier, every position whose slice isIdentifierEqual to the current one is
     * returned. Without one, the result holds the current position. An out-of-range position gives
     * a null slice, and indexOf then yields [-1].
     */
    private fun findIndicesWithSameIdentifier(currentSlicePosition: Int, videoSlices: List<VideoSlice>): List<Int> {
        val result = ArrayList<Int>()

        val currentSlice = videoSlices.getOrNull(currentSlicePosition)
        if (currentSlice == null || currentSlice.identifier == null) {
            result.add(videoSlices.indexOf(currentSlice))
        } else {
            videoSlices.forEachIndexed { index, it ->
                if (it.isIdentifierEqual(currentSlice)) {
                    result.add(index)
                }
            }
        }

        return result
    }

    /**
     * Prefers the first editable slice and falls back to the first subtitle. When both lists are
     * empty nothing happens.
     */
    fun selectFirstItem() {
        withState { state ->
            val firstSlice = state.editVideoSlices.firstOrNull()
            if (firstSlice == null) {
                val firstSubtitle = state.editSubtitles.firstOrNull()?.videoSubtitleDrawable
                if (firstSubtitle != null) {
                    onItemClick(firstSubtitle)
                }
            } else {
                onItemClick(firstSlice)
            }
        }
    }

    /**
     * Matching is by sliceId, and the stored current slice is the edit list's object, not the
     * argument. Selecting a slice clears the subtitle selection. A click on the slice already
     * current at the same time, or on one not in the list, changes nothing.
     */
    fun onItemClick(videoSlice: VideoSlice, startTimeUs: Long = videoSlice.previewStartTimeUs) {
        withState { state ->
            val position = state.editVideoSlices.indexOfFirst { it.sliceId == videoSlice.sliceId }
            if (position == -1 || (state.currentSlicePosition == position && state.currentTimeUs == startTimeUs)) {
                // do nothing
            } else {
                setState {
                    copy(
                        currentSlicePositionSet = setOf(position),
                        currentVideoSlice = editVideoSlices[position],
                        currentSubtitlePositionSet = setOf(),
                        currentTimeUs = startTimeUs
                    )
                }
            }
        }
    }

    fun postMenuVisible(visible: Boolean) {
        postUiEffect(MenuVisibleChanged(visible))
    }

    /**
     * Matching is by drawable id. The slice selection is cleared and currentTimeUs becomes -1, so
     * the next slice click never counts as a repeat of the same time.
     */
    fun onItemClick(subtitle: BaseVideoTextureVideoDrawable) {
        withState { state ->
            val position = state.editSubtitles.indexOfFirst { it.videoSubtitleDrawable.id == subtitle.id }
            if (position == -1 || state.currentSubtitlePosition == position) {
            } else {
                setState {
                    copy(
                        currentSubtitlePositionSet = setOf(position),
                        currentSubtitle = editSubtitles[position],
                        currentSlicePositionSet = setOf(),
                        currentTimeUs = -1
                    )
                }
            }
        }
    }

    /**
     * Acts only when more than one slice is selected. It keeps the first position in the set's
     * order, which for sets built by onTimeChanged is the main-track slice when there is one.
     * currentVideoSlice is left as it was.
     */
    fun onPlayPause() {
        withState { state ->
            if (state.currentSlicePositionSet.size <= 1) {
                return@withState
            }
            // 多选状态下只保留第一个
            val currentSlicePositionSet = LinkedHashSet<Int>()
            currentSlicePositionSet.add(state.currentSlicePositionSet.first())
            setState {
                copy(
                    currentSlicePositionSet = currentSlicePositionSet,
                    currentSubtitlePositionSet = setOf()
                )
            }
        }
    }

    /**
     * Image-text templates ignore time changes. A slice covers the half-open span from its start
     * to start plus duration. Example: main slice 0 to 2_000_000 µs, sticker 1_500_000 to
     * 2_500_000 µs, time 1_800_000. After a seek only the main slice is selected, while during
     * playback both are selected, main first.
     */
    fun onTimeChanged(timeUs: Long, byPlayingProgress: Boolean) {
        withState { state ->
            if (state.isImageTextTemplate) {
                return@withState
            }

            val currentSlicePositionSet = LinkedHashSet<Int>()

            var mainTrackPosition = -1
            val otherTrackPositions = LinkedHashSet<Int>()
            state.editVideoSlices.forEachIndexed { index, slice ->
                if (timeUs >= slice.previewStartTimeUs && timeUs < slice.previewStartTimeUs + slice.previewDurationUs) {
                    if (slice.isMainTrack && mainTrackPosition == -1) {
                        mainTrackPosition = index
                    } else if (!slice.isMainTrack) {
                        otherTrackPositions.add(index)
                    }
                }
            }

            if (mainTrackPosition != -1) {
                currentSlicePositionSet.add(mainTrackPosition)
            }
            // Overlay slices are selected only during playback, or when no main-track slice covers
            // the time.
            if (byPlayingProgress || mainTrackPosition == -1) {
                currentSlicePositionSet.addAll(otherTrackPositions)
            }

            val currentSlicePosition = currentSlicePositionSet.firstOrNull() ?: -1
            val currentVideoSlice = state.editVideoSlices.getOrNull(currentSlicePosition)
            val currentSubtitlePositionSet = LinkedHashSet<Int>()

            // Subtitles use a closed span, so the end time still matches. After a seek the set is
            // empty and currentSubtitle becomes null.
            state.editSubtitles.forEachIndexed { index, subtitle ->
                if (byPlayingProgress && timeUs in subtitle.startTimeUs..subtitle.endTimeUs) {
                    currentSubtitlePositionSet.add(index)
                }
            }

            val currentSubtitlePosition = currentSubtitlePositionSet.firstOrNull() ?: -1
            val currentSubtitle = state.editSubtitles.getOrNull(currentSubtitlePosition)
            setState {
                copy(
                    currentSlicePositionSet = currentSlicePositionSet,
                    currentVideoSlice = currentVideoSlice,
                    currentTimeUs = timeUs,
                    currentSubtitlePositionSet = currentSubtitlePositionSet,
                    currentSubtitle = currentSubtitle
                )
            }
        }
    }

    /**
     * Restores the current slice's media, range, crop, filter, built-in subtype, price, SVG colors
     * and background-removal paths from the original with the same uuid. Volume, fades and filter
     * intensity are not touched. Without a current slice or a stored original it does nothing.
     */
    fun reset() {
        withState { state ->
            val currentSlideVideoSlice = state.currentVideoSlice ?: return@withState
            val originSlice =
                state.originalVideoSliceMap[currentSlideVideoSlice.getUuid()] ?: return@withState
            currentSlideVideoSlice.run {
                videoInfo = originSlice.videoInfo
                imagePath = originSlice.imagePath
                imageWidth = originSlice.imageWidth
                imageHeight = originSlice.imageHeight
                type = originSlice.type
                setRange(originSlice.begin, originSlice.end)

                cropRectF = originSlice.cropRectF
                filter = ParcelUtils.copyParcelableOrNull(originSlice.filter)
                builtingSubType = originSlice.builtingSubType
                price = originSlice.price
                svgColorMap = originSlice.svgColorMap
                imageRemoveBgPath = originSlice.imageRemoveBgPath
                imageRemoveBgMaskPath = originSlice.imageRemoveBgMaskPath
            }
            // The slice was changed in place, so passing null makes updateVideoSlice reuse the
            // edit list and re-lay the timeline.
            updateVideoSlice(null)
        }
    }

    /** Filter sheet: the intensity of the current slice's filter. */
    fun applyIntensity(intensity: Float) {
        withState { state ->
            val currentVideoSlice = state.currentVideoSlice ?: return@withState
            currentVideoSlice.filterIntensity = intensity
            refreshDraft()
        }
    }

    /** Filter sheet: one adjustment of a custom filter on the current slice. */
    fun applyCustomParam(filterAdjust: FilterAdjust) {
        withState { state ->
            val currentVideoSlice = state.currentVideoSlice ?: return@withState
            currentVideoSlice.setFilterAdjust(filterAdjust)
            refreshDraft()
        }
    }

    /**
     * Filter sheet: the picked filter goes onto the current slice. With isAllFilter the slice's
     * own adjustments are cleared first, so the filter's saved ones apply.
     */
    fun selectFilter(filter: Filter, isAllFilter: Boolean) {
        withState { state ->
            val currentVideoSlice = state.currentVideoSlice ?: return@withState
            if (isAllFilter) {
                currentVideoSlice.filter?.adjustArray = null
            }
            filter.applyFilter(currentVideoSlice, isAllFilter)
            refreshDraft()
        }
    }

    /** Filter sheet: the current slice's filter is copied to every other fillable slice. */
    fun applyFilterToAll() {
        withState { state ->
            val currentVideoSlice = state.currentVideoSlice ?: return@withState
            state.editVideoSlices.forEach { videoSlice ->
                if (videoSlice == currentVideoSlice || videoSlice.isComponent) return@forEach
                videoSlice.filter = ParcelUtils.copyParcelableOrNull(currentVideoSlice.filter)
            }
            refreshDraft()
        }
    }

    /** Filter sheet cancelled: the filter the slice had when the sheet opened comes back. */
    fun cancelFilter(oldFilterInfo: FilterInfo) {
        withState { state ->
            val currentVideoSlice = state.currentVideoSlice ?: return@withState
            currentVideoSlice.filter = oldFilterInfo
            refreshDraft()
        }
    }

    /** Filter sheet: the current slice's filter adjustments are dropped. */
    fun resetAllAdjust() {
        withState { state ->
            val currentVideoSlice = state.currentVideoSlice ?: return@withState
            currentVideoSlice.filter?.adjustArray = null
            refreshDraft()
            // The toast follows the refresh, so it shows even when the slice had no filter to
            // clear.
            materialHelper.showToast(R.string.template_filter_reset_success)
        }
    }

    /** The draft object was changed in place: a new update time makes the player reload it. */
    private fun refreshDraft() {
        setState { copy(draftUpdateTime = System.currentTimeMillis()) }
    }

    /**
     * Results are merged by sliceId, so slices the trim and crop screen did not return keep their
     * state.
     */
    fun trimAndCrop(resultVideoSlices: ArrayList<VideoSlice>) {
        withState {
            updateVideoSlice(resultVideoSlices)
        }
    }

    /**
     * A video replaces only the current slice, whatever its identifier group. For an image in a
     * group of more than one, the first call with checkShouldReplace posts a confirmation and
     * resets the request. A repeat call with checkShouldReplace false then replaces the whole
     * group when replace is true, or only the current slice when replace is false.
     */
    fun update(videoSlice: VideoSlice, replace: Boolean = true, checkShouldReplace: Boolean = true) {
        viewModelScope.launch {
            val state = awaitState()
            val currentSlicePosition = state.currentSlicePosition
            if (currentSlicePosition == -1) return@launch
            // The request goes to Loading before any work, and to Success only after the
            // replacements have run.
            setState { copy(updateVideoSliceRequest = Loading()) }
            if (videoSlice.isVideo) {
                val currentVideoSlice = state.currentVideoSlice
                replaceSlice(false, true, videoSlice.dataPath, currentVideoSlice)
                setState { copy(updateVideoSliceRequest = Success(Unit)) }
            } else {
                // Example: positions 1 and 4 share an identifier and 1 is current. The result is
                // [1, 4], so the size check leads to the confirmation.
                val slicePositions = findIndicesWithSameIdentifier(state.currentSlicePosition, state.editVideoSlices)
                if (checkShouldReplace && slicePositions.size > 1) {
                    postUiEffect(ReplaceMediaConfirmEffect(videoSlice))
                    setState { copy(updateVideoSliceRequest = Uninitialized) }
                } else if (!replace) {
                    val currentVideoSlice = state.currentVideoSlice
                    replaceSlice(true, false, videoSlice.dataPath, currentVideoSlice)
                    setState { copy(updateVideoSliceRequest = Success(Unit)) }
                } else {
                    slicePositions.forEach {
                        val originalSlice = state.editVideoSlices.getOrNull(it)
                        replaceSlice(true, false, videoSlice.dataPath, originalSlice)
                    }
                    setState { copy(updateVideoSliceRequest = Success(Unit)) }
                }
            }
        }
    }

    /**
     * A null slice is ignored. The package-level replaceSlice does the swap with the draft's crop
     * mode, and each call is followed by its own timeline rebuild, so a group of n slices rebuilds
     * n times.
     */
    private suspend fun replaceSlice(
        isImage: Boolean,
        isVideo: Boolean,
        path: String?,
        originalSlice: VideoSlice?
    ) {
        if (originalSlice == null) {
            return
        }
        val fillCropMode = fillDraft?.fillCropMode
        com.fendevan.template.ui.filledit.replaceSlice(originalSlice, isImage, isVideo, path, fillHelper, fillCropMode)
        updateVideoSlice(null)
    }

    /**
     * With applyToAll, every selected position is changed, not every editable slice. Otherwise
     * only the current slice is changed, which may be null. The timeline is rebuilt only when at
     * least one slice really changed.
     */
    fun changeVideoVolume(
        videoVolume: Float,
        fadeInDurationUs: Long,
        fadeOutDurationUs: Long,
        applyToAll: Boolean
    ) {
        withState { state ->
            val slices = if (applyToAll) {
                state.currentSlicePositionSet.mapNotNull { state.editVideoSlices.getOrNull(it) }
            } else {
                listOf(state.currentVideoSlice)
            }
            // map runs before any, so every slice is updated rather than stopping at the first
            // change.
            val updated = slices.map { slice ->
                applyVolumeAndFade(slice, videoVolume, fadeInDurationUs, fadeOutDurationUs)
            }.any { it }
            if (updated) {
                updateVideoSlice(slices.filterNotNull())
            }
        }
    }

    /**
     * Writes the chosen variant into the current switch component and refreshes the draft. Without
     * a current slice nothing is written.
     */
    fun changeSwitchIndex(index: Int) {
        withState { state ->
            val currentVideoSlice = state.currentVideoSlice ?: return@withState
            currentVideoSlice.writeComponentJson(FlowSwitchJson(index))
            updateVideoSlice(null)
        }
    }

    /**
     * Only slices with AAC audio change, and only past the tolerances. Example: volume 1.0 to
     * 1.0005, or a fade from 1_000_000 to 1_004_000 µs, counts as no change. When any one value
     * passes its tolerance, all three are written.
     */
    private fun applyVolumeAndFade(
        videoSlice: VideoSlice?,
        videoVolume: Float,
        fadeInDurationUs: Long,
        fadeOutDurationUs: Long
    ): Boolean {
        if (videoSlice == null) return false
        if (videoSlice.videoInfo.isHasAACAudio && (abs(videoSlice.volume - videoVolume) > 0.001f || abs(videoSlice.fadeInDurationUs - fadeInDurationUs) > 5_000 || abs(videoSlice.fadeOutDurationUs - fadeOutDurationUs) > 5_000)) {
            videoSlice.volume = videoVolume
            videoSlice.fadeInDurationUs = fadeInDurationUs
            videoSlice.fadeOutDurationUs = fadeOutDurationUs
            return true
        }
        return false
    }

    /**
     * Offers only slices that canFillInTemplate, with one crop ratio per slice in the same order.
     * The start index is the current slice's place in that list, and 0 when none matches. Example:
     * fillable s1, s2, s3 with s3 current gives index 2.
     */
    fun onGoTrimAndCropClicked() {
        withState { state ->
            val editVideoSlices = state.editVideoSlices
            val canTrimAndCropVideos = ArrayList<VideoSlice>()
            val canTrimAndCropRatios = ArrayList<Float>()
            editVideoSlices.forEach { videoSlice ->
                if (videoSlice.canFillInTemplate()) {
                    canTrimAndCropVideos.add(videoSlice)
                    val sliceRatio = SliceHelper.cropRatio(videoSlice)
                    canTrimAndCropRatios.add(sliceRatio)
                }
            }
            var index = 0
            val currentVideoSlice = state.currentVideoSlice
            canTrimAndCropVideos.forEachIndexed { i, videoSlice ->
                if (currentVideoSlice != null && videoSlice.sliceId == currentVideoSlice.sliceId) {
                    index = i
                }
            }
            postUiEffect(GoTrimAndCrop(canTrimAndCropVideos, canTrimAndCropRatios, index))
        }
    }

    /**
     * Checks run in order: the log event, then premium materials and the premium template for
     * non-premium users outside image-text templates, then protect mode and expired share config.
     * Only when all pass is the draft saved and GoExport posted. Each failing check posts its own
     * effect or toast and stops.
     */
    fun export() {
        withState { state ->
            val param = state.draftPage.toTemplateMap()
            param["To_Android"] = "Export"
            CommonApplication.instance.appModule.logEventWithParams(
                "Template",
                "NewUXPreviewNext",
                param
            )

            Logger.info("onExportClicked projectShareConfigInfo " + state.draftBrief.projectShareConfigInfo)
            if (!state.draftBrief.isImageTextTemplate && !premiumService.isPremium) {
                val draft = state.draft ?: return@withState
                val imageTextTemplate = draft.getPremiumMaterials()
                // Only the first list of the pair is checked, and its size is passed to the
                // dialog.
                if (imageTextTemplate.first.isNotEmpty()) {
                    postUiEffect(ShowContainPremiumMaterialDialog(imageTextTemplate.first.size, draft))
                    return@withState
                }

                if (state.draftBrief.isPremium) {
                    postUiEffect(SubscriptionEffect)
                    return@withState
                }
            }

            if (state.draftBrief.projectShareConfigInfo != null) {
                if (state.draftBrief.projectShareConfigInfo!!.useProtectMode()) {
                    materialHelper.showToast(R.string.editor_authorization_denied_tips)
                    return@withState
                }

                // An expired project is detected only when protect config is on and a share-config
                // response is present. A missing response lets export go on.
                if (state.draftBrief.projectShareConfigInfo!!.useProtectConfig() &&
                    state.draftBrief.projectShareConfigInfo!!.projectShareConfigResponse != null &&
                    !state.draftBrief.projectShareConfigInfo!!.projectShareConfigResponse!!.isAvailable()
                ) {
                    postUiEffect(ProjectExpiredEffect)
                    return@withState
                }
            }

            if (state.draft != null) {
                // The draft is saved before GoExport is posted, so the export screen starts from
                // the saved draft.
                DraftManager.getInstance().save(state.draftBrief, state.draftPage, state.draftBrief.loadCurrentPages(), state.draftMeta, state.draft!!)
                postUiEffect(
                    GoExport(
                        draftBrief = state.draftBrief,
                        draftMeta = state.draftMeta,
                        draft = state.draft!!
                    )
                )
            }
        }
    }

    /**
     * Does nothing while exitDirectlyRequest is Loading. Unlike saveAndExit, this never saves the
     * draft: the filled copy is deleted and dropped from its folder.
     */
    fun exitDirectly(folderUUID: String) {
        withState { state ->
            if (state.exitDirectlyRequest is Loading<*>) return@withState
            setState { copy(exitDirectlyRequest = Loading()) }
            viewModelScope.launch(Dispatchers.IO) {
                // Both deletions run on the IO dispatcher, and Success is set only after the
                // second returns.
                DraftManager.getInstance().deleteDraft(state.draftBrief.saveDirPath)
                folderService.deleteDraft(state.draftBrief.saveDirPath)
                setState { copy(exitDirectlyRequest = Success(Unit)) }
            }
        }
    }

    /**
     * The style is applied to the draft on the IO dispatcher, then the same object is put back
     * into state. draftUpdateTime is not changed here.
     */
    fun applyStyle(materialStyle: MaterialStyle) {
        withState { state ->
            val draft = state.draft ?: return@withState
            viewModelScope.launch(Dispatchers.IO) {
                draft.applyMaterialStyle(materialStyle)
                setState { copy(draft = draft) }
            }
        }
    }

    /**
     * The draft is saved before it is added to the folder, and saveAndExitRequest succeeds only
     * after both. With no draft, nothing is saved and the request stays as it was.
     */
    fun saveAndExit(folderUUID: String) {
        withState { state ->
            if (state.saveAndExitRequest is Loading<*>) return@withState
            val draft = state.draft ?: return@withState
            setState { copy(saveAndExitRequest = Loading()) }
            viewModelScope.launch(Dispatchers.IO) {
                // The thumbnail is the one held in state when the call was made, set on the meta
                // before the draft is saved.
                state.draftMeta.setThumbnailBitmap(state.thumbnailBitmap)
                DraftManager.getInstance().save(state.draftBrief, state.draftPage, state.draftBrief.loadCurrentPages(), state.draftMeta, draft)
                folderService.saveDraftToFolder(folderUUID, state.draftBrief.saveDirPath, false)
                setState { copy(saveAndExitRequest = Success(Unit)) }
            }
        }
    }

    /**
     * Pairs with the registration in init, so events stop once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Puts an empty effect in the slot, replacing whatever was pending.
     */
    fun postNoopUiEffect() {
        postUiEffect(NoneUiEffect)
    }

    /**
     * One effect is held at a time; it stays until another effect or removePendingUiEffect
     * replaces it.
     */
    private fun postUiEffect(uiEffect: UiEffect) {
        setState {
            copy(
                uiEffect = uiEffect
            )
        }
    }

    /**
     * Returns -1 when the page has no template info.
     */
    fun getTemplateId(): Int {
        return draftPage.templateInfo?.id ?: -1
    }

    /**
     * Checks run cheapest first. A missing original always counts as changed and the same instance
     * never does. Otherwise only data path, range, crop and filter are compared with equality, so
     * a volume change alone returns false.
     */
    fun hasSliceChanged(currentVideoSlice: VideoSlice, originalVideoSlice: VideoSlice?): Boolean {
        if (originalVideoSlice == null) {
            return true
        }
        if (currentVideoSlice === originalVideoSlice) {
            return false
        }
        if (currentVideoSlice.dataPath != originalVideoSlice.dataPath) {
            return true
        }
        if (currentVideoSlice.begin != originalVideoSlice.begin || currentVideoSlice.end != originalVideoSlice.end) {
            return true
        }
        if (currentVideoSlice.cropRectF != originalVideoSlice.cropRectF) {
            return true
        }
        if (currentVideoSlice.filter != originalVideoSlice.filter) {
            return true
        }
        return false
    }

    /**
     * A missing original returns true before the placeholder check. A placeholder slice otherwise
     * never needs replacing. For other slices the answer depends only on whether the data paths
     * differ.
     */
    fun shouldReplaceSlice(currentVideoSlice: VideoSlice, originalVideoSlice: VideoSlice?): Boolean {
        if (originalVideoSlice == null) {
            return true
        }
        if (currentVideoSlice.builtingSubType == BuiltingSubType.PLACEHOLDER_TEMPLATE.value) {
            return false
        }
        if (currentVideoSlice === originalVideoSlice) {
            return false
        }
        return currentVideoSlice.dataPath != originalVideoSlice.dataPath
    }

    /**
     * Both effects go into the single uiEffect slot, so the menu effect replaces the margin effect
     * there. A positive margin posts a visible menu.
     */
    fun setPlayerGroupMarginBottom(marginBottom: Int, postMenuVisibleChanged: Boolean = true) {
        withState {
            postUiEffect(PlayerMarginBottomEffect(marginBottom))
            if (postMenuVisibleChanged) {
                postMenuVisible(marginBottom > 0)
            }
        }
    }

    /**
     * Passes -1 as the margin, with visible only deciding whether a menu effect is posted. When
     * one is posted it carries false, since -1 is not above 0.
     */
    fun setMenuVisible(visible: Boolean = true) {
        setPlayerGroupMarginBottom(-1, visible)
    }

    /**
     * Runs on the IO dispatcher. The bitmap goes to both the meta and the state, and a failure is
     * only logged.
     */
    fun onUpdateCoverBitmap(bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Logger.info("onUpdateCoverBitmap")
                val state = awaitState()
                state.draftMeta.setThumbnailBitmap(bitmap)
                setState { copy(thumbnailBitmap = bitmap) }
            } catch (e: Exception) {
                Logger.error("error while generate cover: $e")
            }
        }
    }

    /**
     * Delivered on the main thread. The response is written into the brief's share info in place
     * without a new state, and export reads it on the next check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProjectShareConfigResponseChangedEvent(event: ProjectShareConfigResponseChangedEvent) {
        withState { state ->
            state.draftBrief.projectShareConfigInfo?.projectShareConfigResponse = event.projectShareConfigResponse
        }
    }

    fun isProtectModeEnabled(): Boolean {
        return draftBrief.projectShareConfigInfo?.useProtectMode() == true
    }

    /**
     * Logs first. With a draft, the storage check decides between saving and going to the full
     * editor, or posting the no-space effect. fullEditEver is set before the save so the saved
     * brief records it. Without a draft only the log event happens.
     */
    fun onGoEditorClicked() {
        withState { state ->
            CommonApplication.instance.appModule.apply {
                val param = state.draftPage.toTemplateMap()
                param["To_Android"] = "FullEdit"
                this.logEventWithParams(
                    "Template",
                    "NewUXPreviewNext",
                    param
                )
            }

            if (state.draft != null) {
                val draft = state.draft
                val draftBrief = state.draftBrief
                if (FileUtils.hasEnoughStorage()) {
                    draftBrief.fullEditEver = true
                    DraftManager.getInstance().save(state.draftBrief, state.draftPage, state.draftBrief.loadCurrentPages(), state.draftMeta, draft!!)
                    postUiEffect(
                        GoEditor(draft, state.draftMeta, draftBrief)
                    )
                } else {
                    postUiEffect(NoEnoughSpaceEffect)
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so this is true for image-text templates, when the debug flag is
     * on, or for other templates once fillDraft is loaded and does not hide the entry. A null
     * fillDraft makes that last term false.
     */
    fun canEnterFullEdit(): Boolean {
        return !draftBrief.isImageTextTemplate && fillDraft?.isHideFullEditEntry == false ||
                draftBrief.isImageTextTemplate ||
                debugPreference.isEnableEnterEditorInTemplate
    }

    companion object : MavericksViewModelFactory<TemplateFillEditViewModel, TemplateFillEditViewState> {
        override fun create(viewModelContext: ViewModelContext, state: TemplateFillEditViewState): TemplateFillEditViewModel {
            // The application context is passed on instead of the activity.
            val context = viewModelContext.activity.applicationContext
            return TemplateFillEditViewModel(state, context)
        }
    }
}
