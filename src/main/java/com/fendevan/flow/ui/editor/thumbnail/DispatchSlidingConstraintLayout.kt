/*
 * A ConstraintLayout that lets an outside callback claim each touch event before its children see
 * it. If dispatchSlidingEventCallback returns true, the event is consumed here; false or a null
 * callback falls through to normal dispatch.
 */
package com.fendevan.flow.ui.editor.thumbnail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

@Keep
class DispatchSlidingConstraintLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var dispatchSlidingEventCallback: ((MotionEvent) -> Boolean)? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A consumed event skips super, so no child receives it.
        if (dispatchSlidingEventCallback?.invoke(ev) == true) {
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

}
