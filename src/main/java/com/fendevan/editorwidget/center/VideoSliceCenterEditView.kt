/*
 * A View that hands its drawing, touches and layout to a VideoSliceCenterDrawer and answers that
 * drawer's callbacks. It registers itself as the drawer's callback when built. setupVideoSlice
 * gives the slice to both the view and the drawer. applyLayout places the view inside its
 * FrameLayout parent and tells the drawer the slice size and drawing offset. The class is
 * abstract, so subclasses supply the DrawerCallback methods.
 */
package com.fendevan.editorwidget.center

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import com.fendevan.data.bean.VideoSlice
import logging.Logger

abstract class VideoSliceCenterEditView<Drawer : VideoSliceCenterDrawer>(
    val drawer: Drawer,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr), VideoSliceCenterDrawer.DrawerCallback {
    var mEditingSlice: VideoSlice? = null

    init {
        // From here on the drawer reports position changes and finished draws to this view.
        drawer.setCallback(this)
    }

    @CallSuper
    open fun onCommitTouch(commit: Boolean) {
        drawer.commitTouch(commit)
    }

    fun applyLayout(
        layoutWidth: Int,
        layoutHeight: Int,
        layoutTop: Int,
        layoutLeft: Int,
        sliceWidth: Int,
        sliceHeight: Int,
        parentWidth: Int,
        parentHeight: Int
    ) {
        // The cast throws unless the parent is a FrameLayout and layout params are already set.
        val layoutParams = layoutParams as FrameLayout.LayoutParams
        layoutParams.width = layoutWidth
        layoutParams.height = layoutHeight
        layoutParams.topMargin = layoutTop
        layoutParams.leftMargin = layoutLeft

        // Offsets are relative to this view's own position.
        drawer.setLayout(
            sliceWidth,
            sliceHeight,
            parentWidth - layoutLeft,
            parentHeight - layoutTop
        )
        requestLayout()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            drawer.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // postInvalidate runs whatever the drawer returns, so every touch event leads to a
            // redraw.
            val consumed = drawer.handleTouchEvent(event)
            postInvalidate()
            return consumed
        }
        return true
    }

    fun setupVideoSlice(videoSlice: VideoSlice?) {
        Logger.log("setupDalnoRel")
        mEditingSlice = videoSlice
        drawer.setSlice(videoSlice)
        postInvalidate()
    }
}
