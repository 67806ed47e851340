/*
 * Drives the screen where the user fills media slots with picked photos and videos, either for a
 * template draft or for an AI task. The factory builds the first state from the route argument and
 * from any slices handed in through the intent. Init then does one of two things: it turns the
 * handed-in fill media into slots, or, when a draft exists, it makes one slot per fillable slice
 * and pre-fills them. Every slot change goes through updateMedias, which recomputes the next empty
 * slot, the counts and the enable flag in one setState. onNext and onNexClick turn the filled
 * slots into a NextAction in nextRequest, while dialogs wait in pendingUiEffect until
 * removePendingUiEffect drops them.
 */
package com.fendevan.template.ui.selectmedia

import android.content.Context
import android.text.TextUtils
import app.common.CommonApplication
import logging.Logger
import media.FileUtils
import app.media2.PreviewVideoManager
import app.template2.TemplateColors
import app.videoslice.util.cleanSlice
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.common.utils.toTemplateMap
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.model.TemplateMediaInfo
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.template.ui.filledit.replaceSlice
import com.fendevan.vlog.base.extensions.replaceAt
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.fendevan.core.component.data.MemoryBigData
import com.google.gson.reflect.TypeToken
import app.ui.service.PaymentFlow
import app.ui.service.UiState
import com.fendevan.basebusiness.AITemplateGenerateArgument
import com.fendevan.basebusiness.AITemplateGenerateImage
import com.fendevan.data.bean.ai.AIGenerateResult
import com.fendevan.template.TemplateFillEditArgument

/**
 * 选择模板视频页ViewModel 管理状态 [SelectTemplateMediaViewState] 和副作用 [SelectMediaUiEffect]
 */
