/*
 * Hosts ChromaDrawer on a hardware layer and turns a finished drag into a color pick. The pixel
 * under the touch in the frame bitmap from setupBitmap becomes the slice's chroma color, and the
 * slice's pick point moves there. The bitmap is recycled when the touch is committed, so a fresh
 * one must be supplied before the next pick.
 */
package com.fendevan.editorwidget.chroma

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import com.fendevan.editorwidget.center.VideoSliceCenterEditView

class ChromaEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VideoSliceCenterEditView<ChromaDrawer>(ChromaDrawer(context), context, attrs, defStyleAttr) {
    init {
        setLayerType(LAYER_TYPE_HARDWARE, drawer.paint)
    }

    private var bitmap: Bitmap? = null

    var mEditViewListener: ChromaEditViewListener? = null

    override fun onDrawn() {
        mEditViewListener?.onChanged()
    }

    override fun onCommitTouch(commit: Boolean) {
        super.onCommitTouch(commit)
        // Once the bitmap is recycled, later picks see isRecycled and store 0.
        bitmap?.also {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
    }

    // Picks the color under the touch point from the frame bitmap; 0 when outside the bitmap.
    override fun onPositionChanged(isFinished: Boolean, percentCenter: PointF, axis: PointF) {
        if (isFinished) {
            mEditingSlice?.also {
                var pixel = 0
                val bitmap = bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    // The bounds are strict, so a touch exactly on the left or top edge also
                    // counts as outside. Outside touches leave the color 0 and the pick point
                    // unchanged.
                    if (0 < axis.x && axis.x < bitmap.width && 0 < axis.y && axis.y < bitmap.height) {
                        mEditingSlice?.setChromaPointPercent(percentCenter.x, percentCenter.y)
                        pixel = bitmap.getPixel(axis.x.toInt(), axis.y.toInt())
                    }
                }
                it.setChromaColor(pixel)
            }
        }
    }

    fun invalidateView() {
        postInvalidate()
    }

    fun resetDrawer() {
        drawer.resetTouchToAnchor()
        postInvalidate()
    }

    fun setupBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    interface ChromaEditViewListener {
        fun onChanged()
    }
}
