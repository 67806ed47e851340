/*
 * Draws a square indicator icon over a video slice whose blur type is Radial, and reports that
 * slice's radial blur center. It overrides VideoSliceDrawer hooks: canDraw and canTouch gate on
 * the Radial type, getCenterPercent exposes the stored center, and drawContent places the icon at
 * the inherited touchX/touchY.
 */
package com.fendevan.editorwidget.blur

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import app.ext.dpToPixelsInt
import com.fendevan.vlog.base.extensions.getDrawableCompat
import com.fendevan.data.bean.BlurType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.center.VideoSliceDrawer

@StabilityInferred(parameters = 0)
class RadialBlurCenterOverlay(context: Context) : VideoSliceDrawer(context) {

    private val centerPaint: Paint by lazy {
        createCenterPaint()
    }

    private val indicatorDrawable: Drawable? = getDrawableCompat(R.drawable.editor_ic_center, context)

    private val sizePx = dpToPixelsInt(36)

    /**
     * One instance is reused, so each getCenterPercent result is overwritten by the next call.
     */
    private val center: PointF = PointF()

    private fun createCenterPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    // (-1, -1) marks a slice without blur info
    override fun getCenterPercent(videoSlice: VideoSlice): PointF {
        if (videoSlice.blurInfo == null) {
            center.x = -1f
            center.y = -1f
        } else {
            // A missing coordinate falls back to 0.5.
            center.x = videoSlice.blurInfo?.blurCenterX ?: 0.5f
            center.y = videoSlice.blurInfo?.blurCenterY ?: 0.5f
        }
        return center
    }

    override fun canDraw(videoSlice: VideoSlice) = videoSlice.blurInfo?.blurType == BlurType.Radial

    override fun canTouch(videoSlice: VideoSlice?) = videoSlice?.blurInfo?.blurType == BlurType.Radial

    override fun drawContent(videoSlice: VideoSlice, canvas: Canvas) {

        // Centers the icon on the touch point; with sizePx 90 and touchX 200, left is 155 and
        // right is 245.
        indicatorDrawable?.setBounds(
            (touchX - sizePx / 2).toInt(),
            (touchY - sizePx / 2).toInt(),
            (touchX + sizePx / 2).toInt(),
            (touchY + sizePx / 2).toInt()
        )
        indicatorDrawable?.draw(canvas)
    }
}
