/*
 * Pairs VideoSliceCenterEditView with a BlurCenterDrawer and turns its position and drawn events
 * into Listener calls.
 */
package com.fendevan.editorwidget.blur

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import com.fendevan.editorwidget.center.VideoSliceCenterEditView

/**
 * 用于描述高斯模糊中心位置的控件
 */
class BlurCenterEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoSliceCenterEditView<BlurCenterDrawer>(BlurCenterDrawer(context), context, attrs, defStyleAttr) {

    interface Listener {
        fun onCenterChanged(percentCenter: PointF, axis: PointF)
        fun onCancel()
    }

    var listener: Listener? = null

    /**
     * Unchanged positions are dropped, so onCenterChanged fires only when the base view reports a
     * change.
     */
    override fun onPositionChanged(changed: Boolean, percentCenter: PointF, axis: PointF) {
        if (changed) {
            listener?.onCenterChanged(percentCenter, axis)
        }
    }

    /**
     * A completed draw reaches the listener as onCancel, with no position.
     */
    override fun onDrawn() {
        listener?.onCancel()
    }

}
