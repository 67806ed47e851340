/*
 * Draws the elements of a FigmaMelsaVex frame, each rendered into its own offscreen bitmap and
 * then placed on the view's canvas by its center point. Assigning frame requests a new layout and
 * a redraw, so onMeasure sizes the view from the frame and onDraw rebuilds every element bitmap
 * from its localSavePath. An element's type picks its source: a decoded image file or SVG text,
 * with some types also masked by the placeholder image or rotated.
 */
package com.fendevan.flowmaterial.ui.aggregation.melsavex

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.fendevan.core.util.PlaceholderAssets
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.util.svg.flow.FlowSvg
import com.fendevan.data.bean.FigmaMelsaVex
import app.core.MediaApplication
import app.svg.flow.FlowSvgUtils
import jsvg.JSvg

class MelsaVexView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The frame to show; setting it measures and draws the view again. */
    var frame: FigmaMelsaVex? = null
        set(value) {
            field = value
            // requestLayout is needed because onMeasure takes the size from the frame; invalidate
            // alone would redraw at the old size.
            requestLayout()
            invalidate()
        }

    /**
     * Truncates toward zero and adds one, so 10.0 and 10.4 both give 11 and 0.0 gives 1, keeping
     * every bitmap at least one pixel wide.
     */
    private fun sizeToPixels(size: Float): Int {
        return size.toInt() + 1
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A null frame or a null elements list draws nothing; elements are drawn in list order, so
        // later ones paint over earlier ones.
        this.frame.let { frame ->
            frame?.elements?.let { elements ->
                for (element in elements) {

                    // Type 2 is a ready-made bitmap; the others are SVGs, types 0 and 4 masked with the placeholder
                    val bitamp: Bitmap? = when (element.type) {
                        0, 4 -> {
                            val originSvgPath = element.localSavePath
                            val bitmap: Bitmap = Bitmap.createBitmap(
                                sizeToPixels(element.width),
                                sizeToPixels(element.height),
                                Bitmap.Config.ARGB_8888
                            )
                            // The placeholder is scaled to exactly the element bitmap's size so
                            // that the mask covers it pixel for pixel.
                            val placeHolerBitmap = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeFile(PlaceholderAssets.getPlaceholderComponentPath(context)),
                                sizeToPixels(element.width),
                                sizeToPixels(element.height),
                                true
                            )
                            val paint = Paint()
                            // SRC_IN keeps the placeholder's colour only where the destination
                            // already has alpha, so the rendered SVG shape becomes a mask filled
                            // with the placeholder.
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                            bitmap.apply {
                                val canvas = Canvas(this)
                                JSvg.getFromString(
                                    if (originSvgPath.endsWith(".flowsvg")) {
                                        FlowSvgUtils.buildSvgString(
                                            MediaApplication.getApplication().gson.fromJson(
                                                StoragePathUtils.readTextFile(originSvgPath),
                                                FlowSvg::class.java
                                            )!!
                                        )
                                    } else {
                                        StoragePathUtils.readTextFile(
                                            originSvgPath,
                                        )
                                    }
                                ).renderToCanvas(canvas)
                                // This has to come after renderToCanvas, because with SRC_IN a
                                // draw onto an empty bitmap leaves it transparent.
                                canvas.drawBitmap(placeHolerBitmap, 0f, 0f, paint)
                            }
                            bitmap
                        }
                        2 -> {
                            // The image is drawn at its decoded size; a null result is skipped by
                            // the check below.
                            BitmapFactory.decodeFile(element.localSavePath)
                        }
                        // Rendered the same way as types 0 and 4 but without the placeholder mask.
                        1, 3 -> {
                            val originSvgPath = element.localSavePath
                            Bitmap.createBitmap(
                                sizeToPixels(element.width),
                                sizeToPixels(element.height),
                                Bitmap.Config.ARGB_8888
                            ).apply {
                                val canvas = Canvas(this)
                                JSvg.getFromString(
                                    if (originSvgPath.endsWith(".flowsvg")) {
                                        FlowSvgUtils.buildSvgString(
                                            MediaApplication.getApplication().gson.fromJson(
                                                StoragePathUtils.readTextFile(originSvgPath),
                                                FlowSvg::class.java
                                            )!!
                                        )
                                    } else {
                                        StoragePathUtils.readTextFile(
                                            originSvgPath,
                                        )
                                    }
                                ).renderToCanvas(canvas)
                            }
                        }
                        else -> {
                            // Unknown types produce no bitmap and are not drawn.
                            null
                        }
                    }

                    if (bitamp != null) {
                        val matrix = Matrix().apply {
                            // Places the top-left corner so the bitmap's middle lands on the
                            // element center; centerX 100 with width 40 gives a left edge of 80.
                            preTranslate(
                                element.centerX - element.width / 2.0f,
                                element.centerY - element.height / 2.0f
                            )
                            if (element.type == 0) {
                                // Because it is pre-concatenated, the rotation turns the bitmap
                                // about its own middle before the translate moves it; radians
                                // become negated degrees, so 0.5π gives -90.
                                preRotate(
                                    -(element.radians / 3.141592653589793 * 180F).toFloat(),
                                    element.width / 2.0f,
                                    element.height / 2.0f
                                )
                            }
                        }
                        // No scaling is applied, so SVG elements appear at their sizeToPixels size
                        // and type 2 at the image file's own pixel size.
                        canvas?.drawBitmap(bitamp, matrix, Paint())
                    }

                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's measure specs are ignored: the view is exactly the frame's size, or 0 by 0
        // when there is no frame.
        setMeasuredDimension(
            this.frame?.let { sizeToPixels(it.width) } ?: 0,
            this.frame?.let { sizeToPixels(it.height) } ?: 0
        )
    }

}
