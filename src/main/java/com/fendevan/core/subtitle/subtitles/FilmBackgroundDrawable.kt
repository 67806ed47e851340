package com.fendevan.core.subtitle.subtitles

import paint.AppPaint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.fendevan.core.videocanvas.BaseVideoTextureVideoDrawable

class FilmBackgroundDrawable : BaseVideoTextureVideoDrawable() {

    @Transient
    private var paint: Paint? = null

    @Transient
    private var rect: Rect? = null

    /**
     * Always fills the whole container, whatever size the base class computed.
     */
    override fun computeSize() {
        super.computeSize()
        normalizedWidth = 1f
        normalizedHeight = 1f
    }

    /**
     * Returns the same instance, so a duplicate shares paint, rect and position with the source.
     */
    override fun duplicate(): BaseVideoTextureVideoDrawable {
        return this
    }

    override fun onDraw(canvas: Canvas?, ptsUs: Long): Boolean {
        canvas?.save()

        if (paint == null) {
            paint = AppPaint()
        }

        paint?.color = Color.BLACK

        if (rect == null) {
            rect = Rect()
        }
        // The bars are sized from the clip bounds, not from this drawable's own size.
        canvas?.getClipBounds(rect!!)

        val borderWidth = rect?.height() ?: 0
        val valueLength = rect?.width() ?: 0

        // 中间保留画面的高度，上下两侧绘制黑边
        val clipHeight = Math.round(0.42767295f * valueLength.toFloat())
        // Example: a 1000 by 600 clip keeps a band 428 high, so the bars cover 0 to 86 and 514 to
        // 600.
        paint?.let {
            canvas?.drawRect(0f, 0f, valueLength.toFloat(), (borderWidth - clipHeight) / 2f, it)
            canvas?.drawRect(
                0f,
                (clipHeight + borderWidth) / 2f,
                valueLength.toFloat(),
                borderWidth.toFloat(),
                it
            )
        }

        canvas?.restore()

        return true
    }

    override fun onInitPosition() {
        normalizedCenterX = 0.5f
        normalizedCenterY = 0.5f
    }
}
