/*
 * Bottom sheet dialog that opens fully expanded, with a peek height that is either passed in or
 * measured from the content. setContentView settles the height, either fixing the sheet container
 * to it or following the content's layout, and show applies it to the behavior. If setDimmed is
 * called before setContentView, touches outside the sheet are passed through to the host activity.
 */
package ui.sheet

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import com.fendevan.vlog.base.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class PeekBottomSheetDialog(
    context: Context,
    /**
     * 底部隐藏大小，-1则计算出View高度
     */
    var peekHeight: Int = -1,

    private val fullScreen: Boolean = false,

    private val changeDesignBottomSheetHeight: Boolean = true,

    private val themeId: Int = 0,

    /** False keeps the sheet from being dragged (it still closes by its own buttons). */
    private val draggable: Boolean = true,
) : BottomSheetDialog(context, themeId) {

    /**
     * Null when the dialog is built with a non-Activity context, and outside touches are then
     * dropped.
     */
    private val activity: Activity? = context as? Activity

    private var dimmed = false

    var dismissListener: (() -> Unit)? = null

    /**
     * The listener runs on every dismiss call, before the dialog is torn down.
     */
    override fun dismiss() {
        dismissListener?.invoke()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (fullScreen) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        if (!draggable) {
            behavior.isDraggable = false
        }
    }

    // When enabled, the background is not dimmed, the dialog is not cancelable
    // and touches outside the sheet are passed on to the activity.
    fun setDimmed(enabled: Boolean) {
        dimmed = enabled
        if (dimmed) {
            window?.setDimAmount(0f)
            setCancelable(false)
        }
    }

    private fun dispatchToActivity(event: MotionEvent): Boolean {
        return activity?.dispatchTouchEvent(event) ?: false
    }

    /**
     * Also updates the stored value, so a later show keeps this height.
     */
    fun setSheetPeekHeight(height: Int) {
        peekHeight = height
        if (changeDesignBottomSheetHeight) {
            findViewById<View>(R.id.design_bottom_sheet)?.apply {
                val params = layoutParams
                params.height = height
                layoutParams = params
            }
        }
        behavior.peekHeight = height
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        // Dragging follows cancelability, so a non-cancelable sheet can't be dragged away.
        behavior.isDraggable = flag
    }

    override fun setContentView(view: View) {
        super.setContentView(view)

        // Values below 1, such as the default -1, mean the content is measured at full screen
        // width with unlimited height. A view that measures 480 px then peeks at 480 px.
        if (peekHeight < 1) {
            view.measure(
                MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels,
                    MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            peekHeight = view.measuredHeight
        }

        if (!changeDesignBottomSheetHeight) {
            // The peek height follows each layout pass, so top 100 and bottom 700 give 600.
            view.addOnLayoutChangeListener { v: View, _, t: Int, _, b: Int, _, _, _, _ ->
                updatePeekHeight(v, t, b)
            }
        } else {
            findViewById<View>(R.id.design_bottom_sheet)?.apply {
                val params = layoutParams
                params.height = peekHeight
                layoutParams = params
            }
        }

        findViewById<View>(R.id.touch_outside)?.apply {
            // This is only checked here, so setDimmed must be called before setContentView for
            // outside touches to reach the activity.
            if (dimmed) {
                setOnTouchListener { v, event -> onTouchOutside(v, event) }
            }
        }
    }

    private fun updatePeekHeight(view: View, top: Int, bottom: Int) {
        peekHeight = bottom - top
        behavior.peekHeight = peekHeight
    }

    private fun onTouchOutside(v: View, event: MotionEvent): Boolean {
        dispatchToActivity(event)
        // Returning false lets the outside view still handle the touch itself.
        return false
    }

    override fun show() {
        behavior.peekHeight = peekHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        super.show()
    }
}
