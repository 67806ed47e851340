package com.fendevan.core.subtitle.subtitles

import paint.AppPaint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.fendevan.core.videocanvas.BaseVideoTextureVideoDrawable

class FrameBackgroundDrawable : BaseVideoTextureVideoDrawable() {

    @Transient
    private var paint: Paint? = null

    @Transient
    private var rect: Rect? = null

    /**
     * Border color. The default of 0 is fully transparent, so no border shows until it is set.
     */
    var labelColor = 0

    override fun computeSize() {
        super.computeSize()
        normalizedWidth = 1f
        normalizedHeight = 1f
    }

    /**
     * Returns the same instance, so a duplicate shares its state with the source.
     */
    override fun duplicate(): BaseVideoTextureVideoDrawable {
        return this
    }

    override fun onDraw(canvas: Canvas?, ptsUs: Long): Boolean {
        canvas?.save()

        if (paint == null) {
            paint = AppPaint()
        }

        paint?.flags = Paint.ANTI_ALIAS_FLAG
        paint?.style = Paint.Style.FILL
        // Translucent black fills the inner area that lies inside the one-eighth borders.
        paint?.color = 0x66000000

        if (rect == null) {
            rect = Rect()
        }
        canvas?.getClipBounds(rect!!)

        val valueLength = rect?.width() ?: 0
        val valueHeight = rect?.height() ?: 0

        // Example: an 800 by 400 clip gives an inner rect from (100, 50) to (700, 350).
        canvas?.drawRect(
            valueLength / 8f,
            valueHeight / 8f,
            valueLength * 7f / 8,
            valueHeight * 7f / 8,
            paint!!
        )
        // The four border strips are drawn after the inner fill. Each corner square is covered by
        // both a side strip and a top or bottom strip.
        paint?.color = labelColor
        canvas?.drawRect(0f, 0f, (valueLength).toFloat() / 8, valueHeight.toFloat(), paint!!)
        canvas?.drawRect(
            valueLength * 7f / 8,
            0f,
            valueLength.toFloat(),
            valueHeight.toFloat(),
            paint!!
        )
        canvas?.drawRect(0f, 0f, valueLength.toFloat(), valueHeight / 8f, paint!!)
        canvas?.drawRect(
            0f,
            (valueHeight * 7f) / 8,
            valueLength.toFloat(),
            valueHeight.toFloat(),
            paint!!
        )

        canvas?.restore()

        return true
    }

    override fun onInitPosition() {
        normalizedCenterX = 0.5f
        normalizedCenterY = 0.5f
    }
}
