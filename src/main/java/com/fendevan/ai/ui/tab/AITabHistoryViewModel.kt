/*
 * Turns stored AI generation histories into a grid list for the history tab, grouped by date and
 * sized per group, and keeps that list in the view state as the database and background generation
 * progress change. Database emissions and refresh() both filter histories by the
 * background-generation switch, build HistoryItem rows with mapHistories, cache the rows without
 * progress in items, then add live progress with mergeProgress before setting aiHistoryList. A
 * separate progress collector, started and stopped by the background toggle, merges progress into
 * the cached rows on each update and writes state only when some progress value differs. Deletion
 * and preview requests run as their own coroutines and report through deleteRequest and one-shot
 * UI effects.
 */
package com.fendevan.ai.ui.tab

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.ai.component.dao.AIHistoryDao
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GreetOutput
import com.fendevan.ai.component.dao.data.ImageOutput
import com.fendevan.ai.component.dao.data.VideoCallOutput
import com.fendevan.ai.component.dao.data.VideoOutput
import com.fendevan.ai.component.dao.data.deleteMediaFiles
import com.fendevan.ai.component.dao.data.generateConfigMap
import com.fendevan.ai.component.dao.data.resolveOutput
import com.fendevan.ai.component.dao.data.toGreetOutput
import com.fendevan.ai.component.dao.data.toImageOutput
import com.fendevan.ai.component.dao.data.toVideoCallOutput
import com.fendevan.ai.component.dao.data.toVideoOutput
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.utils.AIParamUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.editorwidget.EditorLineLayout
import com.fendevan.editorwidget.GridLayoutConfig
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.ai.di.AIModelDatabaseProvider
import app.ext.dpToPixelsFloatInt
import app.ext.dpToPixelsInt
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import log.Logger

/**
 * Created through the Factory companion; context is used only during init to configure the grid
 * layout and is not kept as a property.
 */
