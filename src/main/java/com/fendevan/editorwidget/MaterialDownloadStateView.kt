/*
 * Round download button drawn from two properties: state picks the picture, and progress, in
 * percent, sizes the arc. Both setters use postInvalidate, so they can be updated from a non-UI
 * thread. State 3 draws nothing; state 2 draws the faint ring, a centered square and a progress
 * arc; any other state draws the ring with the download arrow bitmap centered in it.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.fendevan.vlog.base.extensions.dpToFloatPx
import com.fendevan.vlog.base.extensions.dpToFloatPxInt

@Keep
class MaterialDownloadStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgCircleStrokeWidth = 1.5f.dpToFloatPx()
    private val bgCircleColor = Color.parseColor("#26FFFFFF")

    private val processCircleStrokeWidth = bgCircleStrokeWidth * 2f

    private val halfProcessCircleStrokeWidth = processCircleStrokeWidth/ 2f
    private val stateColor = Color.parseColor("#80FFFFFF")

    /**
     * Half the side of the 6 dp square shown in state 2.
     */
    private val halfRunningRectSide = 6.dpToFloatPxInt() / 2f

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgCircleColor
        style = Paint.Style.STROKE
        strokeWidth = bgCircleStrokeWidth
    }
    private val statePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = stateColor
    }
    private val downloadArrowBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var downloadArrowBitmap: Bitmap? = null

    var state: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // state 3 draws nothing
        if (state == 3) {
            return
        }
        val centerX = width / 2f
        val centerY = height / 2f
        // The radius fits the smaller dimension, inset by half the stroke so the ring stays inside
        // the bounds.
        val outterR = centerX.coerceAtMost(centerY) - bgCircleStrokeWidth / 2
        canvas.drawCircle(centerX, centerY, outterR, bgPaint)
        // state 2: square in the middle plus a progress arc; otherwise the download arrow
        if (state == 2) {
            statePaint.style = Paint.Style.FILL
            canvas.drawRect(
                centerX - halfRunningRectSide,
                centerY - halfRunningRectSide,
                centerX + halfRunningRectSide,
                centerY + halfRunningRectSide, statePaint
            )
            statePaint.style = Paint.Style.STROKE
            statePaint.strokeWidth = processCircleStrokeWidth
            // The arc bounds are inset by half the thicker stroke; the sweep starts at -90, the
            // top, and runs clockwise, so progress 25 gives 90 degrees.
            canvas.drawArc(
                0f + halfProcessCircleStrokeWidth,
                0f + halfProcessCircleStrokeWidth,
                (width - halfProcessCircleStrokeWidth),
                height - halfProcessCircleStrokeWidth,
                -90f,
                progress.toFloat() / 100 * 360,
                false,
                statePaint
            )
        } else {
            // Decoded on the first arrow draw and cached for later frames.
            if (downloadArrowBitmap == null) {
                downloadArrowBitmap = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_download_arrow
                )
            }
            // The translation centers the bitmap and is undone by restoreToCount, so later drawing
            // is not shifted.
            val saveCount = canvas.save()
            canvas.translate(
                (width / 2f) - (downloadArrowBitmap!!.width / 2),
                (height / 2f) - (downloadArrowBitmap!!.height / 2)
            )
            canvas.drawBitmap(downloadArrowBitmap!!, 0f, 0f, downloadArrowBitmapPaint)
            canvas.restoreToCount(saveCount)
        }
    }
}
