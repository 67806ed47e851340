/*
 * Draws letterbox bars: the drawable fills its container around the center, and onDraw paints
 * opaque black above and below a central band. The band's height is 0.42767295 times the clip
 * width.
 */
package com.fendevan.videogenerator.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.canvas.trace.LoggingPaint
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

class FilmBackgroundDrawable : BaseVideoTextureVideoDrawable() {

    @Transient
    private var paint: Paint? = null

    @Transient
    private var rect: Rect? = null

    override fun computeSize() {
        super.computeSize()
        setNormalizedWidth(1f)
        setNormalizedHeight(1f)
    }

    override fun onInitPosition() {
        normalizedCenterX = 0.5f
        normalizedCenterY = 0.5f
    }

    /**
     * 电影背景（黑边）
     */
    override fun onDraw(canvas: Canvas?, ptsUs: Long): Boolean {
        canvas?.save()
        if (paint == null) {
            paint = LoggingPaint()
        }
        paint?.color = 0xFF000000.toInt()
        if (rect == null) {
            rect = Rect()
        }
        canvas?.getClipBounds(rect!!)
        val width = rect?.width() ?: 0
        val height = rect?.height() ?: 0
        // With a 1000x1000 clip the band height is 428, so the bars cover y 0..286 and 714..1000.
        val off = Math.round(0.42767295f * width)
        paint?.let {
            canvas?.drawRect(0f, 0f, width.toFloat(), (height - off) / 2f, it)
            canvas?.drawRect(0f, (height + off) / 2f, width.toFloat(), height.toFloat(), it)
        }
        canvas?.restore()
        return true
    }

    /**
     * Returns this instance rather than a copy, so a duplicate shares the cached paint and rect.
     */
    override fun duplicate(): BaseVideoTextureVideoDrawable {
        return this
    }
}
