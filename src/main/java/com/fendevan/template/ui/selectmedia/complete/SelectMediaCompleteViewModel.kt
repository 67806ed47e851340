/*
 * Copies the draft brief given to the screen, fills the copy's fillable video and sticker slices
 * in timeline order with the selected media, and saves the copy. handleApply runs the chain:
 * copyDraft on the io scheduler, then generateFillDraftBrief, then cover thumbnail generation when
 * pages were picked for preview, then a full save, with the Async result stored in applyRequest.
 * The fill step records saveDirPath, which clearSaveDir later deletes. thumbnailTask is created
 * during the chain, and releaseThumbnail acts on it only once it exists.
 */
package com.fendevan.template.ui.selectmedia.complete

import android.content.Context
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.common.component.cloud.DraftThumbnailTask
import com.fendevan.common.component.download.ProgressCallback
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.ui.filledit.replaceSlice
import com.fendevan.videogenerator.draft.DraftHelper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di3.ComponentFactory
import media.FileUtils
import app.media2.PreviewVideoManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber
import app.settings.VideoEditorPrefs
import app.videoslice.util.cleanSlice

class SelectMediaCompleteViewModel(
    state: SelectMediaCompleteState,
    private val context: Context,
    private val editorPreferences: VideoEditorPrefs
) : UiEffectViewModel<SelectMediaCompleteState>(state) {

    /**
     * Written on an io thread during the fill and read by clearSaveDir from the caller's thread,
     * hence volatile; it stays null until a fill has started.
     */
    @Volatile
    private var saveDirPath: String? = null
    private var thumbnailTask: DraftThumbnailTask? = null

    init {
        initialize()
        handleApply()
    }

    private suspend fun generateFillDraftBrief(
        draftBrief: DraftBrief,
        videoSlices: List<VideoSlice>
    ): Triple<DraftBrief, List<DraftPage>, List<DraftPage>> {
        // The brief here is the copy emitted by copyDraft, so clearSaveDir removes the copied
        // draft's directory.
        saveDirPath = draftBrief.saveDirPath
        val previewVideoManager = PreviewVideoManager(context)
        var fillCount = 0
        val outPages = ArrayList<DraftPage>()
        val copyPages = ArrayList<DraftPage>()
        val briefStep = draftBrief.loadCurrentBriefStep()
            ?: return Triple(draftBrief, outPages, copyPages)
        val pages = briefStep.pages ?: return Triple(draftBrief, outPages, copyPages)
        pages.forEachIndexed { index, page ->
            val newPage = page.copy()
            copyPages.add(newPage)
            // Once every selected slice is used, later pages are not loaded but are still copied.
            // With 3 slices and pages A and B each holding 2 fillable slices, A takes 2, B takes 1
            // and page C is skipped.
            val draft = if (fillCount >= videoSlices.size) {
                null
            } else {
                draftBrief.loadDraft(page)
            } ?: return@forEachIndexed
            var replacedSlice = false
            collectFillableSlices(draft).forEach { draftVideoSlice ->
                val videoSlice = videoSlices.getOrNull(fillCount) ?: return@forEach
                fillCount++
                val imagePath = videoSlice.imagePath
                val slice = DraftHelper.copyFileToDraft(
                    draftBrief.saveDirPath, imagePath, "Asset"
                )
                draftVideoSlice.cleanSlice()
                replaceSlice(
                    draftVideoSlice, true, false, slice, previewVideoManager, draft.fillCropMode
                )
                replacedSlice = true
            }
            // 封面加入预览列表，其它删除
            if (replacedSlice) {
                // Only pages at index 0 to 5 are kept for cover generation, and only when
                // multiPageViewMode is nonzero; other filled pages get their thumbnail deleted.
                if (index <= 5 && editorPreferences.multiPageViewMode != 0) {
                    outPages.add(newPage)
                } else {
                    val thumbnailPath = page.getThumbnailPath(draftBrief.saveDirPath)
                    FileUtils.deleteRecursivelyByPath(thumbnailPath)
                }
                // Runs only for pages where a slice was replaced, so untouched pages are not
                // rewritten here.
                DraftManager.getInstance()
                    .onlySaveDraftAndMeta(draftBrief, newPage, draftBrief.loadDraftMeta(page), draft)
            }
        }
        return Triple(draftBrief, outPages, copyPages)
    }

    /**
     * Merges the draft's fillable video slices with fillable slices attached to stickers, so both
     * share a single fill order.
     */
    private fun collectFillableSlices(draft: Draft): List<VideoSlice> = draft.run {
        val list = ArrayList<VideoSlice>()
        list.addAll(videoSlices.filter { it.canFillInTemplate() })
        val stickerVideoSlices = stickerItems?.mapNotNull { it.stickerDalnoRel }
            ?.filter { it.canFillInTemplate() } ?: emptyList()
        list.addAll(stickerVideoSlices)
        if (list.size > 1) {
            // Sorting by start time makes media fill the draft in playback order, whichever of the
            // two lists a slice came from.
            list.sortWith(StartTimeComparator())
        }
        list
    }

    private fun handleApply() {
        withState { state ->
            val apply = DraftManager.getInstance().copyDraft(state.draftBrief)
                .subscribeOn(Schedulers.io())
                .flatMap { rxSingle { generateFillDraftBrief(it, state.selectMediaVideoSlices) } }
                .flatMap { result ->
                    Single.create<Triple<DraftBrief, List<DraftPage>, List<DraftPage>>> { emitter ->
                        val draftBrief = result.first
                        val coverPages = result.second
                        // With no cover pages the result passes straight through and no thumbnail
                        // task is created.
                        if (coverPages.isNotEmpty()) {
                            val startTime = System.currentTimeMillis()
                            thumbnailTask = DraftThumbnailTask(4, 100)
                            thumbnailTask?.setSource(draftBrief, coverPages)
                            thumbnailTask?.callback = object : ProgressCallback {
                                override fun onCompleted(errorCode: Int) {
                                    Timber.i(
                                        "generateCover use : %s",
                                        System.currentTimeMillis() - startTime
                                    )
                                    // Emits success whatever errorCode reports; only onError fails
                                    // the chain.
                                    emitter.onSuccess(result)
                                }

                                override fun onError(errorCode: Int, throwable: Throwable) {
                                    emitter.onError(throwable)
                                }

                                override fun onProgress(taskID: Int, progress: Int) {}
                            }
                            thumbnailTask?.start()
                        } else {
                            emitter.onSuccess(result)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .map { result ->
                    DraftManager.getInstance().save(
                        result.first, result.third.last(), result.third, null, null
                    )
                    result.first
                }
            // execute publishes loading, success with the copied brief, or failure into
            // applyRequest.
            apply.execute { copy(applyRequest = it) }
        }
    }

    fun clearSaveDir() {
        FileUtils.deleteRecursivelyByPath(saveDirPath)
    }

    fun releaseThumbnail() {
        thumbnailTask?.release()
    }

    companion object : DaggerMvRxViewModelFactory<SelectMediaCompleteViewModel, SelectMediaCompleteState>(
        SelectMediaCompleteViewModel::class.java,
        { application ->
            val component = ComponentFactory.obtainComponent(application)
            component.viewModelFactories()
        }) {

        // Prefers a single argument parcel. Otherwise it reads the slices, which default to empty,
        // and a brief whose absence throws on the non-null assertion.
        override fun initialState(viewModelContext: ViewModelContext): SelectMediaCompleteState {
            val args = viewModelContext.activity.intent
                .getParcelableExtra<SelectMediaCompleteArgument>(Mavericks.KEY_ARG)
            if (args != null) return SelectMediaCompleteState(args)
            val videoSlices: List<VideoSlice> =
                viewModelContext.activity.intent.getParcelableArrayListExtra<VideoSlice>(
                    "video_slices"
                ) ?: emptyList()
            val draft: DraftBrief =
                viewModelContext.activity.intent
                    .getParcelableExtra<DraftBrief>("extra_result_last_page_transfer")!!
            return SelectMediaCompleteState(videoSlices, draft)
        }

    }

    // 默认从小到大
    class StartTimeComparator : Comparator<VideoSlice> {
        /**
         * Ascending by startTimeUs, so earlier slices come first.
         */
        override fun compare(o1: VideoSlice, o2: VideoSlice): Int {
            return o1.startTimeUs.compareTo(o2.startTimeUs)
        }
    }
}
