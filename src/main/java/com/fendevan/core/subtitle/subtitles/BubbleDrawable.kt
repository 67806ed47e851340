package com.fendevan.core.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.core.videocanvas.VideoDrawable
import drawing.CustomPaint
import drawing.CustomPath
import kotlin.math.min

/**
 * Draws a filled rounded rectangle with a triangular horn at its bottom-left or bottom-right
 * corner, sized from the container.
 */
class BubbleDrawable: VideoDrawable() {
    @Transient
    private var mPaint: Paint? = null
    @Transient
    private var mPath: Path? = null
    var mColor = Color.WHITE
    @Transient
    var mHornPath: Path? = null
    var mLeft = true
    @Transient
    var mLastContainerWidth = -1f
    @Transient
    var mLastContainerHeight = -1f
    private var mCornerRadius = SubtitleColorUtils.dpToPx(1f)

    private fun assumePaint() {
        if (mPaint == null) {
            mPaint = CustomPaint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
        }
    }

    private fun updatePath(width: Int, height: Int) {
        // Paths are rebuilt only when the container size changes or the body path is missing; path
        // fields are transient, so a restored copy rebuilds them.
        if (mLastContainerWidth == width.toFloat() && mLastContainerHeight == height.toFloat() && mPath != null) {
            return
        }
        mLastContainerWidth = width.toFloat()
        mLastContainerHeight = height.toFloat()
        // The horn is an eighth of the shorter side: a 200x80 container gives a 10px horn, and the
        // body spans y 10 to 70.
        val hornWidth = min(mLastContainerWidth, mLastContainerHeight) * 0.125f
        if (mPath == null) {
            mPath = CustomPath()
        }
        mPath?.apply {
            fillType = Path.FillType.EVEN_ODD
            reset()
            addRoundRect(
                0f,
                hornWidth,
                mLastContainerWidth,
                mLastContainerHeight - hornWidth,
                mCornerRadius,
                mCornerRadius,
                Path.Direction.CCW
            )
        }
        if (mHornPath == null) {
            mHornPath = CustomPath()
        }
        mHornPath?.apply {
            reset()
            if (mLeft) {
                // The triangle runs from two horn widths above the bottom down to the corner, then
                // back to the body's lower edge.
                moveTo(0f, mLastContainerHeight - hornWidth * 2)
                lineTo(0f, mLastContainerHeight)
                lineTo(hornWidth, mLastContainerHeight - hornWidth)
                close()
            } else {
                moveTo(mLastContainerWidth, mLastContainerHeight - hornWidth * 2)
                lineTo(mLastContainerWidth, mLastContainerHeight)
                lineTo(mLastContainerWidth - hornWidth, mLastContainerHeight - hornWidth)
                close()
            }

        }
    }

    /**
     * Copies colour, side and corner radius; the path caches are left for the copy to build on its
     * first draw.
     */
    fun newCopy(): BubbleDrawable {
        return BubbleDrawable().apply {
            setDalnoRelId(this@BubbleDrawable.mDalnoRelId)
            startTimeUs = this@BubbleDrawable.getStartTimeUs()
            setContainerSize(
                this@BubbleDrawable.getContainerWidth(),
                this@BubbleDrawable.getContainerHeight()
            ) // 由于绘制依赖容器大小，所以需要复制容器的大小
            durationUs = this@BubbleDrawable.getDurationUs()
            opacity = this@BubbleDrawable.getOpacity()

            mColor = this@BubbleDrawable.mColor
            mLeft = this@BubbleDrawable.mLeft
            mCornerRadius = this@BubbleDrawable.mCornerRadius
        }
    }


    override fun onDraw(canvas: Canvas?, pts: Long): Boolean {
        updatePath(getContainerWidth(), getContainerHeight())
        assumePaint()
        mPaint?.let {
            it.color = mColor
            // Body and horn share one paint and colour, so they read as one shape.
            mPath?.let { canvas?.drawPath(it, mPaint!!) }
            mHornPath?.let { canvas?.drawPath(it, mPaint!!) }
        }
        return true
    }

}
