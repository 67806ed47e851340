/*
 * Fills the visible canvas area with one colour while a top-to-bottom translate animation moves
 * the canvas for the current time. onDraw saves the canvas, lets the animator transform it, draws
 * the rectangle and then restores the canvas. The paint and rect are created on the first draw and
 * reused on later frames.
 */
package com.fendevan.videogenerator.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.canvas.trace.LoggingPaint
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.videogenerator.videocanvas.animator.TranslateAnimator

class WhiteBackgroundDrawable : BaseVideoTextureVideoDrawable() {
    private val transitionAnimator = TranslateAnimator(
        0.1f,
        TranslateAnimator.Direction.TOP_TO_BOTTOM
    )

    // 67082 is the "unset" marker; the background is then drawn white
    var labelColor: Int = 67082

    @Transient
    private var rect: Rect? = null
    @Transient
    private var paint: Paint? = null

    override fun computeSize() {
        super.computeSize()
        // A normalized size of 1.0 by 1.0 makes the drawable span its whole container.
        normalizedWidth = 1.0f
        normalizedHeight = 1.0f
    }

    override fun duplicate(): BaseVideoTextureVideoDrawable {
        return this
    }

    override fun onDraw(canvas: Canvas?, ptsUs: Long): Boolean {
        canvas?.save()
        // The animator gets time relative to this drawable's start: ptsUs 1,500,000 with
        // startTimeUs 1,000,000 gives 500,000.
        transitionAnimator.beforeDraw(canvas, ptsUs - startTimeUs, durationUs, containerWidth, containerHeight)

        if (paint == null) {
            paint = LoggingPaint()
        }
        paint?.let {
            it.color = if (labelColor == 67082) {
                Color.WHITE
            } else {
                labelColor
            }
        }
        if (rect == null) {
            rect = Rect()
        }
        // The clip bounds set the rectangle's size, so the fill covers whatever area is currently
        // drawable.
        canvas?.getClipBounds(rect!!)
        val width = rect?.width() ?: 0
        val height = rect?.height() ?: 0
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint!!)

        canvas?.restore()
        return true
    }

    override fun onInitPosition() {
        normalizedCenterX = 0.5f
        normalizedCenterY = 0.5f
    }
}
