/*
 * Runs the blur menu, which pairs a fullscreen bottom sheet of blur controls with an overlay on
 * the video for picking the blur center. Calling bindVideoSlice opens it: the call loads the
 * slice's blur settings into the menu, attaches the overlay and a layout listener, and shows the
 * dialog. Menu edits go to the view model and redraw the overlay, while center drags on the
 * overlay go back into the menu. Dismissing detaches the listener, saves the edit and fades the
 * overlay out.
 */
package com.fendevan.flow.ui.editor.functional.blur

import android.content.Context
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ixvaza.StrokeStyles
import app.permission.AnimationUtils2
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.common.ui.menu.CommonMenuMvRxViewDelegate
import com.fendevan.data.bean.BlurInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.blur.BlurCenterEditView
import com.fendevan.editorwidget.blur.BlurMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.videoplayer.EditorVideoView
import logging.Logger
import ui.sheet.PeekBottomSheetDialog

class BlurMenuViewDelegate(
    mvrxViewId: String,
    context: Context,
    private val viewModel: FlowEditorViewModel
) : CommonMenuMvRxViewDelegate<BlurMenuLayout>(mvrxViewId, context, false, true) {

  private var layoutParent: ConstraintLayout? = null
  private var videoView: EditorVideoView? = null
  private var centerEditView: BlurCenterEditView? = null

  override fun isFullscreen() = true

  override val bottomMenuOffset: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.size_40)

  override fun onDialogCreated(menuView: BlurMenuLayout, menuDialog: PeekBottomSheetDialog) {
    super.onDialogCreated(menuView, menuDialog)
    // Undoes bindVideoSlice. The layout listener is removed so a closed menu no longer moves the
    // overlay. The edit is then saved with defaults and editing is restored before the overlay
    // fades out over 100.
    menuDialog.setOnDismissListener {
      videoView?.removeOnLayoutChangeListener(layoutChangeListener)

      viewModel.saveWithDefaults()
      viewModel.setEditableFromModel()
      AnimationUtils2.playAnimationThenGone(centerEditView, Techniques.FadeOut, 100)
    }
    menuDialog.setOnShowListener {
      viewModel.setPlayerGroupMarginBottom(menuDialog.peekHeight)
    }
  }

  override fun createMenuView(context: Context): BlurMenuLayout {
    return LayoutInflater.from(context).inflate(R.layout.view_blur_menu, null)
        .let { it as BlurMenuLayout }
        .apply {
          setCallback(object : BlurMenuLayout.Listener {
            override fun onChanged(blurInfo: BlurInfo) {
              viewModel.updateBlurInfo(blurInfo)
              // postInvalidate redraws the overlay with the new blur info and may be called from
              // any thread.
              centerEditView?.postInvalidate()
            }

            override fun onCancel() {
              dismissMenu()
            }
          })
        }
  }

  fun bindVideoSlice(
      videoSlice: VideoSlice,
      layoutParent: ConstraintLayout?,
      videoView: EditorVideoView?,
      centerEditView: BlurCenterEditView?
  ) {
    ensureCreated()
    // The slice's current blur info seeds the menu, so reopening it shows the saved settings.
    requireMenuView().setBlurInfo(videoSlice.blurInfo, StrokeStyles.highlightColor)
    this.layoutParent = layoutParent
    this.videoView = videoView
    this.centerEditView = centerEditView
    this.videoView?.addOnLayoutChangeListener(layoutChangeListener)
    // Forces a layout pass so the listener fires right away and places the overlay over the
    // video's current bounds.
    this.videoView?.requestLayout()
    // Each bind builds a new listener that holds the current video view. Center changes then reach
    // this menu, and a cancel re-renders that same view.
    this.centerEditView?.listener = CenterEditListener(this.videoView, this)
    AnimationUtils2.playAnimationShow(this.centerEditView, Techniques.FadeIn, 100)
    this.centerEditView?.setupVideoSlice(videoSlice)
    dialog?.show()
  }

  // Keeps the blur center overlay aligned with the video view's position inside its parent.
  private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
    Logger.instance.log("OnLayoutChangeListener $v $left")
    val layoutParent = layoutParent
    val videoView = videoView
    if (layoutParent == null || videoView == null)
      return@OnLayoutChangeListener
    // Adds the parent's offset to the video's offset within it. For example, a parent left of 0
    // and a video left of 24 give realLeft 24. A negative result skips the update, and the overlay
    // keeps its last layout.
    val realLeft = layoutParent.left + videoView.left
    val realTop = layoutParent.top + videoView.top
    if (realLeft < 0 || realTop < 0) {
      return@OnLayoutChangeListener
    }
    centerEditView?.applyLayout(
        layoutParent.width,
        layoutParent.height,
        layoutParent.top,
        layoutParent.left,
        videoView.width,
        videoView.height,
        realLeft,
        realTop
    )
  }

  class CenterEditListener(
      private val videoView: EditorVideoView?,
      private val delegate: BlurMenuViewDelegate
  ) : BlurCenterEditView.Listener {

    /**
     * Copies the overlay's percentage center into the menu so that both show the same point.
     */
    override fun onCenterChanged(percentCenter: PointF, axis: PointF) {
      delegate.requireMenuView().setBlurCenter(percentCenter)
    }

    override fun onCancel() {
      // On cancel, the video view renders its frame again.
      videoView?.requestRender()
    }
  }
}
