/*
 * Wraps a zoom-capable drawer as an editor panel and passes the disable flag, zoom reset and
 * display matrix straight through to it. Callers read displayAreaTransformInfo to get the drawer's
 * display bounds together with a copy clipped to this view. They can also reveal a view once the
 * display matrix has moved away from identity.
 */
package com.fendevan.editorwidget.panel.transform

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fendevan.editorwidget.panel.BaseEditorPanel
import display.transform.DisplayAreaTransformInfo
import display.transform.TransformListener
import display.transform.ZoomPanelDrawer

abstract class TransformEditorPanel<T : ZoomPanelDrawer<C>, C : TransformListener>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseEditorPanel<T, C>(context, attrs, defStyleAttr) {

    var disEnableTransform = false
        set(disEnableTransform) {
            field = disEnableTransform
            // Each assignment is forwarded to the drawer, even when the value has not changed.
            drawer.setDisabled(disEnableTransform)
        }

    // Display bounds of the drawer, clamped to this view's size.
    val displayAreaTransformInfo: DisplayAreaTransformInfo
        get() {
            val origin: RectF = drawer.getDisplayBounds()
            // Only the copy is clipped, so origin keeps the raw bounds; e.g. bounds (-20, 10,
            // 1100, 500) in a 1080x1920 view give an inner rect of (0, 10, 1080, 500).
            val innerRect = RectF(origin)
            if (innerRect.left < 0) {
                innerRect.left = 0f
            }
            if (innerRect.top < 0) {
                innerRect.top = 0f
            }
            if (innerRect.right > width) {
                innerRect.right = width.toFloat()
            }
            if (innerRect.bottom > height) {
                innerRect.bottom = height.toFloat()
            }
            return DisplayAreaTransformInfo(origin, innerRect, drawer.getDisplayScale())
        }

    val displayCoordinateTransformMatrix: Matrix
        get() = drawer.getDisplayMatrix()

    fun resetZoom(animate: Boolean = true) {
        drawer.resetZoom(animate)
    }

    fun showWhenTransformed(view: View?) {
        if (view == null) {
            return
        }
        // This only ever makes the view visible: nothing happens while the matrix is identity, and
        // the view is not hidden again when it returns to identity.
        if (!displayCoordinateTransformMatrix.isIdentity) {
            view.visibility = VISIBLE
        }
    }
}
