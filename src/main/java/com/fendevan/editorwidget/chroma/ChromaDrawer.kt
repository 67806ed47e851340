/*
 * Draws the chroma-key picker for a video slice: two white rings and a center icon around the
 * inherited touchX/touchY point, shown only while the slice has chroma enabled. The point the
 * touch snaps back to comes from the slice's stored chroma position. drawContent uses the colored
 * variant once a chroma color has been picked and the plain variant otherwise. One Paint and one
 * Path are reused across frames, so each draw method first resets the paint state it relies on.
 */
package com.fendevan.editorwidget.chroma

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.center.VideoSliceCenterDrawer
import com.fendevan.vlog.base.extensions.getDrawableCompat

class ChromaDrawer(context: Context) : VideoSliceCenterDrawer(context) {
    /**
     * Lazy because strokeWidth is declared below it, and an eager initializer would run first and
     * read 0f. It is public so the edit view can hand it to its hardware layer.
     */
    val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = this@ChromaDrawer.strokeWidth
        }
    }

    private val iconSize = context.resources.getDimension(R.dimen.chroma_index_length)
    private val outerRadius = context.resources.getDimension(R.dimen.chroma_outer_circle_radius)
    private val innerRadius = context.resources.getDimension(R.dimen.chroma_inner_circle_radius)
    private val centerIcon = R.drawable.ic_chroma_center.getDrawableCompat(context)
    private val outsideIcon = R.drawable.ic_chroma_outside.getDrawableCompat(context)
    private val strokeWidth = context.resources.getDimension(R.dimen.default_chroma_paint_stoke_width)
    private val path = Path()

    override fun getSliceAnchor(videoSlice: VideoSlice): PointF {
        return PointF(videoSlice.chroma.positionX, videoSlice.chroma.positionY)
    }

    override fun shouldDraw(videoSlice: VideoSlice): Boolean {
        return videoSlice.isChromaEnable
    }

    override fun canTouch(videoSlice: VideoSlice?): Boolean {
        return videoSlice?.isChromaEnable == true
    }

    override fun drawContent(videoSlice: VideoSlice, canvas: Canvas) {
        // 0 is the value that reset and out-of-bitmap picks store. A picked pixel that is fully
        // transparent black is also 0 and draws as plain.
        if (videoSlice.chromaColor != 0) {
            drawColored(canvas)
        } else {
            drawPlain(canvas)
        }
    }

    // Draws the picker rings and fills the ring between them with the picked chroma color.
    private fun drawColored(canvas: Canvas) {
        // Nothing is drawn when getSlice() returns null.
        getSlice()?.also { videoSlice ->
            paint.apply {
                color = Color.WHITE
                strokeWidth = this@ChromaDrawer.strokeWidth
                style = Paint.Style.STROKE
            }
            canvas.drawCircle(touchX, touchY, innerRadius, paint)
            // Only the outer ring gets the shadow. It is cleared before the fill because the
            // shared paint would otherwise carry it into later draws.
            paint.setShadowLayer(1.5f, 1f, 1f, Color.BLACK)
            canvas.drawCircle(touchX, touchY, outerRadius, paint)
            paint.color = videoSlice.chromaColor
            paint.style = Paint.Style.FILL
            paint.clearShadowLayer()
            centerIcon?.setBounds(
                (touchX - iconSize / 2).toInt(),
                (touchY - iconSize / 2).toInt(),
                (touchX + iconSize / 2).toInt(),
                (touchY + iconSize / 2).toInt(),
            )
            centerIcon?.draw(canvas)
            path.reset()
            // With the default winding fill, the counter-clockwise inner circle cuts a hole. The
            // fill is therefore a ring kept inside both strokes: outer 40, inner 20 and stroke 2
            // fill radii 22 to 38.
            path.addCircle(touchX, touchY, outerRadius - strokeWidth, Path.Direction.CW)
            path.addCircle(touchX, touchY, innerRadius + strokeWidth, Path.Direction.CCW)
            canvas.drawPath(path, paint)
        }
    }

    // Draws the picker rings with the outside icon while no color has been picked yet.
    private fun drawPlain(canvas: Canvas) {
        // Reset because drawColored leaves the shared paint in fill style with the chroma color.
        paint.apply {
            color = Color.WHITE
            strokeWidth = this@ChromaDrawer.strokeWidth
            style = Paint.Style.STROKE
        }
        canvas.drawCircle(touchX, touchY, innerRadius, paint)
        paint.setShadowLayer(1.5f, 1f, 1f, Color.BLACK)
        canvas.drawCircle(touchX, touchY, outerRadius, paint)
        paint.clearShadowLayer()
        centerIcon?.setBounds(
            (touchX - iconSize / 2).toInt(),
            (touchY - iconSize / 2).toInt(),
            (touchX + iconSize / 2).toInt(),
            (touchY + iconSize / 2).toInt(),
        )
        centerIcon?.draw(canvas)
        // The bounds span the outer ring's full diameter.
        outsideIcon?.setBounds(
            (touchX - outerRadius).toInt(),
            (touchY - outerRadius).toInt(),
            (touchX + outerRadius).toInt(),
            (touchY + outerRadius).toInt(),
        )
        outsideIcon?.draw(canvas)
    }
}
