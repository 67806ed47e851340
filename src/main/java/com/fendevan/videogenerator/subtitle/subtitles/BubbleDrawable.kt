/*
 * Draws a filled speech bubble: a rounded rectangle inset top and bottom by a horn length, plus a
 * triangular horn at the bottom-left or bottom-right corner, both in mColor. Paths are built
 * lazily and rebuilt only when the container size changes, and the paint is created on first draw.
 */
package com.fendevan.videogenerator.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.canvas.trace.LoggingPaint
import app.canvas.trace.TracingPath
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.videocanvas.VideoDrawable
import kotlin.math.min

class BubbleDrawable() : VideoDrawable() {
    @Transient
    private var mPath: Path? = null

    @Transient
    var mHornPath: Path? = null

    @Transient
    private var mPaint: Paint? = null

    var mColor: Int = Color.WHITE

    /**
     * Chooses which bottom corner gets the horn; it is read only when the paths are rebuilt.
     */
    var mLeft: Boolean = true

    // 上次container的宽高，当宽高发生变化的时候需要重新计算
    @Transient
    var mLastContainerWidth = -1f

    @Transient
    var mLastContainerHeight = -1f

    private var mCornerRadius: Float = SubtitleUtil.designToPx(1f)

    private fun assumePaint() {
        if (mPaint == null) {
            mPaint = LoggingPaint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
        }
    }

    /**
     * Skips work when the container size matches the cached one and mPath exists; the -1 starting
     * values force a build on the first call.
     */
    private fun updatePath(containerWidth: Int, containerHeight: Int) {
        if (mLastContainerWidth == containerWidth.toFloat() &&
            mLastContainerHeight == containerHeight.toFloat() &&
            mPath != null
        ) {
            return
        }
        mLastContainerWidth = containerWidth.toFloat()
        mLastContainerHeight = containerHeight.toFloat()
        // The horn is an eighth of the shorter side; for 400x200 it is 25, so the rectangle spans
        // y 25..175 and the left horn runs (0,150), (0,200), (25,175).
        val hornLength = min(mLastContainerWidth, mLastContainerHeight) * 0.125f

        if (mPath == null) {
            mPath = TracingPath()
        }
        mPath?.apply {
            fillType = Path.FillType.EVEN_ODD
            reset()
            addRoundRect(0f, hornLength, mLastContainerWidth, mLastContainerHeight - hornLength, mCornerRadius, mCornerRadius, Path.Direction.CCW)
        }

        if (mHornPath == null) {
            mHornPath = TracingPath()
        }
        mHornPath?.apply {
            reset()
            if (mLeft) {
                moveTo(0f, mLastContainerHeight - hornLength * 2f)
                lineTo(0f, mLastContainerHeight)
                lineTo(hornLength, mLastContainerHeight - hornLength)
                close()
            } else {
                moveTo(mLastContainerWidth, mLastContainerHeight - hornLength * 2f)
                lineTo(mLastContainerWidth, mLastContainerHeight)
                lineTo(mLastContainerWidth - hornLength, mLastContainerHeight - hornLength)
                close()
            }
        }
    }

    /**
     * The paths and paint are transient and not copied; the copy starts with -1 cached sizes, so
     * its first onDraw builds its own paths.
     */
    fun newCopy(): BubbleDrawable = BubbleDrawable().also {
        it.setDalnoRelId(mDalnoRelId)
        it.startTimeUs = startTimeUs
        it.setContainerSize(containerWidth, containerHeight)
        it.durationUs = durationUs
        it.opacity = opacity
        it.mColor = mColor
        it.mLeft = mLeft
        it.mCornerRadius = mCornerRadius
    }

    /**
     * Rebuilds the paths if needed, then fills the body and the horn with the same paint; it
     * always returns true.
     */
    override fun onDraw(canvas: Canvas?, ptsUs: Long): Boolean {
        updatePath(containerWidth, containerHeight)

        assumePaint()
        mPaint?.apply {
            color = mColor
        }
        mPaint?.let {
            mPath?.let { path ->
                canvas?.drawPath(path, it)
            }
            mHornPath?.let { path ->
                canvas?.drawPath(path, it)
            }
        }
        return true
    }
}
