/*
 * A ConstraintLayout that passes every touch event to an optional observer callback before normal
 * dispatch. The callback cannot consume or reroute the event, because super.dispatchTouchEvent
 * alone decides the return value.
 */
package com.fendevan.flow.ui.editor.thumbnail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

@Keep
class DispatchTouchConstraintLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var dispatchTouchEventCallback: ((MotionEvent) -> Unit)? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This runs before any child handles the event, so the observer sees each event first.
        dispatchTouchEventCallback?.invoke(ev)

        return super.dispatchTouchEvent(ev)
    }

}