class SelectTemplateMediaViewModel(
    state: SelectTemplateMediaViewState,
    private val context: Context
) : UiEffectViewModel<SelectTemplateMediaViewState>(state) {

    companion object : MavericksViewModelFactory<SelectTemplateMediaViewModel, SelectTemplateMediaViewState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: SelectTemplateMediaViewState
        ): SelectTemplateMediaViewModel {
            // The application context is passed so that the view model, which can outlive the
            // activity, keeps no reference to the activity; the preview manager and analytics use
            // it.
            return SelectTemplateMediaViewModel(state, viewModelContext.activity.applicationContext)
        }

        /**
         * The screen's route argument (a [SelectTemplateMediaArgument] under "mavericks:arg"): a
         * template hands its draft, the AI types their slots.
         */
        override fun initialState(viewModelContext: ViewModelContext): SelectTemplateMediaViewState? {
            // Without a MemoryBigData argument, no initial state is built here.
            val data = viewModelContext.args as? MemoryBigData<*> ?: return null
            val argument = data.load<SelectTemplateMediaArgument>(
                object : TypeToken<SelectTemplateMediaArgument>() {}.type
            )
            // Only the template argument carries draft fields; for other kinds all four draft
            // fields stay null, and that null draft later selects the initState path.
            val template = argument.additionArgument as? SelectTemplateMediaAdditionArgument.MediaTemplateArgument
            // A template picked for photos or a draft (SelectTemplateActivity's addition extras) starts with their media in its slots.
            val extras = viewModelContext.activity.intent.extras
            // Selected slices win over a draft brief. From a brief, only the first current page's
            // draft slices are used, and a null anywhere along that chain leaves picked null and
            // mediaInfos empty.
            val picked = extras?.getParcelableArrayList<VideoSlice>("EXTRA_ADDITION_EXTRAS_SELECTED_VIDEO_SLICES")
                ?: extras?.getParcelable<DraftBrief>("EXTRA_ADDITION_EXTRAS_SELECTED_DRAFT_BRIEF")
                    ?.let { brief -> brief.loadCurrentPages()?.firstOrNull()?.let { brief.loadDraft(it)?.videoSlices } }
            return SelectTemplateMediaViewState(
                draftBrief = template?.draftBrief,
                draftPage = template?.draftPage,
                draftMeta = template?.draftMeta,
                draft = template?.draft,
                mediaInfos = picked.orEmpty().map { TemplateMediaInfo(it.dataPath, it.durationUs, 0, it.isVideo, 0f, 0, null, null, null) },
                type = argument.type,
                fillMedias = argument.fillMedias,
            )
        }
    }

    /**
     * Collects the video info of every fillable slice; onNexClick hands it to replaceSlice when it
     * builds the final slices.
     */
    private var previewManager = PreviewVideoManager(context)
    /**
     * Held only by addMedia, so picks run one after another.
     */
    private val picks = Mutex()

    /**
     * The two set-up steps split on draft: initState acts only when draft is null and
     * initTemplateComposerParam only when it is set, so just one of them builds the slots.
     */
    init {
        initState()
        viewModelScope.launch(Dispatchers.Main) {
            initTemplateComposerParam()
        }
    }

    /**
     * The AI types bring no draft: their slots are the media handed in, in order.
     */
    private fun initState() {
        withState { state ->
            if (state.draft != null) return@withState
            // The slot index is the list position, and colour, duration, identifier, path and
            // cutout flag come straight from the fill media, so slots may start out already
            // filled.
            val medias = state.fillMedias.mapIndexed { index, media ->
                Media2(index, media.color, media.durationUs, media.identifier, media.path, media.isCutout)
            }
            // forceUpdate is false, so isUpdate is left unchanged for this first build.
            viewModelScope.launch { updateMedias(medias, false) }
        }
    }

    private suspend fun initTemplateComposerParam() {
        val state = awaitState()

        val draft = state.draft ?: return

        val editVideoSlices = mutableListOf<VideoSlice>()
        val editMedias = mutableListOf<Media2>()

        // 相同 identifier 的片段共用颜色的序号
        var index = 0

        var videoIndex = 0
        var pictureIndex = 0

        var mediaIndex = 0

        val mediaMap = mutableMapOf<Int, Media2>()
        // Main-track slices are flagged before filtering, and only those passing canFillInTemplate
        // become slots; each is cleaned and its video info is registered with the preview manager.
        for (videoSlice in draft.videoSlices) {
            videoSlice.isMainTrack = true
            if (videoSlice.canFillInTemplate()) {
                videoSlice.cleanSlice()
                previewManager.addVideo(videoSlice.videoInfo)
                editVideoSlices.add(videoSlice)
            }
        }
        // Sticker items are mapped to their stickerDalnoRel slice and handled like main-track
        // slices, but with isMainTrack set to false.
        draft.stickerItems?.map {
            it.stickerDalnoRel
        }?.forEach {
            it.isMainTrack = false
            if (it.canFillInTemplate()) {
                it.cleanSlice()
                previewManager.addVideo(it.videoInfo)
                editVideoSlices.add(it)
            }
        }

        // Sorting by start time makes slot order follow the timeline. editVideoSlices and
        // editMedias share this order, which onNexClick relies on when it pairs them by index.
        editVideoSlices.sortBy { it.startTimeUs }

        editVideoSlices.forEachIndexed { _, videoSlice ->
            val identifier = videoSlice.identifier

            // 是否有多个片段使用同一个 identifier
            val isSame = if (identifier == null) {
                false
            } else {
                // A slice counts as shared when at least two slices compare equal under
                // isIdentifierEqual.
                editVideoSlices.count { it.isIdentifierEqual(videoSlice) } > 1
            }
            // Example: slices A(x), B(y), C(x) in time order. A gets colorAt(0); B gets -1 because
            // y is unique; C reuses A's colour found in mediaMap. index then stands at 1.
            val color = if (isSame) {
                val existingColor =
                    mediaMap.values.firstOrNull { it.identifier == identifier && it.color != -1 }
                if (existingColor == null) {
                    index++
                    TemplateColors.colorAt(index - 1)
                } else {
                    existingColor.color
                }
            } else {
                -1
            }
            // The slot has no path yet; its cutout flag is set when the slice has a non-empty
            // background-removal mask path.
            val mediaItem =
                Media2(
                    mediaIndex,
                    color,
                    videoSlice.durationUs,
                    identifier,
                    null,
                    !TextUtils.isEmpty(videoSlice.imageRemoveBgMaskPath)
                )
            editMedias.add(mediaItem)
            mediaMap[mediaItem.index] = mediaItem
            mediaIndex++

            if (videoSlice.type == 0) {
                videoIndex++
            } else if (videoSlice.type == 2 || videoSlice.type == 6) {
                pictureIndex++
            }
        }
        // Ties give showPhoto true, including a draft with neither kind.
        val showPhoto = videoIndex <= pictureIndex

        setState {
            copy(
                draft = draft,
                editVideoSlices = editVideoSlices,
                hasSameFootage = mediaMap.values.map { it.color }.filter { it != -1 }
                    .distinct().isNotEmpty(),
                showPhoto = showPhoto
            )
        }

        // The empty slots are published first so that the pre-fill below finds them in state.
        updateMedias(editMedias, false)

        // i walks the slots and k walks the handed-in media. A video shorter than its slot is not
        // used there, so that slot stays empty and the same media is tried on the next slot.
        // Example: media [video 2s] with slots [3s, 1s] leaves slot 0 empty, fills slot 1 and ends
        // with k at 1.
        var i = 0
        var k = 0
        editVideoSlices.forEachIndexed { _, videoSlice ->
            state.mediaInfos.getOrNull(k)?.let { tmpMedia ->
                if (!(tmpMedia.isVideo && tmpMedia.durationUs < videoSlice.durationUs)) {
                    // tmpMedia 是图片 || (视频足够长)
                    replaceMedia(!tmpMedia.isVideo, tmpMedia.isVideo, tmpMedia.path, i)
                    k++
                }
            }
            i++
        }
    }

    /**
     * 文件存在时，把 path 填入 index 处的 media
     */
    private suspend fun replaceMedia(
        isImage: Boolean,
        isVideo: Boolean,
        path: String?,
        index: Int
    ) {
        // The file check runs on the IO dispatcher, and updateMedias switches back to Main for the
        // state write. A null path, a missing file or an out-of-range index leaves state
        // untouched.
        withContext(Dispatchers.IO) {
            val state = awaitState()
            if (path == null || !FileUtils.fileExists(path)) {
                return@withContext
            }
            val media = state.editMedias.getOrNull(index) ?: return@withContext
            // Only this slot's path changes; its colour, duration and identifier stay.
            val tmpMedias = state.editMedias.replaceAt(media.copy(path = path), index)
            updateMedias(tmpMedias)
        }
    }

    /**
     * Every slot change funnels through here, so the derived fields are recomputed from the list
     * being stored.
     */
    private suspend fun updateMedias(medias: List<Media2>, forceUpdate: Boolean = true) {
        withContext(Dispatchers.Main) {
            withState { state ->
                val currentIndex = findFirstEmptyIndex(medias)
                // With no empty slot, currentIndex is -1, getOrNull returns null and the minimum
                // duration becomes Long.MIN_VALUE.
                val durationUs = medias.getOrNull(currentIndex)?.durationUs ?: Long.MIN_VALUE
                // Keys are 1-based slot positions. Example: paths [p, null, q] give indexMap {1:
                // p, 3: q}, currentIndex 1, selectedCount 2, totalCount 3 and isEnable false.
                val indexMap = medias.mapIndexedNotNull { index, media2 ->
                    media2.path?.let {
                        (index + 1) to it
                    }
                }.associate { it }.toMutableMap()
                // Flipping isUpdate when forceUpdate is true makes the new state differ from the
                // old one even when every other field comes out equal.
                setState {
                    copy(
                        editMedias = medias,
                        currentIndex = currentIndex,
                        currentMinDuration = durationUs,
                        isEnable = allPathsFilled(medias),
                        selectedCount = medias.count { it.path != null },
                        totalCount = medias.size,
                        indexMap = indexMap,
                        isUpdate = if (forceUpdate) state.isUpdate.not() else state.isUpdate
                    )
                }
            }
        }
    }

    private fun findFirstEmptyIndex(medias: List<Media2>): Int {
        // A blank path counts as empty, the same test allPathsFilled uses; -1 means every slot is
        // filled.
        return medias.indexOfFirst { it.path.isNullOrBlank() }
    }

    private fun findSameIdentifierIndices(media2: Media2, medias: List<Media2>): List<Int> {
        val sameIdentifiers = mutableListOf<Int>()
        // Without an identifier, only the slot's own position as indexOf finds it is returned;
        // otherwise every slot sharing the identifier is returned, this one included.
        if (media2.identifier == null) {
            sameIdentifiers.add(medias.indexOf(media2))
        } else {
            medias.forEachIndexed { index, toMedia ->
                if (toMedia.identifier == media2.identifier) {
                    sameIdentifiers.add(index)
                }
            }
        }
        return sameIdentifiers
    }

    private fun allPathsFilled(medias: List<Media2>): Boolean {
        return medias.firstOrNull { it.path.isNullOrBlank() } == null
    }

    fun addMedia(item: Item, replace: Boolean = true, checkShouldReplace: Boolean = true) {
        // One pick at a time, on the state the previous pick left: a quick second pick fills the
        // next slot.
        viewModelScope.launch {
            picks.withLock {
                val state = awaitState()
                // -1 means every slot is filled, so the pick is dropped.
                if (state.currentIndex == -1) {
                    return@launch
                }
                val media = state.editMedias[state.currentIndex]
                // The item's length is in milliseconds and the slot's in microseconds, hence the
                // factor 1000; a video shorter than the slot is rejected.
                if (item.isVideo && item.durationMs * 1000 < media.durationUs) {
                    Logger.log("is too short")
                    return@launch
                }
                // A video fills only the current slot, never the other slots that share its
                // identifier.
                if (item.isVideo) {
                    replaceMedia(
                        isImage = item.isImage,
                        isVideo = item.isVideo,
                        path = item.path,
                        index = state.currentIndex
                    )
                    return@launch
                }
                val identifiers = findSameIdentifierIndices(media, state.editMedias)
                // This applies to an image whose identifier covers several slots. If another of
                // those slots already holds a path, a replace dialog is queued and nothing is
                // filled. Otherwise a tip effect is queued and filling goes on. Calling again with
                // checkShouldReplace false skips this check.
                if (checkShouldReplace && identifiers.size > 1) {
                    if (identifiers.any { it != state.currentIndex && state.editMedias[it].path != null }) {
                        Logger.log("show replace dialog")
                        // Dropping any queued effect of the same kind first keeps at most one of
                        // each kind queued.
                        val pending = state.pendingUiEffect.filterNot { it is ReplaceDialogEffect }
                        setState {
                            copy(
                                pendingUiEffect = pending + ReplaceDialogEffect(
                                    item
                                )
                            )
                        }
                        return@launch
                    }
                    Logger.log("show replace tip")
                    val pending = state.pendingUiEffect.filterNot { it is NoneUiEffect }
                    setState {
                        copy(
                            pendingUiEffect = pending + NoneUiEffect
                        )
                    }
                }
                // With replace false, only the current slot is filled; with true, every slot
                // sharing the identifier is filled, one replaceMedia call each.
                if (!replace) {
                    replaceMedia(true, false, item.path, state.currentIndex)
                } else {
                    identifiers.forEach {
                        replaceMedia(true, false, item.path, it)
                    }
                }
            }
        }
    }

    fun deleteMedia(item: Item) {
        // Clears every slot whose path equals the item's, so a media used in several slots leaves
        // all of them.
        withState { state ->
            viewModelScope.launch {
                val tmpMedias = state.editMedias.map {
                    if (it.path == item.path) {
                        it.copy(path = null)
                    } else {
                        it
                    }
                }
                updateMedias(tmpMedias)
            }
        }
    }

    /**
     * Clears only the slot with the same index; a RemoveMediaEffect is queued when no slot still
     * uses that path afterwards.
     */
    fun deleteMedia(media: Media2) {
        withState { state ->
            viewModelScope.launch {
                val path = media.path
                val tmpMedias = state.editMedias.map {
                    if (it.index == media.index) {
                        it.copy(path = null)
                    } else {
                        it
                    }
                }
                if (tmpMedias.none { it.path == path }) {
                    val pending = state.pendingUiEffect.filterNot { it is RemoveMediaEffect }
                    setState {
                        copy(
                            pendingUiEffect = pending + RemoveMediaEffect(
                                path!!
                            )
                        )
                    }
                }
                updateMedias(tmpMedias)
            }
        }
    }

    /**
     * Both requests go to Loading together; transcodeRequest then carries the rebuilt slices and
     * nextRequest the action that opens the fill editor.
     */
    fun onNexClick() {
        withState { state ->
            viewModelScope.launch {
                setState {
                    copy(transcodeRequest = Loading(), nextRequest = Loading())
                }
                CommonApplication.getAppComponent(context).getAnalytics()
                    .logEventInternal("Template", "NewUXFillNext", "NewUXFillNext", state.draftPage?.toTemplateMap())
                val editVideoSlices = mutableListOf<VideoSlice>()

                // Slices and slots are paired by position, so both lists must keep the order set
                // in initTemplateComposerParam. When replaceSlice returns null, the original slice
                // is kept.
                state.editVideoSlices.forEachIndexed { index, videoSlice ->
                    val media = state.editMedias[index]
                    val isImage = FileUtils.isImageFile(media.path)
                    val isVideo = FileUtils.isVideoFile(media.path)
                    val theSlice = replaceSlice(
                        videoSlice,
                        isImage,
                        isVideo,
                        media.path,
                        previewManager,
                        state.draft?.fillCropMode
                    ) ?: videoSlice

                    editVideoSlices.add(theSlice)
                }

                setState {
                    copy(transcodeRequest = Success(editVideoSlices.toList()))
                }
                val brief = state.draftBrief
                val page = state.draftPage
                val meta = state.draftMeta
                // TemplateFillEditArgument needs all three draft fields; if any one is missing,
                // nextRequest becomes a Fail.
                if (brief != null && page != null && meta != null) {
                    setState {
                        copy(
                            nextRequest = Success(
                                NextAction.OpenFill(
                                    TemplateFillEditArgument(brief, page, meta, 1, state.draft, editVideoSlices.toList())
                                )
                            )
                        )
                    }
                } else {
                    setState { copy(nextRequest = Fail(IllegalStateException("no template draft"))) }
                }
            }
        }
    }

    /**
     * The "next" step: refused until every slot holds a media. A template fills its draft's slots
     * and opens the fill editor; an AI template first checks that the credit balance covers its
     * cost (else [NextAction.Pay]); an AI asset returns the picks.
     */
    fun onNext(argument: SelectTemplateMediaArgument) {
        withState { state ->
            if (!state.isEnable || state.nextRequest is Loading<*>) return@withState
            val paths = state.editMedias.mapNotNull { it.path }
            // The template kind, and any other argument, falls through to onNexClick.
            when (val addition = argument.additionArgument) {
                is SelectTemplateMediaAdditionArgument.AITemplateArgument -> viewModelScope.launch {
                    setState { copy(nextRequest = Loading()) }
                    val info = addition.aITemplateInfo
                    // A missing credit counts as 0, which opens the AI template without a cost
                    // check.
                    val cost = info.credit ?: 0f
                    // A kit whose cost is unknown (-1) is not free: it goes to the purchase too.
                    val paid = cost == 0f || cost > 0f && router.Router.service(PaymentFlow::class.java).get()
                        .checkCost(cost) == UiState.Idle
                    // Example: a credit of 5 counts as paid only when checkCost(5) returns
                    // UiState.Idle; any other result yields Pay(5).
                    val action = if (paid) {
                        NextAction.OpenAITemplate(
                            AITemplateGenerateArgument(
                                info.meta.app.id,
                                paths.map { AITemplateGenerateImage(it, false) },
                                info.folder
                            )
                        )
                    } else {
                        NextAction.Pay(cost)
                    }
                    setState { copy(nextRequest = Success(action)) }
                }
                is SelectTemplateMediaAdditionArgument.AIGenerateArgument -> setState {
                    copy(nextRequest = Success(NextAction.ReturnResult(AIGenerateResult(paths = paths, aiResultInfo = addition.aiResultInfo))))
                }
                else -> onNexClick()
            }
        }
    }

    fun removePendingUiEffect(effect: SelectMediaUiEffect) {
        // Removes an effect from the pending queue.
        setState {
            copy(pendingUiEffect = pendingUiEffect - effect)
        }
    }

    /**
     * Keys here are 0-based slot positions, unlike the 1-based keys of the state's indexMap. A
     * null item clears its slot; otherwise the item's path is filled in when its file exists. Keys
     * are handled one after another, and each reads the latest state.
     */
    fun updateIndexMap(indexMap: Map<Int, Item?>) {
        withState { state ->
            viewModelScope.launch {
                indexMap.keys.forEach {
                    val item = indexMap[it]
                    if (item == null) {
                        val tmpMedias = awaitState().editMedias.mapIndexed { index, media2 ->
                            if (it == index) {
                                media2.copy(path = null)
                            } else {
                                media2
                            }

                        }
                        updateMedias(tmpMedias)
                    } else {
                        replaceMedia(
                            isImage = item.isImage,
                            isVideo = item.isVideo,
                            path = item.path,
                            index = it,
                        )
                    }
                }
            }
        }
    }

    fun updateTrim(slices: List<VideoSlice>) {
        withState {
            viewModelScope.launch(Dispatchers.Main) {


            }
        }
    }
}
