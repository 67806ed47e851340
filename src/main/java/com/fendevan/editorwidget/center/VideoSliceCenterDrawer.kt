package com.fendevan.editorwidget.center

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.fendevan.data.bean.VideoSlice
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

abstract class VideoSliceCenterDrawer(val context: Context) {
    private var slice: VideoSlice? = null

    private var callback: DrawerCallback? = null

    private var offsetX = 0
    private var offsetY = 0
    private var width = 0
    private var height = 0
    var touchX = 0f
    var touchY = 0f

    /** The canvas X center of the bluring area.  */
    private var anchorX = 0f

    /** The canvas Y center of the bluring area.  */
    private var anchorY = 0f

    /** The canvas coordinate that is the left bound of the bluring area.  */
    private var left = 0f

    /** The canvas coordinate that is the top bound of the bluring area.  */
    private var top = 0f

    /** The canvas coordinate that is the right bound of the bluring area.  */
    private var right = 0f

    /** The canvas coordinate that is the bottom bound of the bluring area.  */
    private var bottom = 0f

    /** The canvas coordinate that is the width of the bluring area.  */
    private var scaledWidth = 0f

    /** The canvas coordinate that is the height of the bluring area.  */
    private var scaledHeight = 0f

    /** Finger currently touched screen X.  */
    private var screenX = 0f

    /** Finger currently touched screen Y.  */
    private var screenY = 0f

    /**
     * drawRect: The rect of where the bluring area is drawn. (0, 0) of rect is the left-top of the
     * canvas.
     */
    val drawRect = RectF()

    /**
     * transform matrix from canvas coordination to screen coordination.
     */
    private val matrix = Matrix()

    /**
     * touch offset of each slice, keyed by slice id: the distance from the touched point to the
     * anchor.
     */
    private val touchOffsets = SparseArray<PointF>()

    abstract fun getSliceAnchor(videoSlice: VideoSlice): PointF

    abstract fun shouldDraw(videoSlice: VideoSlice): Boolean

    abstract fun canTouch(videoSlice: VideoSlice?): Boolean

    abstract fun drawContent(videoSlice: VideoSlice, canvas: Canvas)

