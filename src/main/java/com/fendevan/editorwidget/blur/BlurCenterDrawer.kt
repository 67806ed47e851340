/*
 * Draws the radial-blur centre handle over a video slice. It anchors at the slice's blur centre,
 * or at (-1, -1) when the slice has no blur info. Only radial blur is drawn or touchable, and the
 * icon is painted centred on the superclass touch point.
 */
package com.fendevan.editorwidget.blur

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import com.fendevan.data.bean.BlurType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.center.VideoSliceCenterDrawer
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.getDrawableCompat

class BlurCenterDrawer(context: Context) : VideoSliceCenterDrawer(context) {

    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }
    private val icon: Drawable? = R.drawable.editor_ic_center.getDrawableCompat(context)
    private val iconSize = 36.dpToPxInt()

    private val center = PointF()

    /**
     * The same PointF instance is rewritten and returned on every call, so a caller must copy it
     * to keep a value.
     */
    override fun getSliceAnchor(videoSlice: VideoSlice): PointF {
        videoSlice.blurInfo?.let { blurInfo ->
            with(center) {
                x = blurInfo.blurCenterX
                y = blurInfo.blurCenterY
            }
        } ?: with(center) {
            x = -1f
            y = -1f
        }
        return center
    }

    override fun shouldDraw(videoSlice: VideoSlice) =
        videoSlice.blurInfo?.blurType == BlurType.Radial

    override fun canTouch(videoSlice: VideoSlice?): Boolean =
        videoSlice?.blurInfo?.blurType == BlurType.Radial

    override fun drawContent(videoSlice: VideoSlice, canvas: Canvas) {
        // Half the size uses integer division. If 36dp converts to 108px and the touch is at (200,
        // 300), the bounds are 146..254 horizontally and 246..354 vertically.
        icon?.setBounds(
            (touchX - iconSize / 2).toInt(),
            (touchY - iconSize / 2).toInt(),
            (touchX + iconSize / 2).toInt(),
            (touchY + iconSize / 2).toInt()
        )
        icon?.draw(canvas)
    }

}
