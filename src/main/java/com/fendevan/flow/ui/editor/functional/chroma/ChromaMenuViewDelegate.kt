/*
 * Runs a bottom-sheet chroma editing panel over the editor's video view. showChromaMenu copies the
 * slice's chroma values as a baseline and attaches a playback listener and a layout listener to
 * the video view. It then builds the edit layout and dialog on first use and shows the dialog.
 * Captured frames feed the edit view and layout, and layout changes reposition the edit view over
 * the video. Confirm or decode failure runs dismissMenu, and the dialog's dismiss listener saves
 * only when a chroma value differs from the baseline.
 */
package com.fendevan.flow.ui.editor.functional.chroma

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.chroma.ChromaEditLayout
import com.fendevan.editorwidget.chroma.ChromaEditView
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.videoplayer.NoOpPlaybackListener
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import logging.Logger
import ui.sheet.PeekBottomSheetDialog
import app.permission.AnimationUtils2
import app.permission.ToastHelper

/**
 * Chroma 编辑功能菜单
 */
class ChromaMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * editLayout and dialog are created once in createLayoutAndDialog and reused on later opens;
     * the view references below are replaced on each showChromaMenu call.
     */
    private var editLayout: ChromaEditLayout? = null
    private var dialog: PeekBottomSheetDialog? = null
    private var videoView: EditorVideoView? = null
    private var editView: ChromaEditView? = null
    private var container: ConstraintLayout? = null

    private var videoSlice: VideoSlice? = null
    /**
     * True from showChromaMenu until dismissMenu, so a frame arriving with no slice closes the
     * menu at most once.
     */
    private var chromaActive: Boolean = false
    /**
     * Baseline copied from the slice when the menu opens; takeSliceChanged compares the slice's
     * current values against these three.
     */
    private var chromaColor: Int = 0
    private var chromaIntensity: Float = 0.25f
    private var chromaSpill: Float = 0.5f

    fun showChromaMenu(
        videoSlice: VideoSlice,
        constraintLayout: ConstraintLayout?,
        videoView: EditorVideoView?,
        editView: ChromaEditView?
    ) {
        this.videoSlice = videoSlice
        this.chromaActive = true
        this.chromaColor = videoSlice.chromaColor
        this.chromaIntensity = videoSlice.chromaIntensity
        this.chromaSpill = videoSlice.chromaSpill
        this.editView = editView
        this.videoView = videoView
        this.container = constraintLayout
        videoView?.addVideoListener(playbackListener)
        this.videoView?.addOnLayoutChangeListener(layoutChangeListener)
        // Requesting layout makes the layout listener run and position the edit view even when the
        // video view's bounds are unchanged.
        this.videoView?.requestLayout()
        createLayoutAndDialog()
        dialog?.show()
    }

    /**
     * cancel is passed to onCommitTouch: onConfirm passes true, and the failure paths pass false.
     * Both listeners are removed first so no further frames or layout callbacks reach the edit
     * view. videoSlice stays set here because the dialog's dismiss listener reads it through
     * takeSliceChanged.
     */
    private fun dismissMenu(cancel: Boolean) {
        videoView?.removeVideoListener(playbackListener)
        videoView?.removeOnLayoutChangeListener(layoutChangeListener)
        dialog?.dismiss()
        AnimationUtils2.playAnimationThenGone(editView, Techniques.FadeOut, 100L)
        videoView?.requestRender()
        editView?.onCommitTouch(cancel)
        editView?.setupVideoSlice(null)
        videoSlice?.setChromaEnable(true)
        chromaActive = false
    }

    private val playbackListener = object : NoOpPlaybackListener() {
        // With a slice open, the captured frame goes to the edit view and the slice to both views,
        // with a 100 ms fade-in between. Without a slice, a still-active menu is closed.
        override fun onFrame(captureBitmap: Bitmap) {
            val videoSlice = this@ChromaMenuViewDelegate.videoSlice
            if (videoSlice != null) {
                editView?.setupBitmap(captureBitmap)
                editLayout?.setupSlice(videoSlice)
                // 淡入显示 editView
                AnimationUtils2.playAnimationShow(editView, Techniques.FadeIn, 100L)
                editView?.setupVideoSlice(videoSlice)
            } else {
                if (chromaActive) {
                    dismissMenu(false)
                }
            }
        }

        // End of playback here is treated as a decode failure: a toast is shown and the menu
        // closes uncommitted.
        override fun onComplete() {
            ToastHelper.from(context).showToast(R.string.common_video_decode_fail)
            dismissMenu(false)
        }
    }

    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val constraintLayout = container
            val videoView1 = videoView
            if (constraintLayout != null && videoView1 != null) {
                // Both positions are relative to their own parents, so their sum places the video
                // inside the container's parent. For example, a video at left 40 in a container at
                // left 0 gives xOffset 40.
                val xOffset = videoView1.left + constraintLayout.left
                val yOffset = videoView1.top + constraintLayout.top
                // 偏移量无效时不更新布局
                if (xOffset < 0 || yOffset < 0) {
                    return@OnLayoutChangeListener
                }
                Logger.Companion.d(
                    "editorVideoViewGroup---> width:" + constraintLayout.width + ", height:" + constraintLayout.height + ", top:" + constraintLayout.top + ", bottom:" + constraintLayout.bottom + "\n" +
                            "editorVideoView---> width:" + videoView1.width + ", height:" + videoView1.height + ", top:" + videoView1.top + ", bottom:" + videoView1.bottom + "\n" +
                            "xOffset:" + xOffset + "，YOffset: " + yOffset + "\n"
                )
                updateCenterLayout(
                    constraintLayout.width,
                    constraintLayout.height,
                    constraintLayout.top,
                    constraintLayout.left,
                    videoView1.width,
                    videoView1.height,
                    xOffset,
                    yOffset
                )
                // After repositioning, the frame is re-rendered and playback resumes 500 ms later.
                videoView1.requestRender()
                videoView1.postDelayed({
                    this@ChromaMenuViewDelegate.videoView!!.resumePlayback()
                }, 500)
            }
        }

    /**
     * updateCenterLayout
     *
     * @param containerWidth  editorVideoViewGroup的width
     * @param containerHeight editorVideoViewGroup的height
     * @param containerTop    editorVideoViewGroup的top
     * @param containerLeft   editorVideoViewGroup的left
     * @param videoWidth      videoView的width
     * @param videoHeight     videoView的height
     * @param xOffset         videoView的x偏移
     * @param yOffset         videoView的y偏移
     */
    private fun updateCenterLayout(
        containerWidth: Int,
        containerHeight: Int,
        containerTop: Int,
        containerLeft: Int,
        videoWidth: Int,
        videoHeight: Int,
        xOffset: Int,
        yOffset: Int
    ) {
        // All eight values are passed through unchanged; nothing happens when no edit view was
        // supplied.
        editView?.applyLayout(
            containerWidth,
            containerHeight,
            containerTop,
            containerLeft,
            videoWidth,
            videoHeight,
            xOffset,
            yOffset
        )
    }

    private fun createLayoutAndDialog() {
        // The inflated root must be a ChromaEditLayout, otherwise the cast throws.
        if (editLayout == null) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.layout_chroma_edit, null)
            editLayout = view as ChromaEditLayout
            editLayout?.mListener = object : ChromaEditLayout.ChromaEditLayoutListener {
                override fun onValueChanged() {
                    videoView?.requestRender()
                }

                override fun onReset() {
                    editView?.resetDrawer()
                    videoView?.requestRender()
                }

                override fun onEnableChanged() {
                    editView?.invalidateView()
                }

                override fun onConfirm() {
                    dismissMenu(true)
                }
            }
        }

        // The height comes from a dimension resource. Because the dialog is not cancelable, back
        // or outside taps do not close it; only onConfirm or a failure path does.
        if (dialog == null) {
            dialog =
                PeekBottomSheetDialog(
                    context,
                    this.context.resources.getDimensionPixelSize(R.dimen.editor_panel_height_peek),
                    true
                )
            dialog?.window?.setDimAmount(0.0f)
            dialog?.setDimmed(true)

            dialog?.setCancelable(false)
            dialog?.setContentView(editLayout!!)

            dialog?.setOnShowListener {
                // The editor view model receives the peek height when the dialog appears.
                viewModel.showPanel(dialog!!.peekHeight, hideWatermark = false)
            }
            dialog?.setOnDismissListener {
                // Saving runs only when at least one of color, intensity or spill differs from the
                // baseline. setEditableFromModel runs either way.
                if (takeSliceChanged()) {
                    viewModel.saveWithDefaults()
                }
                viewModel.setEditableFromModel()
            }
        }
        // This listener is reassigned on every open because the edit view can differ between
        // calls.
        editView?.mEditViewListener = object : ChromaEditView.ChromaEditViewListener {
            override fun onChanged() {
                videoView?.requestRender()
            }
        }
    }

    private fun takeSliceChanged(): Boolean {
        val changed =
            videoSlice?.chromaColor != chromaColor ||
                    videoSlice?.chromaIntensity != chromaIntensity ||
                    videoSlice?.chromaSpill != chromaSpill
        // Clearing the slice after the comparison makes later onFrame calls take the no-slice
        // branch.
        videoSlice = null
        return changed
    }
}