    private val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, DrawerGestureListener(this))
    }

    private class DrawerGestureListener(private val drawer: VideoSliceCenterDrawer) :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true on down is what lets the detector go on to report scroll events for this
         * gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            dx: Float,
            dy: Float
        ): Boolean {
            // Get the slice currently being edited.
            val slice = drawer.getSlice() ?: return false
            // The scroll distances are last minus current, and the 180° flip turns them into
            // finger motion. With no rotation, a 10 px move right gives dx = -10 and an angle of
            // 0°, so touchX grows by 10. Adding renderRotation aligns the motion with the rotated
            // slice.
            val degree = (180 - Math.atan2(dy.toDouble(), dx.toDouble()).toFloat() / Math.PI * 180)
            val rad = (degree + slice.renderRotation) / 180 * Math.PI
            val dist = sqrt(
                (dx * dx + dy * dy).toDouble()
            ).toFloat()
            val touchXOffset = (cos(rad) * dist).toFloat()
            val touchYOffset = (sin(rad) * dist).toFloat()

            // Clamps the touch point into drawRect, from left + 1 to right and from top + 1 to
            // bottom.
            drawer.touchX = min(
                drawer.drawRect.right.toDouble(),
                max(drawer.drawRect.left + 1.0, (drawer.touchX + touchXOffset).toDouble())
            )
                .toFloat()
            drawer.touchY = min(
                drawer.drawRect.bottom.toDouble(),
                max(drawer.drawRect.top + 1.0, (drawer.touchY - touchYOffset).toDouble())
            )
                .toFloat()

            // finish is true for every scroll step, not only at the end of the gesture.
            drawer.notifyListener(finish = true)
            return true
        }
    }

    private fun updateLayout() {
        // Nothing is laid out until both the size and the slice are known.
        if (width == 0 || height == 0) return
        val slice = slice ?: return
        // The translation is an offset from the centre in fractions of the size. With width 1000
        // and translationX 0.1, anchorX is 600.
        val centerX = slice.translationX + 0.5f
        val centerY = slice.translationY + 0.5f
        anchorX = centerX * width
        anchorY = centerY * height

        val widthHeight = computeDrawSize(slice)
        val w = widthHeight[0]
        val h = widthHeight[1]
        scaledWidth = w * width
        scaledHeight = h * height
        left = (centerX - w / 2) * width - 0.5f
        top = (centerY - h / 2) * height - 0.5f
        right = (centerX + w / 2) * width - 0.5f
        bottom = (centerY + h / 2) * height - 0.5f
        drawRect.set(left, top, right, bottom)

        val anchor = getSliceAnchor(slice)
        // -1 in either coordinate means no stored anchor, so the touch point falls back to the
        // area's centre.
        if (anchor.x != -1f && anchor.y != -1f) {
            // The anchor is a fraction of drawRect. With x = 0.25 over left 100 and right 500,
            // touchX is 200.
            touchX = drawRect.left + (drawRect.right - drawRect.left) * anchor.x
            touchY = drawRect.top + (drawRect.bottom - drawRect.top) * anchor.y
        } else {
            touchX = anchorX
            touchY = anchorY
        }

        updateMatrix()
        notifyListener(false)
    }

    private fun computeDrawSize(stickerDalnoRel: VideoSlice): FloatArray {
        // w, h: draw size, range: [0...1]
        return stickerDalnoRel.getVideoSliceDrawSize(
            width,
            height,
            true
        )
    }

    private fun notifyListener(finish: Boolean) {
        val tmp1 = floatArrayOf(touchX, touchY)
        matrix.mapPoints(tmp1)
        screenX = tmp1[0]
        screenY = tmp1[1]

        // The inverse of the anchor mapping above; a zero-width or zero-height rect gives
        // non-finite percentages.
        val xPercent = (touchX - drawRect.left) / (drawRect.right - drawRect.left)
        val yPercent = (touchY - drawRect.top) / (drawRect.bottom - drawRect.top)

        callback?.onPositionChanged(
            finish,
            PointF(xPercent, yPercent),
            PointF(
                screenX - offsetX,
                screenY - offsetY
            )
        )
    }

    /**
     * This is the same transform that draw() applies to the canvas: a rotation about the anchor,
     * then the offset. It keeps the mapped screen point on the drawn position.
     */
    private fun updateMatrix() {
        slice ?: return
        matrix.setRotate(
            slice!!.renderRotation,
            anchorX,
            anchorY
        )
        matrix.postTranslate(offsetX.toFloat(), offsetY.toFloat())
    }

    fun draw(canvas: Canvas) {
        val slice = slice ?: return
        if (!shouldDraw(slice)) return
        canvas.save()
        canvas.translate(offsetX.toFloat(), offsetY.toFloat())
        canvas.rotate(slice.renderRotation, anchorX, anchorY)
        drawContent(slice, canvas)
        canvas.restore()
        callback?.onDrawn()
    }

    fun resetTouchToAnchor() {
        touchX = anchorX
        touchY = anchorY
    }

    fun handleTouchEvent(event: MotionEvent): Boolean {
        // When touch is not allowed the event is still consumed, so it does not pass to views
        // below.
        if (!canTouch(slice)) return true
        return gestureDetector.onTouchEvent(event)
    }

    open fun commitTouch(commit: Boolean) {
        if (commit) {
            val slice = slice
            if (slice != null) {
                // Keyed by slice id; a later commit for the same slice replaces the earlier
                // offset.
                touchOffsets.put(
                    slice.sliceId,
                    PointF(
                        anchorX - touchX,
                        anchorY - touchY
                    )
                )
            }
        }
    }

    fun setLayout(
        width: Int,
        height: Int,
        offsetX: Int,
        offsetY: Int
    ) {
        this.width = width
        this.height = height
        this.offsetX = offsetX
        this.offsetY = offsetY
        // Every layout change recomputes the bounds and touch point and notifies the callback.
        updateLayout()
    }

    fun setCallback(callback: DrawerCallback?) {
        this.callback = callback
    }

    fun getSlice(): VideoSlice? {
        return slice
    }

    fun setSlice(slice: VideoSlice?) {
        this.slice = slice
        updateLayout()
    }

    interface DrawerCallback {
        fun onPositionChanged(finish: Boolean, position: PointF, touchPosition: PointF)

        fun onDrawn()
    }
}
