/*
 * Drives a cover-picking screen for one media file, where the cover is either a video frame (tab
 * 0) or a library image (tab 1). Setup builds a single-slice draft and player and reports through
 * setupRequest. UI calls move the tab and the library path, and confirmation pushes one-shot
 * effects into pendingUiEffect. The playhead is pushed in through setCurrentTimeUs and kept
 * outside state. For tab 0, confirm queues a capture request and onCaptureSuccess writes the image
 * and queues CompleteEffect. For tab 1, confirm completes at once.
 */
package com.fendevan.common.ui.editor.cover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.core.draft.getCanvasFrameRatio
import com.fendevan.core.util.AspectRatioUtil
import com.fendevan.core.util.BitmapUtils
import com.fendevan.data.bean.Draft
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import java.io.File
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media2.PreviewVideoManager
import app.media2.SliceHelper
import flow.ui.FlowViewModel

class CoverViewModel(
  initialState: CoverState,
  context: Context
) : UiEffectViewModel<CoverState>(initialState) {

  /**
   * Mavericks builds the view model here, passing the application context.
   */
  companion object : MavericksViewModelFactory<CoverViewModel, CoverState> {
    override fun create(viewModelContext: ViewModelContext, state: CoverState): CoverViewModel {
      return CoverViewModel(state, viewModelContext.app())
    }
  }

  val videoPlayer = FlowViewModel()
  val videoInfoStore = PreviewVideoManager(context)

  /**
   * Held outside CoverState, so updates emit no state; confirm and capture read whatever value it
   * has when their coroutines run.
   */
  private var currentTimeUs: Long = 0

  init {
    initEffects()
    viewModelScope.launch { setup() }
  }

  private suspend fun setup() {
    try {
      // Any exception, including the NullPointerException from the !! below when no slice comes
      // from the path, reaches the catch and becomes setupRequest = Fail.
      withContext(Dispatchers.Default) {
        val state = awaitState()
        setState { copy(setupRequest = Loading()) }

        val draft = Draft()
        val slice = SliceHelper.sliceFromPath(state.args.mediaPath)!!
        slice.sliceId = 1
        slice.setUuid(UUID.randomUUID().toString())
        draft.frameType = 0
        draft.originalRatio = AspectRatioUtil.getSliceAspectRatio(slice)
        // Integer division truncates: 2,500,700 µs gives 2500 ms.
        draft.durationMs = slice.durationUs / 1000
        draft.videoSlices = arrayListOf(slice)
        draft.renderRatioWidth = slice.originContentWidth.toInt()
        draft.renderRatioHeight = slice.originContentHeight.toInt()
        videoInfoStore.addVideoIfAbsent(slice.videoInfo)
        videoPlayer.reset(arrayListOf(slice))

        // An explicit ratio from the arguments wins; otherwise it is derived from the draft just
        // built.
        val fixedRatio = state.args.fixedRatio ?: draft.getCanvasFrameRatio()
        val currentIndex = state.args.index
        val libraryImagePath = if (currentIndex == 1) state.args.coverPath else null

        // The cursor is clamped at zero, so -5000 becomes 0.
        setState {
          copy(
              setupRequest = Success(Pair(draft, max(0L, state.args.cursorTimeUs))),
              currentIndex = currentIndex,
              libraryImagePath = libraryImagePath,
              totalDurationUs = videoPlayer.getDurationUsWithSpeed(),
              fixedRatio = fixedRatio,
          )
        }
      }
    } catch (e: Exception) {
      setState { setError(e) }
    }
  }

  fun onCaptureSuccess(bitmap: Bitmap, cropRectF: RectF?) {
    viewModelScope.launch(Dispatchers.IO) {
      val state = awaitState()
      val croppedImg = kotlin.run {
        // A null crop keeps the whole bitmap.
        val rectF = cropRectF ?: return@run bitmap

        // Float bounds truncate: RectF(10.7, 20.2, 110.9, 220.5) crops at x=10, y=20, 100×200.
        return@run Bitmap.createBitmap(bitmap, rectF.left.toInt(), rectF.top.toInt(), rectF.width().toInt(), rectF.height().toInt(), null, false)
      }
      // Files are named by the current millisecond under saveDirPath.
      val savePath = state.args.saveDirPath + File.separator + System.currentTimeMillis() + ".png"
      BitmapUtils.saveJpegBitmap(croppedImg, savePath, false)
      setState {
        // Any earlier CompleteEffect is dropped first, so at most one waits in the queue.
        copy(pendingUiEffect = pendingUiEffect.filter { it !is CompleteEffect } + CompleteEffect(CoverResult(savePath, currentTimeUs, state.currentIndex)))
      }
    }
  }

  /**
   * On tab 0 this only asks the screen for a capture at the playhead; otherwise it completes with
   * the stored path, or an empty path if none was picked.
   */
  fun onConfirmClicked() {
    viewModelScope.launch {
      val state = awaitState()
      if (state.currentIndex == 0) {
        setState {
          copy(pendingUiEffect = state.pendingUiEffect.filter { it !is CaptureFrameEffect } + CaptureFrameEffect(currentTimeUs))
        }
      } else {
        val reuslt = CoverResult(state.libraryImagePath ?: "", currentTimeUs, state.currentIndex)
        setState {
          copy(pendingUiEffect = state.pendingUiEffect.filter { it !is CompleteEffect } + CompleteEffect(reuslt))
        }
      }
    }
  }

  fun onLibraryImagePathUpdated(imagePath: String?, crop: RectF) {
    viewModelScope.launch(Dispatchers.IO) {
      val state = awaitState()
      val croppedImg = BitmapUtils.decodeVideoPreview(imagePath, 1080, 0, crop, null)
      val savePath = state.args.saveDirPath + File.separator + System.currentTimeMillis() + ".png"
      BitmapUtils.saveJpegBitmap(croppedImg, savePath, false)
      // The tab switches to the library only here, pointing at the cropped copy that a later
      // confirm completes with.
      setState {
        copy(
            currentIndex = 1,
            libraryImagePath = savePath
        )
      }
    }
  }

  /**
   * The reducers run in order: revertRequest passes through Loading before the reset sets
   * Success(0L).
   */
  fun resetState() {
    setState { setLoading() }
    setState { setProgressZero() }
  }

  // The screen hands back each effect it handled: it leaves the queue, so it is not delivered again.
  fun sendEffect(effect: CoverEffect) {
    setState { addEffect(effect) }
  }

  private fun CoverState.setLoading() = copy(
      revertRequest = Loading()
  )

  private fun CoverState.setProgressZero() = copy(
      currentIndex = 0,
      libraryImagePath = null,
      revertRequest = Success(0L)
  )

  /**
   * List minus removes only the first element equal to effect; data-class equality matches any
   * effect with the same fields.
   */
  private fun CoverState.addEffect(effect: CoverEffect) = copy(pendingUiEffect = pendingUiEffect - effect)

  private fun CoverState.setError(e: Exception) = copy(setupRequest = Fail(e))

  private fun CoverState.replaceChooseImageEffect(state: CoverState): CoverState {
    return copy(pendingUiEffect = state.pendingUiEffect.filter { it !is ChooseImageEffect } + ChooseImageEffect(state.libraryImagePath))
  }

  private fun CoverState.withSelectedIndex(index: Int) = copy(currentIndex = index)

  fun onIndexSelected(index: Int) {
    withState { state ->
      if (index == 1 && TextUtils.isEmpty(state.libraryImagePath)) {
        // 如果要从相册选取封面，库中图像为空时，需要通知界面弹出图片选取器
        setState { replaceChooseImageEffect(state) }
      } else {
        setState { withSelectedIndex(index) }
      }
    }
  }

  fun setCurrentTimeUs(timeUs: Long) {
    this.currentTimeUs = timeUs
  }

}
