/*
 * Provides a view whose drawing is done entirely by an external callback, with refresh requests
 * that can come from any thread.
 */
package com.fendevan.editorwidget.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class EditorPanelDrawerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface DrawCallback {
        fun draw(canvas: Canvas)
    }

    private var displayArea: Rect = Rect()

    var callback: DrawCallback? = null

    fun refresh() {
        // postInvalidate is used rather than invalidate, so this may be called off the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Skips drawing before the view has been laid out to a non-zero size.
        if (width == 0 || height == 0) return

        // Saving and restoring the canvas keeps any transforms or clips the callback applies from
        // leaking past this draw.
        canvas.save()
        callback?.draw(canvas)
        canvas.restore()
    }

    fun setDisplayArea(area: Rect) {
        // Copies the area rather than keeping the caller's Rect, and redraws only when the area
        // actually changes.
        if (area == displayArea) return
        displayArea.set(area)
        refresh()
    }
}
