/*
 * Drives a pending AI-generation screen: copying the prompt, saving results to the gallery,
 * sharing them and opening them in an editor. Each action runs in viewModelScope and reports its
 * outcome either through an Async request field or by appending a BasePendingUIEffect to the
 * state, which the screen observes. The save and share actions return early while their request is
 * still Loading, so repeated taps are dropped. Handled effects are removed again through
 * sendUiEffect, and instances come from the Dagger-backed factory in the companion object.
 */
package com.fendevan.ai.ui.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import app.ai.di.AIModelDatabaseProvider
import app.core.MediaApplication
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.media2.PreviewVideoManager
import com.fendevan.core.util.ConstantFlags
import media.FileUtils
import com.fendevan.core.util.PhotoUtils
import app.media2.SliceHelper
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumInfo
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AIBasePendingViewModel(
    val context: Context,
    state: AIBasePendingViewState
) : UiEffectViewModel<AIBasePendingViewState>(state) {

    private var job: Job? = null

    /**
     * Cancels only a job that is still running, then always clears the reference, so a second call
     * does nothing.
     */
    fun cancelPending() {
        if (job?.isCompleted == false) {
            job?.cancel()
        }
        job = null
    }

    fun copyPrompt(content: String) = withState { state ->
        viewModelScope.launch(Dispatchers.Main) {
            // The cast is nullable, so a missing clipboard service skips the copy, yet
            // CopyPromptSuccess is still appended below.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("label", content)
            clipboard?.setPrimaryClip(clip)
            setState { copy(basePendingUIEffect = basePendingUIEffect + CopyPromptSuccess) }
        }
    }

    fun downloadGenerateResult(
        context: Context,
        mediaItems: List<AIMediaItem>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            // Drops this call while a previous save is still in flight.
            if (state.downloadGenerateResultRequest is Loading<*>) {
                return@launch
            }
            setState { copy(downloadGenerateResultRequest = Loading()) }
            val result = mutableListOf<String>()
            // Missing files and items with a null type are skipped instead of failing the batch;
            // e.g. with three items, one missing file and one image that won't decode, the third
            // saving alone still gives Success.
            mediaItems.forEach { item ->
                if (FileUtils.fileExists(item.path)) {
                    val mediaSaveResult = when (item.mediaType) {
                        AIMediaType.ImageMediaType -> saveImage(context, item.path)
                        AIMediaType.VideoMediaType -> saveVideo(context, item.path)
                        null -> false
                    }
                    if (mediaSaveResult) {
                        result.add(item.path)
                    }
                }
            }
            // Success means at least one item was saved; when none was, Fail holds a
            // NullPointerException only as the marker of an empty result.
            if (result.isNotEmpty()) {
                setState { copy(downloadGenerateResultRequest = Success(true)) }
            } else {
                setState { copy(downloadGenerateResultRequest = Fail(NullPointerException())) }
            }
        }
    }

    fun goToEditor(mediaItems: List<AIMediaItem>) {
        viewModelScope.launch(Dispatchers.Default) {
            // Images become still slices with the default photo duration and videos are sliced
            // from their file; mapNotNull drops items whose type is null or whose video slice
            // comes back null.
            val flowResult = mediaItems.mapNotNull {
                val mediaType = it.mediaType
                when (mediaType) {
                    AIMediaType.ImageMediaType -> createSliceWithDuration(it.path)
                    AIMediaType.VideoMediaType -> createSlice(it.path)
                    null -> null
                }
            }
            // With no usable slice, no state changes at all, so the screen receives no result.
            if (flowResult.isEmpty()) return@launch
            // While this flag is set, the slices go straight into gotoVNEditorRequest and no album
            // is built.
            if (ConstantFlags.debugBooleanFlag) {
                setState { copy(gotoVNEditorRequest = Success(flowResult)) }
                return@launch
            }
            val originState = awaitState()
            if (originState.gotoFlowEditorRequest is Loading<*>) {
                return@launch
            }
            // One album page per slice, sized from the first; the draft opens in the editor.
            val flow = flow {
                val infos = flowResult.map { CreateMultiPageAlbumInfo(it.imagePath, it.imageWidth, it.imageHeight, it) }
                emit(CreateMultiPageAlbumViewModel.createMultiPageAlbum(infos, PreviewVideoManager(context)))
            }
            // execute sets gotoFlowEditorRequest to Loading, then to Success with the created
            // album, or to Fail if creation throws.
            flow.execute { copy(gotoFlowEditorRequest = it) }
        }
    }

    fun sendUiEffect(uiEffect: BasePendingUIEffect) {
        // reduceUiEffect removes the given effect from the pending list.
        setState { reduceUiEffect(uiEffect, this) }
    }

    fun shareGenerateResult(mediaItems: List<AIMediaItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            if (state.shareGenerateResultRequest is Loading<*>) {
                return@launch
            }
            setState { copy(shareGenerateResultRequest = Loading()) }
            val result = mutableListOf<String>()
            // Only existence is checked; Success carries the existing paths in input order for the
            // screen to share.
            mediaItems.forEach { item ->
                if (FileUtils.fileExists(item.path)) {
                    result.add(item.path)
                }
            }
            if (result.isNotEmpty()) {
                setState { copy(shareGenerateResultRequest = Success(result)) }
            } else {
                setState { copy(shareGenerateResultRequest = Fail(NullPointerException())) }
            }
        }
    }

    fun clearMedia() = withState {
        // The update appends GotoModifyConfigEffect; the media in the state is left unchanged.
        setState { removeFailedItems(this) }
    }

    /**
     * Asks the screen to go back to the kit's settings (GotoModifyConfigEffect).
     */
    private fun removeFailedItems(state: AIBasePendingViewState): AIBasePendingViewState {
        return state.copy(basePendingUIEffect = state.basePendingUIEffect + GotoModifyConfigEffect)
    }

    private fun createSlice(path: String): VideoSlice? {
        return SliceHelper.sliceFromPath(path)
    }

    private fun createSliceWithDuration(path: String): VideoSlice? {
        return SliceHelper.createImageSlice(path, null).apply {
            // The range runs from 0 to the app-wide default photo duration in the cache manager,
            // so every image slice gets the same length.
            setRange(0, MediaApplication.getApplication().cacheManager.defaultPhotosDuration)
        }
    }

    private fun saveImage(context: Context, path: String): Boolean {
        // A file that cannot be decoded counts as not saved instead of throwing.
        val bitmap = BitmapFactory.decodeFile(path) ?: return false
        // Only the Boolean first element of the returned pair decides success.
        val first = PhotoUtils.saveBitmapAsPng(
            context,
            bitmap,
            "AI_"
        ).first
        return first
    }

    private fun saveVideo(context: Context, path: String): Boolean {
        return PhotoUtils.saveVideoToGallery(context, path)
    }

    private fun reduceUiEffect(
        uiEffect: BasePendingUIEffect,
        state: AIBasePendingViewState
    ): AIBasePendingViewState {
        // The screen hands back each effect it has handled, so it is not delivered again.
        return state.copy(basePendingUIEffect = state.basePendingUIEffect - uiEffect)
    }

    /**
     * The factory gets its view-model factories from the component that AIModelDatabaseProvider
     * obtains for the application.
     */
    companion object : DaggerMvRxViewModelFactory<AIBasePendingViewModel, AIBasePendingViewState>(
        AIBasePendingViewModel::class.java,
        { application ->
            AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
        }
    )
}
