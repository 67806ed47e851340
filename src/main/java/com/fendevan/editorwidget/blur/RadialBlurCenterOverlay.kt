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
import com.fendevan.data.bean.DalnoRel
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.center.DalnoRelDrawer

@StabilityInferred(parameters = 0)
class RadialBlurCenterOverlay(context: Context) : DalnoRelDrawer(context) {

    private val centerPaint: Paint by lazy {
        createCenterPaint()
    }

    private val indicatorDrawable: Drawable? = getDrawableCompat(R.drawable.editor_ic_center, context)

    private val sizePx = dpToPixelsInt(36)

    /**
     * Reused on every call, so callers must copy the returned point before the next call.
     */
    private val center: PointF = PointF()

    private fun createCenterPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    // (-1, -1) marks a slice without blur info
    override fun getCenterPercent(dalnoRel: DalnoRel): PointF {
        if (dalnoRel.blurInfo == null) {
            center.x = -1f
            center.y = -1f
        } else {
            // Falls back to 0.5, the middle, when no center value is read.
            center.x = dalnoRel.blurInfo?.blurCenterX ?: 0.5f
            center.y = dalnoRel.blurInfo?.blurCenterY ?: 0.5f
        }
        return center
    }

    /**
     * Only radial blur has a center to show or drag; other types neither draw nor take touches.
     */
    override fun canDraw(dalnoRel: DalnoRel) = dalnoRel.blurInfo?.blurType == BlurType.Radial

    override fun canTouch(dalnoRel: DalnoRel?) = dalnoRel?.blurInfo?.blurType == BlurType.Radial

    override fun drawContent(dalnoRel: DalnoRel, canvas: Canvas) {

        // A sizePx square centered on the touch point; at 3x density 36dp is 108px, spanning
        // touchX ± 54.
        indicatorDrawable?.setBounds(
            (touchX - sizePx / 2).toInt(),
            (touchY - sizePx / 2).toInt(),
            (touchX + sizePx / 2).toInt(),
            (touchY + sizePx / 2).toInt()
        )
        indicatorDrawable?.draw(canvas)
    }
}
