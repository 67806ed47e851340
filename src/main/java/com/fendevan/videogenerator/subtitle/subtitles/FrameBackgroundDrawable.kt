/*
 * Draws a full-size frame: a translucent black rectangle inset by an eighth on every side, then
 * four border strips in labelColor. The drawable fills its container and centers itself, and the
 * paint and rect are created on first draw and reused.
 */
package com.fendevan.videogenerator.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.canvas.trace.LoggingPaint
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

class FrameBackgroundDrawable : BaseVideoTextureVideoDrawable() {
    @Transient
    private var paint: Paint? = null

    @Transient
    private var rect: Rect? = null

    var labelColor = 0

    override fun computeSize() {
        super.computeSize()
        setNormalizedWidth(1f)
        setNormalizedHeight(1f)
    }

    override fun onInitPosition() {
        normalizedCenterX = 0.5f
        normalizedCenterY = 0.5f
    }

    override fun onDraw(canvas: Canvas?, ptsUs: Long): Boolean {
        canvas?.save()
        if (paint == null) {
            paint = LoggingPaint()
        }
        paint?.flags = Paint.ANTI_ALIAS_FLAG
        paint?.style = Paint.Style.FILL
        // Black with alpha 0x66, so the center only darkens what is below it.
        paint?.color = 0x66000000
        if (rect == null) {
            rect = Rect()
        }
        canvas?.getClipBounds(rect!!)
        val width = rect?.width() ?: 0
        val height = rect?.height() ?: 0
        // For an 800x400 clip the inner rectangle spans x 100..700 and y 50..350.
        canvas?.drawRect(width / 8f, height / 8f, 7f * width / 8f, 7f * height / 8f, paint!!)
        // The strips overlap at the corners. The default labelColor 0 has zero alpha.
        paint?.color = labelColor
        // 左
        canvas?.drawRect(0f, 0f, width / 8f, height.toFloat(), paint!!)
        // 右
        canvas?.drawRect(7f * width / 8f, 0f, width.toFloat(), height.toFloat(), paint!!)
        // 上
        canvas?.drawRect(0f, 0f, width.toFloat(), height / 8f, paint!!)
        // 下
        canvas?.drawRect(0f, 7f * height / 8f, width.toFloat(), height.toFloat(), paint!!)

        canvas?.restore()
        return true
    }

    /**
     * Returns this instance rather than a copy, so a duplicate shares labelColor and the cached
     * paint.
     */
    override fun duplicate(): BaseVideoTextureVideoDrawable {
        return this
    }
}
