/*
 * A ConstraintLayout that takes every touch gesture away from its children while a caller-supplied
 * predicate returns true.
 */
package com.fendevan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

@Keep
open class InterceptTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var interceptTouchEventCallback: (() -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The predicate is checked on each intercept call; when it is null or returns false,
        // normal ConstraintLayout interception decides.
        if (interceptTouchEventCallback?.invoke() == true) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

}
