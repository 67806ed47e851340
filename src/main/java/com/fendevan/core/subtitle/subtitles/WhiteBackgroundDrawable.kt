package com.fendevan.core.subtitle.subtitles

import drawing.AIModelDividerEpoxyModel
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.fendevan.core.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.core.videocanvas.animator.TranslateAnimator

/**
 * Fills the canvas clip bounds with labelColor, under a top-to-bottom translate animation.
 */
class WhiteBackgroundDrawable : BaseVideoTextureVideoDrawable() {
    /**
     * The paint and rect are rebuilt lazily in onDraw rather than serialized.
     */
    @Transient
    private var paint: Paint? = null
    @Transient
    private var rect: Rect? = null
    // 67082 marks the default color, drawn as white
    var labelColor: Int = 67082
    private val transitionAnimator = TranslateAnimator(
        0.1f,
        TranslateAnimator.Direction.TOP_TO_BOTTOM
    )
    override fun computeSize() {
        super.computeSize()
        normalizedWidth = 1.0f
        normalizedHeight = 1.0f
    }

    override fun duplicate(): BaseVideoTextureVideoDrawable {
        // Copies share this same instance.
        return this
    }

    override fun onDraw(canvas: Canvas?, ptsUs: Long): Boolean {
        // save/restore keep the animator's canvas changes from reaching later drawing.
        canvas?.save()
        // Animation time is measured from this drawable's start.
        val timeUs = ptsUs - startTimeUs
        transitionAnimator.beforeDraw(canvas, timeUs, durationUs, containerWidth, containerHeight)
        if (paint == null) {
            paint = AIModelDividerEpoxyModel()
        }
        paint?.color = if (labelColor == 67082) Color.WHITE else labelColor
        if (rect == null) {
            rect = Rect()
        }
        // The fill covers the current clip area. A null canvas leaves the rect empty and draws
        // nothing.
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
