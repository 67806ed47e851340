/*
 * Mavericks view model that loads one draft page's Draft and DraftMeta from disk, holds them in
 * DraftPageEditorState and sends one-shot UI effects through that state. Loading runs in IO
 * coroutines: loadDraft reads the data file named by the page step, and loadMetaAndDraft pairs it
 * with the meta read from the page's localID folder before writing both into state. cancel, update
 * and createDraftPage replace the draft in state by reloading it or building a new one.
 * postUiEffect writes ReturnHome and then the requested effect, so the field changes value even
 * when the same effect is posted twice. The companion builds the initial state from fragment
 * arguments and creates new meta and draft pairs from a canvas or from a previous draft.
 */
package com.fendevan.flow.ui.editor.page

import app.common.CommonApplication
import android.content.Context
import android.graphics.Bitmap
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.common.utils.draft.initPictureColors
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.Units
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.pixelHeightInt
import com.fendevan.data.bean.pixelWidthInt
import com.fendevan.flow.ui.editor.EmptyCloseEvent
import com.fendevan.flow.ui.editor.FlowEditorUiEffect
import com.fendevan.flow.ui.editor.HideFunctionalView
import com.fendevan.flow.ui.editor.ReturnHome
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.rebuildLayerOrder
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import media.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class DraftPageEditorViewModel(
    state: DraftPageEditorState,
    private val context: Context
) : UiEffectViewModel<DraftPageEditorState>(state) {
    /**
     * The page is already in the initial state, so loading runs with updatePage false and only
     * fills draft and draftMeta.
     */
    init {
        logStateChanges()
        loadMetaAndDraft(
            state.draftPage,
            state.briefSaveDirPath,
            state.projectShareConfigInfo,
            updatePage = false
        )
        state.draftPage?.let {
            // EmptyCloseEvent is scheduled 1500 ms later only when no file exists at the page's
            // thumbnail path.
            if (!FileUtils.fileExists(it.getThumbnailPath(state.briefSaveDirPath))) {
                delayCaptureBitmap(1500)
            }
        }
    }

    /**
     * Sets maxLines to -1 and maxHeight to -1f on each subtitle drawable that is a
     * VideoSubtitleDrawable; other drawables are skipped, and a null draft is a no-op.
     */
    private fun resetSubtitleLayout(draft: Draft?) {
        draft?.subtitleItems?.forEach {
            (it.videoSubtitleDrawable as? VideoSubtitleDrawable)?.apply {
                maxLines = -1
                maxHeight = -1f
            }
        }
    }

    private suspend fun loadDraft(
        draftPage: DraftPage,
        briefSaveDirPath: String?,
        projectShareConfigInfo: ProjectShareConfigInfo?
    ): Draft? {
        // The data file is the brief directory joined with the step, so a directory "/b" and step
        // 3 give "/b/3".
        val draft = Draft.loadDraftByDataFile(
            projectShareConfigInfo,
            File("${briefSaveDirPath}${File.separator}${draftPage.step}")
        )
        resetSubtitleLayout(draft)
        draft?.rebuildLayerOrder()
        // Color setup runs in its own coroutine and is not awaited, so the returned draft may not
        // have its picture colors yet.
        viewModelScope.launch(Dispatchers.IO) {
            draft?.initPictureColors()
        }
        return draft
    }

    private fun loadMetaAndDraft(
        draftPage: DraftPage?,
        briefSaveDirPath: String?,
        projectShareConfigInfo: ProjectShareConfigInfo?,
        updatePage: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null page ends the coroutine without touching state.
            draftPage ?: return@launch
            val draft = loadDraft(
                draftPage,
                briefSaveDirPath,
                projectShareConfigInfo
            )
            // Meta is read from a folder named by localID, while the draft file is named by step.
            val draftMeta = DraftMeta.loadFromDir("$briefSaveDirPath${File.separator}${draftPage.localID}")
            // updatePage chooses whether the page object in state is replaced along with the draft
            // and meta.
            if (updatePage) {
                setState { copy(draftPage = draftPage, draft = draft, draftMeta = draftMeta) }
            } else {
                setState { copy(draft = draft, draftMeta = draftMeta) }
            }
        }
    }

    /**
     * Reloads the draft from disk and replaces the in-memory draft, leaving draftMeta as it is,
     * then posts HideFunctionalView marked as a cancel. Nothing happens when no page is set.
     */
    fun cancel() {
        withState { state ->
            val draftPage = state.draftPage ?: return@withState
            viewModelScope.launch(Dispatchers.IO) {
                val draft = loadDraft(
                    draftPage,
                    state.briefSaveDirPath,
                    state.projectShareConfigInfo
                )
                setState {
                    copy(
                        draft = draft
                    )
                }
                postUiEffect(HideFunctionalView(byCancel = true))
            }
        }
    }

    /**
     * The new page's meta folder is the brief's saveDirPath joined with localID, and its draft
     * reuses the canvas and a copy of the last slice of lastDraft.
     */
    fun createDraftPage(
        draftBrief: DraftBrief,
        lastDraft: Draft,
        localID: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val draftPage = DraftPage()
            draftPage.localID = localID
            val (draftMeta, draft) = createFromLastDraft(
                lastDraft,
                draftMetaSaveDirPath = "${draftBrief.saveDirPath}${File.separator}${draftPage.localID}"
            )
            setState { copy(draftPage = draftPage, draft = draft, draftMeta = draftMeta) }
        }
    }

    fun delayCaptureBitmap(timeMillis: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(timeMillis)
            postUiEffect(EmptyCloseEvent)
        }
    }

    fun onUpdateCoverBitmap(
        bitmap: Bitmap,
        success: () -> Unit
    ) {
        // success runs on the IO coroutine and only if setThumbnailBitmap does not throw; a null
        // draftMeta skips the write but still calls success.
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    it.draftMeta?.setThumbnailBitmap(bitmap)
                    success()
                } catch (e: Exception) {
                    Logger.e(e, "error while generate cover")
                }
            }
        }
    }

    fun postUiEffect(effect: FlowEditorUiEffect) {
        setState { copy(uiEffect = ReturnHome) }
        setState { copy(uiEffect = effect) }
    }

    fun update(
        draftPage: DraftPage
    ){
        withState {
            // A changed step means a different data file, so draft and meta are reloaded and the
            // page replaced; the same step only swaps the page object.
            if (it.draftPage?.step != draftPage.step){
                loadMetaAndDraft(draftPage,it.briefSaveDirPath,it.projectShareConfigInfo,true)
            }else{
                setState { copy(draftPage = draftPage)}
            }
        }
    }

    fun updateDraft(
        draftUpdateTime: Long
    ){
        withState {
            // An unchanged timestamp sets no state.
            if (draftUpdateTime == it.draftUpdateTime) return@withState
            setState { copy(draftUpdateTime = draftUpdateTime) }
        }
    }

    /**
     * The draft object is changed in place without setState, so this call by itself emits no new
     * state.
     */
    fun updateRenderRatioSize(width:Int, height : Int){
        withState {
            Logger.d("updateRenderRatioSize $width $height")
            val draft = it.draft ?: return@withState
            draft.renderRatioWidth = width
            draft.renderRatioHeight = height
        }
    }

    companion object : DaggerMvRxViewModelFactory<DraftPageEditorViewModel, DraftPageEditorState>(
        DraftPageEditorViewModel::class.java,
        { app -> CommonApplication.instance.viewModelFactories }
    ) {
        override fun initialState(viewModelContext: ViewModelContext): DraftPageEditorState {
            // Reads the argument stored under "mavericks:arg"; the !! throws when it is absent.
            val draftPageEditorArgument = (viewModelContext as FragmentViewModelContext).fragment.arguments
                ?.getParcelable<DraftPageEditorArgument>("mavericks:arg")
            return DraftPageEditorState(draftPageEditorArgument!!)
        }

        suspend fun createFromCanvas(
            designCanvas: DesignCanvas,
            mainTrack: VideoSlice,
            draftMetaSaveDirPath: String
        ): Pair<DraftMeta, Draft> {
            // displayUnit goes through Units.parse and is passed on as the enum name.
            return CreateMultiPageAlbumViewModel.createMetaAndDraft(
                track = mainTrack,
                canvasWidth = designCanvas.pixelWidth,
                canvasHeight = designCanvas.pixelHeight,
                displayUnit = Units.parse(designCanvas.displayUnit).name,
                specificationId = designCanvas.specificationId,
                designCanvas = designCanvas,
                draftMetaSaveDirPath = draftMetaSaveDirPath
            )
        }

        suspend fun createFromLastDraft(
            lastDraft: Draft,
            draftMetaSaveDirPath: String,
            useExistingMainTrack: Boolean = true
        ): Pair<DraftMeta, Draft> {
            val designCanvas = lastDraft.notNullDesignCanvas
            // With useExistingMainTrack, last() throws on an empty slice list; otherwise a blank
            // slice sized to the canvas pixels is used.
            val track = if (useExistingMainTrack) lastDraft.videoSlices.last()
                .copy() else CreateMultiPageAlbumViewModel.createBlankSlice(
                width = designCanvas.pixelWidthInt,
                height = designCanvas.pixelHeightInt
            )
            return createFromCanvas(designCanvas, track, draftMetaSaveDirPath)
        }
    }
}
