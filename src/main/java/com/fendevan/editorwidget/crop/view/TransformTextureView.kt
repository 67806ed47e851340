package com.fendevan.editorwidget.crop.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * A TextureView that keeps its content transform in [transformMatrix] and tracks where the
 * texture (a textureWidth x textureHeight rect) lies in the view: its four corners, its centre,
 * its scale and its rotation angle. Every move, zoom and turn goes through the matrix.
 */
open class TransformTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    val transformMatrix = Matrix()

    /** Corners (x0,y0 .. x3,y3, clockwise from top-left) and centre of the untransformed texture. */
    val initialCorners = FloatArray(8)
    val initialCenter = FloatArray(2)

    /** The same points after [transformMatrix]. */
    val currentTextureCorners = FloatArray(8)
    val textureCenter = FloatArray(2)

    var textureWidth = 0f
        private set
    var textureHeight = 0f
        private set

    /** True once the texture has a size. */
    var isTextureReady = false
        private set

    private val values = FloatArray(9)

    val viewWidth: Int get() = width - paddingLeft - paddingRight
    val viewHeight: Int get() = height - paddingTop - paddingBottom

    val currentScale: Float
        get() {
            transformMatrix.getValues(values)
            val sx = values[Matrix.MSCALE_X]
            val ky = values[Matrix.MSKEW_Y]
            return sqrt(sx * sx + ky * ky)
        }

    /** Degrees, clockwise. */
    val currentAngle: Float
        get() {
            transformMatrix.getValues(values)
            return -Math.toDegrees(atan2(values[Matrix.MSKEW_X].toDouble(), values[Matrix.MSCALE_X].toDouble())).toFloat()
        }

    /** Sets the size of the texture content; the geometry starts over from it. */
    fun setTargetAspectRatio(width: Float, height: Float) {
        textureWidth = width
        textureHeight = height
    }

    /** Recomputes the untransformed corners and centre from the texture size. */
    open fun onTextureSizeChanged() {
        val w = textureWidth
        val h = textureHeight
        floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h).copyInto(initialCorners)
        initialCenter[0] = w / 2f
        initialCenter[1] = h / 2f
        isTextureReady = w > 0f && h > 0f
        updateCurrentPoints()
    }

    override fun setTransform(transform: Matrix?) {
        super.setTransform(transform)
        if (transform != null && transform !== transformMatrix) transformMatrix.set(transform)
        updateCurrentPoints()
    }

    fun translateTexture(dx: Float, dy: Float) {
        if (dx != 0f || dy != 0f) {
            transformMatrix.postTranslate(dx, dy)
            setTransform(transformMatrix)
        }
    }

    /** Multiplies the scale by [scale] about (px, py). */
    fun scaleTexture(scale: Float, px: Float, py: Float) {
        if (scale != 0f) {
            transformMatrix.postScale(scale, scale, px, py)
            setTransform(transformMatrix)
        }
    }

    fun scaleTexture(sx: Float, sy: Float, px: Float, py: Float) {
        if (sx != 0f && sy != 0f) {
            transformMatrix.postScale(sx, sy, px, py)
            setTransform(transformMatrix)
        }
    }

    /** Multiplies the scale by [scale] about (px, py). */
    fun zoomTexture(scale: Float, px: Float, py: Float) = scaleTexture(scale, px, py)

    /** Turns the texture by [degrees] about its centre. */
    fun rotateTexture(degrees: Float) {
        if (degrees != 0f) {
            transformMatrix.postRotate(degrees, textureCenter[0], textureCenter[1])
            setTransform(transformMatrix)
        }
    }

    fun postRotate(degrees: Float) = rotateTexture(degrees)

    /** Back to the first placement of the texture. */
    fun resetTransform() {
        transformMatrix.reset()
        setTransform(transformMatrix)
        onTextureSizeChanged()
    }

    private fun updateCurrentPoints() {
        transformMatrix.mapPoints(currentTextureCorners, initialCorners)
        transformMatrix.mapPoints(textureCenter, initialCenter)
    }
}
