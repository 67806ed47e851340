/*
 * Drives the cover-picking screen. On creation it puts a reset copy of the slice and the preview
 * objects into state. updateTimeUs tracks the frame the user is on, and onCaptureSuccess writes a
 * captured frame to disk and reports its path through captureRequest.
 */
package com.fendevan.common.ui.cover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import app.common.CommonApplication
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.media2.BitmapUtils
import media.FileUtils
import app.media2.PreviewVideoManager
import flow.ui.FlowViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoSliceCoverViewModel(
    state: VideoSliceCoverViewState,
    context: Context
) : UiEffectViewModel<VideoSliceCoverViewState>(state) {

    init {
        logStateChanges()

        // Works on a copy so the argument slice keeps its own settings; the copy is reset to the
        // full frame (crop 0..1), centred at 0.5, unscaled and unrotated.
        val _videoSlice = state.videoSlice.copy()
        _videoSlice.setCropRect(RectF(0F, 0F, 1F, 1F))
        _videoSlice.updateComponentNormalizedCenter(0.5F, 0.5F)
        _videoSlice.setBackgroundScale(1F)
        _videoSlice.setRenderRotation(0F)
        if (_videoSlice.isVideo) {
            // The range is in microseconds: a 2000 ms clip gives 0 to 2,000,000.
            _videoSlice.setRange(0L, _videoSlice.videoInfo.durationMs * 1000L)
        }
        val videoInfoHolder = PreviewVideoManager(context)
        videoInfoHolder.addVideo(_videoSlice.videoInfo)

        val timeModel = FlowViewModel().also {
            it.reset(arrayListOf(_videoSlice))
        }
        setState {
            copy(
                videoSlice = _videoSlice,
                timeModel = timeModel,
                videoInfoHolder = videoInfoHolder,
                hasInitialized = true
            )
        }
    }

    fun onCaptureSuccess(bitmap: Bitmap) {
        withState {
            // A capture is still being saved
            if (it.captureRequest is Loading) return@withState
            setState { copy(captureRequest = Loading()) }
            viewModelScope.launch(Dispatchers.IO) {
                // With a base name of clip, currentTimeUs 1500000 and a clock of 1700000000000 ms,
                // the file is clip_1500000_1700000000000.png; a null base name makes the name
                // start with the underscore.
                val destFileName =
                    "${FileUtils.getBaseName(it.videoSlice.mediaPath) ?: ""}_${it.currentTimeUs}_${System.currentTimeMillis()}.png"
                val file = "${it.saveDirPath}${File.separator}$destFileName"
                BitmapUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG, true)
                setState { copy(captureRequest = Success(file)) }
            }
        }
    }

    fun updateTimeUs(timeUs: Long) {
        setState { copy(currentTimeUs = timeUs) }
    }

    companion object :
        DaggerMvRxViewModelFactory<VideoSliceCoverViewModel, VideoSliceCoverViewState>(
            VideoSliceCoverViewModel::class.java, { CommonApplication.instance.viewModelFactories }
        )
}
