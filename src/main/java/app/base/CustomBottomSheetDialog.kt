/*
 * A bottom sheet dialog whose peek height either comes from a caller or from measuring its content
 * view at full screen width. setContentView resolves that height, then either resizes the
 * design_bottom_sheet view to it or keeps the height in sync with the content's later layouts.
 * show() applies the stored height, opens the sheet expanded, and skips showing for a missing or
 * closing activity. Pass-through mode forwards outside touches to the activity and needs
 * setPassThrough before setContentView.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fendevan.vlog.base.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class CustomBottomSheetDialog(
    context: Context,
    private var peekHeight: Int = -1,
    private val fullScreen: Boolean = false,
    private val changeDesignBottomSheetHeight: Boolean = true,
    private val themeId: Int = 0
) : BottomSheetDialog(context, themeId) {
    /**
     * Null when the context is not an Activity; show() then never displays the dialog, and outside
     * touches are dropped.
     */
    private val activity: Activity? = context as? Activity

    private var dismissListener: (() -> Unit)? = null

    /**
     * Read only in setContentView, so changing it afterwards does not attach or remove the
     * outside-touch listener.
     */
    private var passThrough = false

    /**
     * Attached only when changeDesignBottomSheetHeight is false, so the peek height tracks each
     * new content layout; for example, top 0 and bottom 640 give 640.
     */
    private fun updatePeekHeight(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        peekHeight = bottom - top
        behavior.peekHeight = peekHeight
    }

    // Forwards the touch to the activity but never consumes it
    private fun onTouchOutside(v: View, event: MotionEvent): Boolean {
        dispatchActivityTouch(event)
        return false
    }

    fun getPeekHeight() = peekHeight

    /**
     * The listener runs before the super call, while the dialog is still showing.
     */
    override fun dismiss() {
        dismissListener?.invoke()
        super.dismiss()
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    private fun dispatchActivityTouch(event: MotionEvent): Boolean {
        return if (activity != null) activity.dispatchTouchEvent(event) else false
    }

    /**
     * Turning it off only stores the flag; the dim amount and cancelable state set earlier are not
     * restored.
     */
    fun setPassThrough(passThrough: Boolean) {
        this.passThrough = passThrough
        if (passThrough) {
            window?.setDimAmount(0f)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullScreen) {
            window?.decorView?.systemUiVisibility = 4
        }
    }

    /**
     * Unlike the constructor value, this also resizes design_bottom_sheet when the flag allows it,
     * then updates the behavior directly.
     */
    fun setPeekHeight2(peekHeight: Int) {
        this.peekHeight = peekHeight
        if (changeDesignBottomSheetHeight) {
            findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
                val layoutParams: ViewGroup.LayoutParams = view.layoutParams
                layoutParams.height = peekHeight
                view.layoutParams = layoutParams
            }
        }
        behavior.peekHeight = peekHeight
    }

    /**
     * Dragging follows cancelability, so a sheet that cannot be cancelled cannot be dragged shut.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable);
        behavior.isDraggable = cancelable
    }

    override fun setContentView(contentView: View) {
        super.setContentView(contentView)
        // Any value below 1, such as the default -1, is replaced by the content's natural height,
        // measured at exactly the screen width with an unbounded height.
        if (peekHeight < 1) {
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            peekHeight = contentView.measuredHeight
        }
        if (!changeDesignBottomSheetHeight) {
            contentView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> updatePeekHeight(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }
        } else {
            findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
                val layoutParams: ViewGroup.LayoutParams = view.layoutParams
                layoutParams.height = peekHeight
                view.layoutParams = layoutParams
            }
        }
        // Attached only when pass-through is already on at this call.
        findViewById<View>(R.id.touch_outside)?.takeIf { passThrough }?.setOnTouchListener { view, event -> onTouchOutside(view, event) }
    }

    override fun show() {
        // Showing for a finishing or destroyed activity is skipped entirely.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        behavior.peekHeight = peekHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A BadTokenException from the window manager is caught and ignored, so show() can end
        // without a visible dialog.
        try {
            super.show()
        } catch (_: WindowManager.BadTokenException) {

        }
    }

}
