/*
 * Drives the full-height bottom sheet for editing a video slice's blur. showBlurMenu binds the
 * slice's blur info into the menu, keeps the video container, video view and blur-centre overlay,
 * and shows the sheet. Menu edits go to the view model and redraw the overlay, and drags on the
 * overlay go back into the menu. A layout listener on the video view keeps the overlay's bounds in
 * step. Dismissing the sheet removes that listener, resets editor state and fades the overlay out.
 */
package app.editor.blur

import android.content.Context
import android.content.DialogInterface
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.animateIn
import app.anim.animateOut
import app.base.CustomBottomSheetDialog
import app.bottomsheet2.MvRxBottomSheetDelegate
import app.editor.style.ColorStyles
import app.logging.Logger
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.BlurInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.blur.BlurCenterEditView
import com.fendevan.editorwidget.blur.BlurMenuLayout
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.videoplayer.EditorVideoView

class BlurMenuController(
    mvRxViewId: String,
    context: Context,
    private val viewModel: FlowEditorViewModel
) : MvRxBottomSheetDelegate<BlurMenuLayout>(mvRxViewId, context, false, true) {

    /**
     * Set by each showBlurMenu call and read by the layout listener; while these are null, layout
     * changes are ignored.
     */
    private var editorVideoViewGroup: ConstraintLayout? = null
    private var editorVideoView: EditorVideoView? = null
    private var blurCenterEditView: BlurCenterEditView? = null

    override val isFullHeight: Boolean
        get() = true

    override val seekBarOffset: Int
        get() = context.resources.getDimensionPixelOffset(R.dimen.cropping_seekbar_offset)

    override fun createContentView(context: Context): BlurMenuLayout {
        val contentView = LayoutInflater.from(context).inflate(R.layout.blur_menu_layout, null) as BlurMenuLayout
        // The callback reads the blurCenterEditView field when it runs, so after a later
        // showBlurMenu it redraws whichever overlay is current.
        contentView.setCallback(object : BlurMenuLayout.BlurMenuCallback {
            override fun onCancel() {
                dismissDialog()
            }

            // Confirm and cancel both only dismiss, because edits were already sent live through
            // onBlurInfoChanged and the dismiss listener does the clean-up in either case.
            override fun onConfirm() {
                dismissDialog()
            }

            override fun onBlurInfoChanged(blurInfo: BlurInfo) {
                viewModel.updateBlurInfo(blurInfo)
                blurCenterEditView?.postInvalidate()
            }
        })
        return contentView
    }

    override fun onDialogCreated(menuView: BlurMenuLayout, menuDialog: CustomBottomSheetDialog) {
        super.onDialogCreated(menuView, menuDialog)

        menuDialog.setOnDismissListener {
            onDialogDismiss(it)
        }

        menuDialog.setOnShowListener {
            onDialogShow(menuDialog, it)
        }
    }

    /**
     * Undoes what showBlurMenu set up: it removes the same listener instance that was added there,
     * then clears editing state before restoring the editor state.
     */
    private fun onDialogDismiss(it: DialogInterface) {
        editorVideoView?.removeOnLayoutChangeListener(layoutChangeListener)
        viewModel.clearEditingState()
        viewModel.restoreEditorState()

        blurCenterEditView.animateOut(Techniques.FadeOut, 100L)
    }

    /**
     * Runs once the sheet is on screen and passes its peek height to the view model.
     */
    private fun onDialogShow(menuDialog: CustomBottomSheetDialog, it: DialogInterface) {
        val peekHeight = menuDialog.peekHeight
        viewModel.updateMenuHeight(peekHeight)

    }

    /**
     * Kept as one instance so the removal in onDialogDismiss matches the listener added in
     * showBlurMenu.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    private fun onLayoutChanged(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        Logger.log("OnLayoutChangeListener $view $left")
        val parent = editorVideoViewGroup ?: return
        val child = editorVideoView ?: return

        // position of the video view offset by its container's position
        val centerX = child.left + parent.left
        val centerY = child.top + parent.top

        // A negative position is skipped, so the overlay keeps its last bounds.
        if (centerX >= 0 && centerY >= 0) {
            blurCenterEditView?.setLayoutBounds(
                parent.width, parent.height, parent.top, parent.left,
                child.width, child.height, centerX, centerY
            )
        }
    }

    fun showBlurMenu(
        videoSlice: VideoSlice,
        editorVideoViewGroup: ConstraintLayout?,
        editorVideoView: EditorVideoView?,
        blurCenterEditView: BlurCenterEditView?
    ) {
        ensureDialogCreated()

        contentView.bind(
            videoSlice.blurInfo,
            ColorStyles.getHighlightColor()
        )


        this.editorVideoViewGroup = editorVideoViewGroup
        this.editorVideoView = editorVideoView
        this.blurCenterEditView = blurCenterEditView

        // The fields are stored before the listener is added so onLayoutChanged can use them, and
        // requestLayout asks for a layout pass so the overlay gets bounds without waiting for the
        // next change.
        editorVideoView?.addOnLayoutChangeListener(layoutChangeListener)
        editorVideoView?.requestLayout()

        blurCenterEditView?.setListener(CenterEditListener(editorVideoView, this))

        blurCenterEditView.animateIn(Techniques.FadeIn, 100L)
        blurCenterEditView?.setupVideoSlice(videoSlice)

        dialog?.show()
    }

    /**
     * Sends overlay events back: cancel redraws the current video frame, and a new centre is
     * pushed into the menu layout; the axis argument is not used.
     */
    private class CenterEditListener(
        private val editorVideoView: EditorVideoView?,
        private val blurMenuController: BlurMenuController
    ) : BlurCenterEditView.BlurCenterListener {
        override fun onCancel() {
            editorVideoView?.refreshFrame()
        }

        override fun onCenterChanged(percentCenter: PointF, axis: PointF) {
            blurMenuController.contentView.updateCenter(percentCenter)
        }
    }
}
