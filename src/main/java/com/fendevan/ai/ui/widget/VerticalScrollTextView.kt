/*
 * Text view that scrolls its own text and, during a drag, asks its parent to stop intercepting
 * touches while the text can still move in the drag direction. Three fields carry state across the
 * events of one gesture, and super.onTouchEvent always runs so the movement method performs the
 * actual scroll.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that can make itself vertically scrollable by touch events while presented inside a scrolling parent.
 */
class VerticalScrollTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): AppCompatTextView(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        isVerticalScrollBarEnabled = true
        movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * True when a line cap is set and exceeded (maxLines 3 with 5 lines) or when a set maxHeight
     * has been reached.
     */
    private fun canScrollContent(): Boolean {
        return (maxLines > 0 && maxLines < lineCount) || (maxHeight > 0 && maxHeight <= height)
    }

    private var touchScrolling = false
    private var lastCanScroll = false
    /**
     * Raw screen Y is used, so the view's own scrolling does not shift the reference point.
     */
    private var lastRawY = 0F
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (canScrollContent()) {
                        touchScrolling = true
                        lastRawY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    touchScrolling = false
                    lastCanScroll = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (touchScrolling && event.rawY != lastRawY) {
                        // A finger moving down (rawY 500 to 520) asks whether the content can
                        // scroll toward the top; a finger moving up asks about the bottom.
                        val canScroll = canScrollVertically(if (event.rawY - lastRawY > 0) -1 else 1)
                        if (canScroll != lastCanScroll) {
                            parent.requestDisallowInterceptTouchEvent(canScroll) // don't intercept touch event if this view can scroll
                            lastCanScroll = canScroll
                            // This is reached only after scrolling was possible: at the edge the
                            // parent regains the touch, and the rest of this gesture is left to
                            // it.
                            if (!canScroll) {
                                touchScrolling = false
                            }
                        }
                        lastRawY = event.rawY
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
