/*
 * Draws a chroma-key marker for a video slice at the inherited touchX/touchY: a white stroked
 * circle with a drop shadow, a centre drawable, and then either an outside drawable or a ring
 * filled with the slice's chroma colour. canDraw and canTouch let the marker show only when
 * isChromaEnable is set, and getCenterPercent gives the position stored on the slice. drawContent
 * picks one of the two draw paths. Both paths share one Paint and change it, so each path sets
 * colour, stroke width, style and shadow again before drawing.
 */
package app.chroma

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import app.ext.getDrawableCompat
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.center.VideoSliceDrawer

class ChromaOverlay(context: Context) : VideoSliceDrawer(context) {
    /**
     * The shared Paint is built on first use and then kept; the draw paths change its colour,
     * style and shadow on every call.
     */
    private val paintLazy: Lazy<Paint> = lazy { createPaint() }
    val paint: Paint
        get() = paintLazy.value

    private val indexLength =
        context.resources.getDimension(R.dimen.chroma_index_length)

    private val outerCircleRadius =
        context.resources.getDimension(R.dimen.chroma_outer_circle_radius)

    private val outerCircleWidth =
        context.resources.getDimension(R.dimen.chroma_outer_circle_width)

    private val innerCircleRadius =
        context.resources.getDimension(R.dimen.chroma_inner_circle_radius)

    private val centerDrawable: Drawable? = getDrawableCompat(R.drawable.ic_chroma_center, context)

    private val outsideDrawable: Drawable? = getDrawableCompat(R.drawable.ic_chroma_outside, context)

    private val paintStrokeWidth = context.resources.getDimension(R.dimen.default_chroma_paint_stoke_width)


    /**
     * The style is left at the Paint default here, so each draw path sets STROKE itself.
     */
    private fun createPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = paintStrokeWidth
        }
    }

    /**
     * Returns the slice's chroma positionX/positionY as they are, with no scaling.
     */
    override fun getCenterPercent(videoSlice: VideoSlice): PointF {
        return PointF(videoSlice.chroma.positionX, videoSlice.chroma.positionY)
    }

    override fun canDraw(videoSlice: VideoSlice): Boolean {
        return videoSlice.isChromaEnable
    }

    /**
     * A null slice can never be touched; otherwise the same isChromaEnable flag as canDraw
     * decides.
     */
    override fun canTouch(videoSlice: VideoSlice?): Boolean {
        if (videoSlice == null) {
            return false
        }
        return videoSlice.isChromaEnable
    }

    override fun drawContent(videoSlice: VideoSlice, canvas: Canvas) {
        // A chromaColor of 0 takes the placeholder path; any other value is drawn as the ring
        // colour.
        if (videoSlice.chromaColor != 0) {
            drawWithColor(canvas)
        } else {
            drawPlaceholder(canvas)
        }
    }

    private fun drawPlaceholder(canvas: Canvas) {
        paint.apply {

            color = Color.WHITE
            strokeWidth = paintStrokeWidth
            style = Paint.Style.STROKE


            // The shadow applies only to the outer circle and is cleared right after, so it does
            // not carry over to later uses of the shared paint.
            setShadowLayer(1.5f, 1f, 1f, Color.BLACK)

        }
        canvas.drawCircle(touchX, touchY, outerCircleRadius, paint)
        paint.clearShadowLayer()

        // The centre drawable is a square of side indexLength centred on the touch point; with
        // indexLength 20 and a touch at (100,100) its bounds are 90,90,110,110.
        centerDrawable?.setBounds(
            (touchX - indexLength / 2).toInt(),
            (touchY - indexLength / 2).toInt(),
            (touchX + indexLength / 2).toInt(),
            (touchY + indexLength / 2).toInt()
        )
        centerDrawable?.draw(canvas)


        // The outside drawable fills the outer circle's bounding square, from touch minus
        // outerCircleRadius to touch plus outerCircleRadius.
        outsideDrawable?.setBounds(
            (touchX - outerCircleRadius).toInt(),
            (touchY - outerCircleRadius).toInt(),
            (touchX + outerCircleRadius).toInt(),
            (touchY + outerCircleRadius).toInt()
        )
        outsideDrawable?.draw(canvas)
    }

    /**
     * The path is reused across frames and reset before each use, so circles from earlier draws do
     * not build up.
     */
    private val circlePath = Path()
    private fun drawWithColor(canvas: Canvas) {
        // This path reads the inherited slice, not the parameter given to drawContent, and draws
        // nothing if that slice is null.
        val videoSlice = slice ?: return
        paint.apply {
            color = Color.WHITE
            strokeWidth = paintStrokeWidth
                    style =Paint.Style.STROKE


            setShadowLayer(1.5f, 1f, 1f, Color.BLACK)

        }
        canvas.drawCircle(touchX, touchY, outerCircleRadius, paint)

        // After the stroked outline, the paint switches to the slice colour in FILL style for the
        // ring.
        paint.color = videoSlice.chromaColor
        paint.style = Paint.Style.FILL

        paint.clearShadowLayer()



        centerDrawable?.setBounds(
            (touchX - indexLength / 2).toInt(),
            (touchY - indexLength / 2).toInt(),
            (touchX + indexLength / 2).toInt(),
            (touchY + indexLength / 2).toInt()
        )
        centerDrawable?.draw(canvas)

        // ring between the outer circle and its inner edge, filled with the chroma color
        circlePath.reset()
        circlePath.addCircle(touchX, touchY, outerCircleRadius, Path.Direction.CW)
        // Drawn in the opposite direction, the inner circle cancels the winding of the outer one
        // under Path's default fill rule, so only a band of width outerCircleWidth is filled;
        // radius 30 with width 6 fills the band from 24 to 30.
        circlePath.addCircle(touchX, touchY, outerCircleRadius - outerCircleWidth, Path.Direction.CCW)
        canvas.drawPath(circlePath, paint)
    }
}