class AITabHistoryViewModel(
    state: AITabHistoryViewState,
    context: Context,
    val aiHistoryDao: AIHistoryDao,
    private val aiGenerateManager: AIGenerateManager
) :
    UiEffectViewModel<AITabHistoryViewState>(state) {

    /**
     * MvRx builds the view model through this factory, which takes the view model factories from
     * the component that AIModelDatabaseProvider returns for the application.
     */
    companion object Factory : DaggerMvRxViewModelFactory<AITabHistoryViewModel, AITabHistoryViewState>(
        AITabHistoryViewModel::class.java,
        { application -> AIModelDatabaseProvider.obtainComponent(application).viewModelFactories() })

    /**
     * Current progress collector; only the synchronized startProgressObserve and
     * stopProgressObserve assign it, so at most one active collector exists at a time.
     */
    private var progressJob: Job? = null

    /**
     * Row layout that mapHistories uses to size each date group's items; init configures it before
     * observeAIHistory starts any mapping.
     */
    private val gridDecoration = EditorLineLayout()

    @Volatile
    private var items: List<HistoryItem> = emptyList()

    init {
        // An 8dp value and a 20dp inset on each side form the grid configuration used by every
        // later layoutItems call.
        gridDecoration.configure(
            context, GridLayoutConfig.create(
                context, 8.dpToPixelsInt(), LayoutContentInset(
                    20.dpToPixelsFloatInt(),
                    20.dpToPixelsFloatInt(),
                    20.dpToPixelsFloatInt(),
                    20.dpToPixelsFloatInt()
                )
            )
        )
        // Both observers run in viewModelScope on Dispatchers.Default; each toggle emission also
        // triggers refresh(), which rebuilds the list apart from the DAO flow.
        observeAIHistory()
        observeBackgroundToggle()
        // 如果后台生成已开启，启动进度监听并恢复未完成的任务
        if (aiGenerateManager.isBackgroundGenerationEnabled) {
            // A second start from the toggle observer returns early while this collector is still
            // active.
            startProgressObserve()
            aiGenerateManager.resumeUnfinishedTasks()
        }
    }

    /**
     * 合并 AIHistory 数据和生成进度，进度由 items 里 AIHistory 的 timeUs 与进度的 historyTimeUs 比较得出
     */
    private fun mergeProgress(
        items: List<HistoryItem>,
        progressMap: Map<String, AIGenerateManager.BackgroundTaskProgress>
    ): List<HistoryItem> {
        // With no reported progress the same list instance is returned, so hasProgressChanged then
        // sees equal progress values.
        if (progressMap.isEmpty()) return items
        return items.map { item ->
            if (!item.isGenerating) return@map item
            // 通过进度的 historyTimeUs 和 AIHistory 的 timeUs 匹配来找到进度
            val bgProgress = progressMap.values.find { it.historyTimeUs == item.aiHistory.timeUs }
            // Example: an item with progress 0 whose timeUs matches a task reporting 40 becomes a
            // copy with progress 40; without a matching task it keeps its old progress and its
            // instance.
            val newProgress = bgProgress?.progress ?: item.progress
            if (newProgress != item.progress) {
                item.copy(progress = newProgress)
            } else {
                item
            }
        }
    }

    /**
     * Builds the grid list in two passes. The first pass adds one HistoryItem per displayable
     * result and puts a date header on the first item of each date. The second lays out each date
     * group with gridDecoration, which rewrites the items' width and height in place. Null or
     * empty input and any exception all yield an empty list.
     */
    private fun mapHistories(histories: List<AIHistory>?): List<HistoryItem> {
        if (histories == null || histories.isEmpty()) {
            return emptyList()
        }
        try {
            val resultList = mutableListOf<HistoryItem>()
            // Counts items added since the current date began. It stays 0 while histories of a new
            // date add no items, so the header passes to the first item actually added.
            var sameDateIndex = 0
            // Formatted date of the previous history; empty only before the first one.
            var lastYearMaDate = ""
            histories.forEach { history ->
                val maDate = if (isSameYear(history.timeUs)) {
                    (android.text.format.DateFormat.format(
                        "dd MMMM",
                        history.timeUs
                    )).toString()
                } else {
                    (android.text.format.DateFormat.format(
                        "dd MMMM · yyyy",
                        history.timeUs
                    )).toString()
                }
                // A new group starts only when the formatted date differs from the previous
                // history's date, so grouping relies on same-date histories arriving next to each
                // other. Within a group only the first added item (sameDateIndex == 0) carries the
                // header text.
                var showMaDate = if (lastYearMaDate.isEmpty() || maDate != lastYearMaDate) {
                    lastYearMaDate = maDate
                    sameDateIndex = 0
                    maDate
                } else if (sameDateIndex == 0) {
                    maDate
                } else {
                    ""
                }
                val prompt = with(AIParamUtils) { history.generateConfigMap.getPrompt() }
                // "generating" and "failed" rows have no media. They use an empty path, a 1×1 size
                // and progress 0 until mergeProgress adds a live value.
                when (history.status) {
                    "generating", "failed" -> {
                        resultList.add(
                            HistoryItem(
                                aiHistory = history,
                                savePath = "",
                                showHeader = if (sameDateIndex == 0) showMaDate else "",
                                width = 1,
                                height = 1,
                                status = history.status,
                                progress = 0,
                                prompt = prompt
                            )
                        )
                        sameDateIndex++
                    }
                    else -> {
                        // Other statuses are handled by resolved output type. Outputs of any other
                        // type are dropped, and so are histories whose typed output is null or
                        // whose media file is missing.
                        val output = history.resolveOutput()
                        when (output) {
                            is ImageOutput -> {
                                // An image history can add several items, one per result whose
                                // file exists. A missing file skips only that result, and only the
                                // first item added for the date carries the header.
                                history.toImageOutput()?.results?.forEachIndexed { index, result ->
                                    val imageSize = result.imageSize
                                    if (!StoragePathUtils.fileExists(result.localSavePath)) {
                                        return@forEachIndexed
                                    }
                                    resultList.add(
                                        HistoryItem(
                                            aiHistory = history,
                                            savePath = result.localSavePath,
                                            showHeader = if (sameDateIndex == 0) showMaDate else "",
                                            width = imageSize.width,
                                            height = imageSize.height,
                                            status = "completed",
                                            prompt = prompt
                                        )
                                    )
                                    sameDateIndex++
                                }
                            }
                            is VideoCallOutput -> {
                                val videoCallOutput = history.toVideoCallOutput()
                                // Skips the whole history, so a video-call output with a missing
                                // file adds nothing and leaves sameDateIndex unchanged.
                                if (videoCallOutput == null || !StoragePathUtils.fileExists(videoCallOutput.videoPath)) {
                                    return@forEach
                                }
                                resultList.add(
                                    HistoryItem(
                                        aiHistory = history,
                                        savePath = videoCallOutput.videoPath,
                                        showHeader = if (sameDateIndex == 0) showMaDate else "",
                                        width = 1,
                                        height = 1,
                                        status = "completed",
                                        prompt = prompt
                                    )
                                )
                                sameDateIndex++
                            }
                            is VideoOutput -> {
                                val videoOutput = history.toVideoOutput() ?: return@forEach
                                // The thumbnail is shown when present, but the existence check is
                                // done on the video file itself.
                                val videoPath = videoOutput.thumbnailPath.ifEmpty { videoOutput.videoPath }
                                if (!StoragePathUtils.fileExists(videoOutput.videoPath)) {
                                    return@forEach
                                }
                                // Missing or non-positive dimensions fall back to 16×9, which
                                // gives the layout a 16:9 aspect ratio; status and progress take
                                // HistoryItem's defaults because they are not passed.
                                val videoSize = if (videoOutput.videoWidth > 0) videoOutput.videoWidth else 16
                                val videoHeight = if (videoOutput.videoHeight > 0) videoOutput.videoHeight else 9
                                resultList.add(
                                    HistoryItem(
                                        aiHistory = history,
                                        savePath = videoPath,
                                        showHeader = if (sameDateIndex == 0) showMaDate else "",
                                        width = videoSize,
                                        height = videoHeight
                                    )
                                )
                                sameDateIndex++
                            }
                            is GreetOutput -> {
                                // Works like the video case but always shows the video path, with
                                // the same 16×9 fallback.
                                val greetOutput = history.toGreetOutput() ?: return@forEach
                                val videoPath = greetOutput.videoPath
                                if (!StoragePathUtils.fileExists(greetOutput.videoPath)) {
                                    return@forEach
                                }
                                val videoSize = if (greetOutput.videoWidth > 0) greetOutput.videoWidth else 16
                                val videoHeight = if (greetOutput.videoHeight > 0) greetOutput.videoHeight else 9
                                resultList.add(
                                    HistoryItem(
                                        aiHistory = history,
                                        savePath = videoPath,
                                        showHeader = if (sameDateIndex == 0) showMaDate else "",
                                        width = videoSize,
                                        height = videoHeight
                                    )
                                )
                                sameDateIndex++
                            }
                            else -> {}
                        }
                    }
                }
            }

            // layoutLines collects finished groups in order; lines holds the current date group
            // until a header marks the start of the next one.
            val layoutLines = ArrayList<HistoryItem>()
            val lines = ArrayList<HistoryItem>()
            resultList.forEach { value ->
                if (value.showHeader.isNotEmpty()) {
                    if (lines.isNotEmpty()) {
                        // Example: items A(header), B, C(header), D form the groups [A,B] and
                        // [C,D]. Reaching C lays out [A,B] and appends them, then a new group
                        // starts with C.
                        gridDecoration.layoutItems(lines.map { EditorLineLayout.LineItem(Size(it.width, it.height)) }) { index, _size ->
                            resizeHistoryItem(
                                lines, index, _size
                            )
                        }
                        layoutLines.addAll(lines)
                    }
                    lines.clear()
                }
                lines.add(value)
            }
            // The final group is never followed by a header, so it is laid out here after the
            // loop; with an empty resultList this runs on an empty list.
            gridDecoration.layoutItems(lines.map { EditorLineLayout.LineItem(Size(it.width, it.height)) }) { index, _size ->
                resizeHistoryItemRow(
                    lines, index, _size
                )
            }
            layoutLines.addAll(lines)
            lines.clear()
            return layoutLines
        } catch (e: Exception) {
            // Errors from date formatting, file checks or layout are caught here and the tab shows
            // an empty history.
            return emptyList()
        }
    }

    /**
     * Callback for layoutItems: stores the computed size into the item at that index of the
     * current group, which changes the HistoryItem that the result list also holds.
     */
    private fun resizeHistoryItem(items: List<HistoryItem>, index: Int, newSize: Size) {
        items[index].apply {
            this.width = newSize.width
            this.height = newSize.height
        }
    }

    /**
     * Same body as resizeHistoryItem; used for the last group.
     */
    private fun resizeHistoryItemRow(items: List<HistoryItem>, index: Int, newSize: Size) {
        items[index].apply {
            this.width = newSize.width
            this.height = newSize.height
        }
    }

    /**
     * 判断进度是否有变化
     */
    private fun hasProgressChanged(oldItems: List<HistoryItem>, newItems: List<HistoryItem>): Boolean {
        // Only size and progress are compared, so lists that differ in other fields but have equal
        // progress at each position count as unchanged.
        if (oldItems.size != newItems.size) return true
        return oldItems.zip(newItems).any { (old, new) ->
            old.progress != new.progress
        }
    }

    private fun observeBackgroundToggle() {
        // collectLatest cancels an unfinished handler if the toggle changes again.
        viewModelScope.launch(Dispatchers.Default) {
            aiGenerateManager.getBackgroundEnabledFlow().collectLatest { enabled ->
                if (enabled) {
                    startProgressObserve()
                } else {
                    stopProgressObserve()
                }
                // The DAO collector reads the switch only when the database emits, so refresh
                // filters and maps the histories again right after a toggle.
                refresh()
            }
        }
    }

    /**
     * Starts the live list. Each database emission is filtered, mapped on Dispatchers.IO,
     * deduplicated, cached in items, and merged with the current progress snapshot before it
     * reaches state.
     */
    private fun observeAIHistory() {
        withState {
            // 使用 AIHistoryDao 的 observeAllHistory() 获取实时数据
            viewModelScope.launch(Dispatchers.Default) {
                // aiHistoryListRequest moves to Success with the first collected list and is not
                // reset afterwards.
                setState { copy(aiHistoryListRequest = Loading()) }
                // A null emission stays null through the filter and maps to an empty list.
                aiHistoryDao.observeAllHistory().map { histories ->
                    // 当后台开启时显示所有状态，当关闭时只显示完成的
                    val filteredHistories = if (aiGenerateManager.isBackgroundGenerationEnabled) {
                        histories
                    } else {
                        histories?.filter { history -> history.status == "completed" }
                    }
                    mapHistories(filteredHistories)
                }.flowOn(Dispatchers.IO).distinctUntilChanged().collectLatest { items ->
                    this@AITabHistoryViewModel.items = items
                    // Progress is added only to the list put in state, while items keeps the rows
                    // without progress, so later progress updates are always merged into those
                    // rows.
                    val mergedItems = if (aiGenerateManager.isBackgroundGenerationEnabled) {
                        mergeProgress(items, aiGenerateManager.progressFlow.value)
                    } else {
                        items
                    }
                    setState { copy(aiHistoryList = mergedItems, aiHistoryListRequest = Success(mergedItems)) }
                }
            }
        }
    }

    private fun postUiEffect(uiEffect: AITabHistoryViewState.UiEffect) {
        // execute wraps the effect in an MvRx Async value stored in uiEffectRequest, which goes
        // through Loading before Success.
        suspend { uiEffect }.execute { copy(uiEffectRequest = it) }
    }

    @Synchronized
    private fun startProgressObserve() {
        // Returns early while a previous collector is still running; a cancelled or finished job
        // is replaced.
        progressJob?.let {
            if (it.isActive) return
        }
        progressJob = viewModelScope.launch(Dispatchers.Default) {
            aiGenerateManager.progressFlow.collectLatest { progressMap ->
                // 如果 items 还没缓存，跳过（observeAIHistory 还没跑完）
                if (items.isEmpty()) return@collectLatest
                // Merges into the cached rows without progress: values from the map win, and rows
                // without a matching task keep the progress they were mapped with.
                val mergedItems = mergeProgress(items, progressMap)
                // Compares against the list currently in state, which may have come from the DAO
                // collector or from refresh().
                val state = awaitState()
                // 只有进度变化时才更新 state
                if (hasProgressChanged(state.aiHistoryList, mergedItems)) {
                    setState { copy(aiHistoryList = mergedItems) }
                }
            }
        }
    }

    @Synchronized
    private fun stopProgressObserve() {
        // Cancelling leaves the last merged progress in state until the next refresh or database
        // emission.
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Removes the history's media files and then its database row, matched by dallaTorId and
     * timeUs. deleteRequest goes to Loading, then to Success, or to Fail with the exception from
     * either step. This method does not change aiHistoryList.
     */
    fun deleteHistory(historyItem: HistoryItem) {
        viewModelScope.launch {
            try {
                setState { copy(deleteRequest = Loading()) }

                val historyToDelete = historyItem.aiHistory
                val kitId = historyToDelete.dallaTorId

                // Delete media files
                historyToDelete.deleteMediaFiles()

                // Delete from AIHistoryDao
                aiHistoryDao.deleteByKitIdAndTime(kitId, historyToDelete.timeUs)

                // Mark deletion as succeeded
                setState { copy(deleteRequest = Success(Unit)) }
            } catch (e: Exception) {
                Logger.e(e, "deleteHistory")
                setState { copy(deleteRequest = Fail(e)) }
            }
        }
    }

    /**
     * Reads timeUs as epoch milliseconds in the default time zone and compares its year with the
     * current year. On an exception it returns true, which selects the shorter "dd MMMM" format.
     */
    fun isSameYear(timeUs: Long): Boolean {
        return try {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            // The current year is read before timeInMillis is overwritten, because the same
            // Calendar instance is reused.
            calendar.timeInMillis = timeUs
            val n = calendar.get(Calendar.YEAR)
            n == year
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * One-off rebuild outside the DAO flow: it reads all histories once, applies the same status
     * filter, caches the rows in items again and merges progress. Flipping update forces a new
     * state even when the list is equal, and aiHistoryListRequest is left unchanged.
     */
    fun refresh() {
        withState {
            viewModelScope.launch(Dispatchers.Default) {
                // oldState is read only for its update flag.
                val oldState = awaitState()
                // Fetch latest data directly
                val histories = aiHistoryDao.getAllHistory()
            // 当后台开启时显示所有状态，当关闭时只显示完成的
            val filteredHistories = if (aiGenerateManager.isBackgroundGenerationEnabled) {
                histories
            } else {
                histories.filter { history -> history.status == "completed" }
            }
                var items = mapHistories(filteredHistories)
                this@AITabHistoryViewModel.items = items
                // 只有在后台开启时才合并进度
                if (aiGenerateManager.isBackgroundGenerationEnabled) {
                    items = mergeProgress(items, aiGenerateManager.progressFlow.value)
                }
                setState { copy(aiHistoryList = items, update = !oldState.update) }
            }
        }
    }

    /**
     * For a video-call output it posts ShowVideoCall; otherwise it opens the photo list over every
     * non-video-call item in the current state list, starting at this item.
     */
    fun toPreview(historyItem: HistoryItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            when (historyItem.aiHistory.resolveOutput()) {
                is VideoCallOutput -> {
                    postUiEffect(AITabHistoryViewState.UiEffect.ShowVideoCall(historyItem))
                }
                else -> {
                    val photosList = state.aiHistoryList.filter {
                        it.aiHistory.outputType != "video_call"
                    }.toList()
                    // indexOf returns -1 when the item is not in the state list, and coerceAtLeast
                    // turns that into 0, so the list opens at its first entry.
                    val position = photosList.indexOf(historyItem).coerceAtLeast(0)
                    postUiEffect(AITabHistoryViewState.UiEffect.ShowPhotoHistoryList(ArrayList(photosList), position))
                }
            }
        }
    }
}
