/*
 * Turns cover actions on a screen into state changes. A click with a media path runs
 * onUpdateCoverClicked, which sets updateCoverRequest to Loading and then to Success with a
 * navigation target, or to Fail. The editor's CoverResult then comes back through updateCover,
 * which stores the new cover along with the editor's time and index, so the next editor launch
 * reuses them. updateCoverFromSlice instead renders a frame of a video slice into the temp cover
 * directory. Both cover updates flip updateCover, so each update yields a new state value.
 */
package com.fendevan.common.component.domain.cover

import android.content.Context
import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.common.CommonApplication
import com.fendevan.common.ui.editor.cover.CoverArguments
import com.fendevan.common.ui.editor.cover.CoverResult
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.MediaUtil
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateCoverViewModel(
    state: UpdateCoverViewState,
    private val context: Context
) : UiEffectViewModel<UpdateCoverViewState>(state) {

    init {
        initEffects()
    }

    /**
     * Initialized in declaration order, after the init block. Serves as the editor's save
     * directory and as the folder for slice snapshots.
     */
    private val tempCoverSaveDir = StoragePathUtils.getCoverTempDir(context)

    /**
     * Resolves the picked uri to a file path and then follows the same flow as a direct click.
     */
    fun updateCoverFromUri(mediaUri: Uri?, fixedRatio: Float?) {
        val mediaPath = MediaUtil.getPath(context, mediaUri)
        onUpdateCoverClicked(mediaPath, fixedRatio)
    }

    fun onUpdateCoverClicked(mediaPath: String?, fixedRatio: Float?) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentState = awaitState()
            // Ignore the click while a request is still in progress.
            if (currentState.updateCoverRequest is Loading) return@launch

            // While Loading stands, later clicks return early. Success or Fail replaces it and
            // lifts that guard.
            setState {
                copy(updateCoverRequest = Loading())
            }

            try {
                if (StoragePathUtils.isVideoFile(mediaPath)) {
                    // The !! relies on isVideoFile accepting the path. A NullPointerException here
                    // is caught below and becomes Fail. The current cursorTime, index and
                    // coverPath are passed on, so the editor reopens where it last was.
                    val coverArguments = CoverArguments(
                        mediaPath!!,
                        tempCoverSaveDir,
                        currentState.cursorTime,
                        currentState.index,
                        currentState.coverPath,
                        fixedRatio
                    )
                    setState {
                        copy(
                            updateCoverRequest = Success(CoverNavigation.GoToCoverEditor(coverArguments))
                        )
                    }
                } else {
                    // The path, which may be null, goes to the media selector unchanged.
                    setState {
                        copy(
                            updateCoverRequest = Success(CoverNavigation.GoToMediaSelector(mediaPath))
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the request as Fail.
                setState {
                    copy(updateCoverRequest = Fail(e))
                }
            }
        }
    }

    /**
     * A null result leaves the state unchanged. Storing cursorTime, index and coverPath feeds the
     * next CoverArguments built on a click.
     */
    fun updateCover(result: CoverResult?) {
        viewModelScope.launch {
            result ?: return@launch
            setState {
                copy(
                    updateCover = !updateCover,
                    coverUri = StoragePathUtils.stringToUri(result.coverPath),
                    cursorTime = result.currentTimeUs,
                    index = result.currentIndex,
                    coverPath = result.coverPath
                )
            }
        }
    }

    /**
     * Decodes a preview frame of the slice, applying its crop and basic properties, then saves it
     * and publishes its uri.
     */
    fun updateCoverFromSlice(videoSlice: VideoSlice) {
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap = BitmapUtils.decodeVideoPreview(
                videoSlice.imagePath,
                1080,
                0,
                videoSlice.cropRectF,
                videoSlice.buildBasicPropertyMap()
            )
            // A millisecond-timestamp file name keeps successive snapshots apart.
            val path = "$tempCoverSaveDir${File.separator}${System.currentTimeMillis()}.png"
            BitmapUtils.saveJpegBitmap(
                bitmap,
                path,
                false
            )
            // Unlike updateCover, this leaves cursorTime, index and coverPath as they were.
            setState {
                copy(
                    updateCover = !updateCover,
                    coverUri = StoragePathUtils.stringToUri(path)
                )
            }
        }
    }

    /**
     * Companion factory that builds the view model from the factory set held by
     * CommonApplication.instance.
     */
    companion object Factory : DaggerMvRxViewModelFactory<UpdateCoverViewModel, UpdateCoverViewState>(
        UpdateCoverViewModel::class.java,
        { CommonApplication.instance.viewModelFactories }
    )
}
