/*
 * Runs a chroma-key editing session for one VideoSlice on top of the editor's video player.
 * showChromaEditor stores the slice and views, snapshots the slice's chroma values, registers the
 * player and layout listeners, builds the bottom sheet on first use, and shows it. Layout passes
 * send the player's position to the ChromaEditView, and captured frames load the bitmap and slice
 * into it. releaseEditor unregisters the listeners, hides the edit view and dismisses the sheet.
 * On dismiss the snapshot is compared with the slice to decide whether editor state must update.
 */
package app.chroma2

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.ToastHelper
import app.anim.ViewAnimations
import app.base.CustomBottomSheetDialog
import app.log.Logger
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.chroma.ChromaEditLayout
import com.fendevan.editorwidget.chroma.ChromaEditView
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.videoplayer.PlayerListenerAdapter
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

/**
 * The inflated layout and the dialog are created once and reused, while the views and the slice
 * are replaced on every showChromaEditor call.
 */
class ChromaEditViewDelegate(mvrxViewId: String, private val viewModel: FlowEditorViewModel, private val context: Context) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Null until showChromaEditor supplies them; onLayoutChanged and resumePlayer dereference them
     * with !!.
     */
    private var editorVideoView: EditorVideoView? = null
    private var editorVideoViewGroup: ConstraintLayout? = null
    private var chromaEditView: ChromaEditView? = null

    /**
     * True from showChromaEditor until releaseEditor. onCapture uses it to close the editor when a
     * frame arrives with no slice.
     */
    private var isActive: Boolean = false
    private var dialog: CustomBottomSheetDialog? = null
    private var chromaEditLayout: ChromaEditLayout? = null

    private var slice: VideoSlice? = null

    /**
     * Snapshot of the slice's chroma values taken on each show, so these defaults are only seen
     * before the first call.
     */
    private var chromaColor: Int = 0
    private var chromaIntensity = 1f / 4f
    private var chromaSpill = 1f / 2f

    /**
     * Registered on the player only while the editor is open.
     */
    private val playerListener: PlayerListenerAdapter = object : PlayerListenerAdapter() {
        override fun onSeekCompleted() {
            // A completed seek shows an error toast and closes the editor without saving the last
            // point.
            ToastHelper.with(context).show(R.string.editor_player_persistence_error)
            releaseEditor(false)
        }

        override fun onCapture(captureBitmap: Bitmap) {
            // A local copy lets the mutable slice field be used as non-null throughout the block.
            val currentSlice = slice
            if (currentSlice != null) {
                chromaEditView?.setupBitmap(captureBitmap)
                chromaEditLayout?.setupSlice(currentSlice)
                ViewAnimations.show(chromaEditView, Techniques.FadeIn, 100)
                chromaEditView?.setupVideoSlice(currentSlice)
            } else if (isActive) {
                releaseEditor(false)
            }
        }
    }

    /**
     * Kept as a field so releaseEditor can remove the same listener instance that was added.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    /**
     * isSaveLastPoint is true only when the layout's action button closes the editor.
     */
    private fun releaseEditor(isSaveLastPoint: Boolean) {
        editorVideoView?.removeVideoListener(playerListener)
        editorVideoView?.removeOnLayoutChangeListener(layoutChangeListener)
        dialog?.dismiss()

        ViewAnimations.hide(chromaEditView, Techniques.FadeOut, 100)
        editorVideoView?.refreshFrame()
        chromaEditView?.saveLastPoint(isSaveLastPoint)
        chromaEditView?.setupVideoSlice(null)
        // Marks chroma as enabled on the slice, if one is still held.
        slice?.chromaEnable = true
        isActive = false
    }

    fun showChromaEditor(
        videoSlice: VideoSlice,
        editorVideoViewGroup: ConstraintLayout?,
        editorVideoView: EditorVideoView?,
        chromaEditView: ChromaEditView?
    ) {
        // These values are the baseline that clearSliceAndCheckDefault compares against on
        // dismiss.
        slice = videoSlice
        isActive = true
        chromaColor = videoSlice.chromaColor
        chromaIntensity = videoSlice.chromaIntensity
        chromaSpill = videoSlice.chromaSpill
        this.chromaEditView = chromaEditView
        this.editorVideoView = editorVideoView
        this.editorVideoViewGroup = editorVideoViewGroup

        editorVideoView?.setVideoListener(playerListener)
        this.editorVideoView?.addOnLayoutChangeListener(layoutChangeListener)
        // Forces a layout pass so layoutChangeListener fires and the edit view receives its bounds
        // right after opening.
        this.editorVideoView?.requestLayout()
        setupViews()

        // setupViews must run first because it creates the dialog on first use.
        dialog?.show()
    }

    private fun setupViews() {
        if (chromaEditLayout == null) {
            // Inflated without a parent because it becomes the dialog's content view.
            chromaEditLayout = LayoutInflater.from(context).inflate(R.layout.action_chroma_edit, null) as ChromaEditLayout
            chromaEditLayout?.setMListener(object : ChromaEditLayout.ChromaEditListener {
                override fun onValueChanged() {
                    editorVideoView?.refreshFrame()
                }

                override fun onEnabledChanged() {
                    chromaEditView?.refresh()
                }

                override fun onActionRequested() {
                    releaseEditor(true)
                }

                override fun onResetRequested() {
                    chromaEditView?.resetAndRedraw()
                    editorVideoView?.refreshFrame()
                }
            })
        }
        // With no dim, pass-through touches and cancelling off, the player stays usable, and back
        // or outside touches do not close the sheet.
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(context, context.resources.getDimensionPixelSize(R.dimen.editor_action_dialog_height), true)
            dialog?.window?.setDimAmount(0f)
            dialog?.setPassThrough(true)
            dialog?.setCancelable(false)
            // The !! relies on the layout being created just above.
            dialog?.setContentView(chromaEditLayout!!)
            dialog?.setOnShowListener {
                onDialogShow(it)
            }
            dialog?.setOnDismissListener {
                onDialogDismiss(it)
            }
        }

        // Set on every call because chromaEditView may be a different view each time.
        chromaEditView?.setMEditViewListener(object : ChromaEditView.ChromaEditListener {
            override fun onChromaColorChanged(color: Int) {
                // do nothing
            }

            override fun onClear() {
                editorVideoView?.refreshFrame()
            }

        })
    }

    private fun onDialogShow(di: DialogInterface?) {
        viewModel.updatePeekState(dialog!!.peekHeight, withAnimation = false)
    }

    private fun onDialogDismiss(di: DialogInterface?) {
        // Editor state is refreshed only when chroma values changed, while the post menu
        // visibility is always updated.
        if (clearSliceAndCheckDefault()) {
            viewModel.updateEditorState()
        }
        viewModel.updatePostMenuVisible()
    }

    // Returns true when the chroma settings differ from those the editor was opened with
    private fun clearSliceAndCheckDefault(): Boolean {
        // If slice is already null, each nullable comparison is false, so the method reports a
        // change. If the editor opened at intensity 0.25 and it is now 0.4, the result is also
        // true.
        val isChromaEqual = slice?.chromaColor == chromaColor
                && slice?.chromaIntensity == chromaIntensity
                && slice?.chromaSpill == chromaSpill
        // After this, captures reaching onCapture take the else branch.
        slice = null
        return !isChromaEqual
    }

    private val mvrxViewId: String = mvrxViewId

    private fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (editorVideoViewGroup != null && editorVideoView != null) {
            // Both lefts are relative to their own parents, so a player at left 20 inside a group
            // at left 0 gives xOffset 20.
            val xOffset = editorVideoView!!.left + editorVideoViewGroup!!.left
            val yOffset = editorVideoView!!.top + editorVideoViewGroup!!.top

            // Negative offsets skip the update, the refresh and the delayed call.
            if (xOffset >= 0 && yOffset >= 0) {
                Logger.debug(
                    "editorVideoViewGroup---> width:${editorVideoViewGroup!!.getWidth()}, height:${editorVideoViewGroup!!.getHeight()}, top:${editorVideoViewGroup!!.top}, bottom:${editorVideoViewGroup!!.bottom}\n"
                            + "editorVideoView---> width:${editorVideoView!!.width}, height:${editorVideoView!!.height}, top:${editorVideoView!!.top}, bottom:${editorVideoView!!.bottom}\n"
                            + "xOffset:$xOffset，YOffset: $yOffset\n"
                )
                // The group's top is passed before its left, matching the viewMarginTop,
                // viewMarginLeft order of updateVideoSliceLayout.
                updateVideoSliceLayout(
                    editorVideoViewGroup!!.width,
                    editorVideoViewGroup!!.height,
                    editorVideoViewGroup!!.top,
                    editorVideoViewGroup!!.left,
                    editorVideoView!!.width,
                    editorVideoView!!.height,
                    xOffset,
                    yOffset
                )

                editorVideoView?.refreshFrame()

                // 500 ms later resumePlayer runs, which pauses the player.
                editorVideoView?.postDelayed(
                    {
                        resumePlayer()
                    },
                    500
                )
            }
        }
    }

    private fun resumePlayer() {
        // Throws if editorVideoView has become null.
        editorVideoView!!.pause()
    }

    private fun updateVideoSliceLayout(
        viewWidth: Int,
        viewHeight: Int,
        viewMarginTop: Int,
        viewMarginLeft: Int,
        playWidth: Int,
        playerHeight: Int,
        xOffset: Int,
        yOffset: Int
    ) {
        // Forwards the bounds unchanged; does nothing while chromaEditView is null.
        chromaEditView?.setLayoutBounds(
            viewWidth,
            viewHeight,
            viewMarginTop,
            viewMarginLeft,
            playWidth,
            playerHeight,
            xOffset,
            yOffset
        )
    }
}
