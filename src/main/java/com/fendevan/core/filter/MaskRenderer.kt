/*
 * Draws a Mask into a CPU bitmap with android.graphics, then uploads that bitmap as a GL texture
 * on the next frame. updateMask stores the source size, bitmap size and offsets, and sizes the
 * bitmap so its longer side is at most 720. drawMask then clears the bitmap, applies scale, flip
 * and rotations, and picks a gradient drawer or the SVG renderer from mask.type. One Paint, Path,
 * Matrix and stop array are shared by every draw helper, so each helper sets the paint shader
 * itself before it draws. The needsTextureUpload flag joins the two halves: it is set after each
 * redraw and cleared after each upload.
 */
package com.fendevan.core.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Shader.TileMode.CLAMP
import android.graphics.Shader.TileMode.MIRROR
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.opengl.GLUtils
import appcontext.AppContextHolder
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.ResizeDrawableBuilder
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.MaskSVGInfo
import com.fendevan.data.bean.ResizeAxisPropertyRange
import mask.MaskPaths
import svg.ImageDimensions
import svg.cache.CacheKeys
import svg.cache.SvgCache
import svg.cache.SvgSizes
import java.util.HashMap
import kotlin.math.max
import kotlin.math.sqrt

class MaskRenderer : FragmentShaderFilter() {
    companion object

    /**
     * These are written during drawMask and read by MaskFilter after updateMask. The centre is in
     * source coordinates (offset plus a fraction of the source size), taken before the canvas
     * scaling.
     */
    private var maskCenterX = 0f
    private var maskCenterY = 0f
    /**
     * This is reset to 0 on every redraw, and only the SVG branch sets it again. Types 1 to 4
     * therefore always report 0.
     */
    private var gradualRadiusPx = 0f

    fun getMaskCenterX(): Float = maskCenterX

    fun getMaskCenterY(): Float = maskCenterY

    fun getGradualRadiusPx(): Float = gradualRadiusPx

    private var sourceWidth = 0f
    private var sourceHeight = 0f
    private var bitmapWidth = 0f
    private var bitmapHeight = 0f

    /**
     * Pixel size of maskBitmap, set in updateMask and never below 1 on either side.
     */
    private var scaledWidth = 0
    private var scaledHeight = 0
    private var offsetCenterX = 0f
    private var offsetCenterY = 0f
    private var offsetRotationDeg = 0f
    private var offsetRotationDegPx = 0f
    private var offsetRotationDegPy = 0f

    /**
     * The bitmap and canvas are created together in ensureBitmap, so the canvas draws into the
     * current bitmap. The bitmap is recycled when its size changes and on release.
     */
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private val paint = Paint()
    private val path = Path()
    private val transparentColor = Color.parseColor("#00000000")
    private val opaqueColor = Color.parseColor("#FFFFFFFF")
    /**
     * Colours stay fixed as opaque, opaque, transparent. The stops are rewritten by the radial,
     * split-linear and rounded-rect drawers before they build shaders. drawArcSegment and
     * drawMirrorGradientStrip read whatever stops their caller left there.
     */
    private val gradientColors: IntArray = IntArray(3)
    private val gradientStops: FloatArray = FloatArray(3)
    private var mask: Mask? = null
    private val matrix = Matrix()

    /**
     * Ratio from bitmap pixels to mask-bitmap pixels. drawMask applies it as the first canvas
     * scale.
     */
    private var bitmapScale = 0f

    /**
     * Set after each redraw and cleared once onDrawFrame has uploaded the pixels, so an unchanged
     * mask is not uploaded again.
     */
    private var needsTextureUpload = true

    /**
     * Any helper that sets the shader to null fills solid white. The colours give a solid core
     * that fades to transparent at the last stop.
     */
    init {
        paint.apply {
            color = opaqueColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        gradientColors[0] = opaqueColor
        gradientColors[1] = opaqueColor
        gradientColors[2] = transparentColor
    }

    /**
     * Allocates again only when the bitmap or canvas is missing, or when the scaled size has
     * changed. It returns true when it allocated.
     */
    private fun ensureBitmap(): Boolean {
        if (maskBitmap == null || maskCanvas == null || maskBitmap?.width != scaledWidth || maskBitmap?.height != scaledHeight) {
            recycleBitmap()
            val newBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            maskBitmap = newBitmap
            maskCanvas = Canvas(newBitmap)
            return true
        }
        return false
    }

    /**
     * Draws a disc of radius inner+fade that is solid up to inner−fade and fades to transparent at
     * the rim. Here the fade is halved. Example: half-diagonal 500, radius 0.4 and gradualRadius
     * 0.2 give inner 200, fade 50, a disc of radius 250 and a middle stop of 150/250 = 0.6. A fade
     * under 1 px draws a hard-edged disc.
     */
    private fun drawRadialMask(
        canvas: Canvas,
        realCenterX: Float,
        realCenterY: Float,
        gradualRadius: Float,
        sourceHalfHypotenuse: Float,
        radius: Float,
    ) {
        val realInnerRadius = sourceHalfHypotenuse * radius
        val realGraduallyRadius = gradualRadius * sourceHalfHypotenuse * 0.5f
        if (realGraduallyRadius < 1) {
            paint.shader = null
        } else {
            gradientStops[0] = 0f
            // When the fade exceeds the inner radius the ratio turns negative. The clamp keeps the
            // stops in rising order starting from 0.
            gradientStops[1] = ((realInnerRadius - realGraduallyRadius) / (realInnerRadius + realGraduallyRadius)).coerceAtLeast(0f)
            gradientStops[2] = 1f
            paint.shader = RadialGradient(realCenterX, realCenterY, realInnerRadius + realGraduallyRadius, gradientColors, gradientStops, CLAMP)
        }
        canvas.drawCircle(realCenterX, realCenterY, realInnerRadius + realGraduallyRadius, paint)
    }

    /**
     * Fills a half-plane in the rotated canvas. The area above centreY−fade stays cleared, the
     * colour rises to opaque over 2×fade, and CLAMP keeps everything below it opaque. r adds the
     * centre's distance from the origin, the full diagonal and the fade, so the rectangle still
     * covers the bitmap after any rotation about the centre. Example: half-diagonal 500,
     * gradualRadius 0.1 and centreY 300 give transparent at y=250 and opaque from y=350.
     */
    private fun drawLinearMask(
        canvas: Canvas,
        realCenterX: Float,
        realCenterY: Float,
        gradualRadius: Float,
        sourceHalfHypotenuse: Float,
    ) {
        val realGraduallyRadius = gradualRadius * sourceHalfHypotenuse
        val r = sqrt(realCenterX * realCenterX + realCenterY * realCenterY) + sourceHalfHypotenuse * 2 + realGraduallyRadius
        val rectLeft = 0f - r * 2
        val rectTop = realCenterY - realGraduallyRadius
        val rectRight = sourceWidth + r * 2
        val rectBottom = sourceHeight + rectTop + r * 2
        if (realGraduallyRadius < 1) {
            paint.shader = null
        } else {
            paint.shader = LinearGradient(0f, rectTop, 0f, rectTop + realGraduallyRadius * 2, transparentColor, opaqueColor, CLAMP)
        }
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint)
    }

    /**
     * Returns early if the bitmap is null or recycled, or the canvas is null. Canvas transforms
     * stack onto later drawing: bitmapScale maps source units to bitmap pixels, the flip and the
     * mask rotation pivot on the mask centre, and the offset rotation uses its own pivot.
     */
    private fun drawMask(scale: Float) {
        val canvas = maskCanvas
        if (maskBitmap?.isRecycled != false || canvas == null) {
            return
        }
        // The bitmap is cleared before the null-mask return, so a null mask leaves it fully
        // transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val mask = mask ?: return

        // The canvas is reused across redraws. Without restoreToCount, the scale, flip and
        // rotations would pile up on each call.
        val saveCount = canvas.save()
        maskCenterX = offsetCenterX + mask.centerX * sourceWidth
        maskCenterY = offsetCenterY + mask.centerY * sourceHeight
        canvas.scale(scale, scale)
        canvas.scale(if (mask.isFlipHorizontal) -1f else 1f, if (mask.isFlipVertical) -1f else 1f, maskCenterX, maskCenterY)
        if (offsetRotationDeg != 0f) {
            canvas.rotate(offsetRotationDeg, offsetRotationDegPx, offsetRotationDegPy)
        }
        canvas.rotate(mask.rotation, maskCenterX, maskCenterY)

        gradualRadiusPx = 0f
        // Half the source diagonal is the unit for the radius and gradualRadius fractions.
        // Example: 1920×1080 gives about 1101.4.
        val sourceHalfHypotenuse = sqrt(sourceWidth * sourceWidth + sourceHeight * sourceHeight) / 2
        when (mask.type) {
            1 -> {
                drawLinearMask(canvas, maskCenterX, maskCenterY, mask.gradualRadius, sourceHalfHypotenuse)
            }
            2 -> {
                drawSplitLinearMask(canvas, maskCenterX, maskCenterY, mask.gradualRadius, sourceHalfHypotenuse, mask.radius)
            }
            3 -> {
                drawRadialMask(canvas, maskCenterX, maskCenterY, mask.gradualRadius, sourceHalfHypotenuse, mask.radius)
            }
            4 -> {
                drawRoundRectMask(
                    canvas,
                    maskCenterX,
                    maskCenterY,
                    mask.areaWidth,
                    mask.areaHeight,
                    mask.cornerRadius,
                    mask.gradualRadius,
                    sourceHalfHypotenuse,
                )
            }
            else -> {
                // Every type not matched above is drawn as an SVG shape with a solid, shader-free
                // fill.
                paint.setShader(null)
                // Keep svg path scale independent from mask scaleX/scaleY,
                // so non-uniform mask scaling can squeeze/stretch the vector shape.
                val aspectEquivalentHalfHypotenuse =
                    sqrt(
                        (sourceWidth / mask.scaleX) * (sourceWidth / mask.scaleX) +
                            (sourceHeight / mask.scaleY) * (sourceHeight / mask.scaleY),
                    ) / 2
                // Example: a 1000×500 source with scaleX 2 and scaleY 1 gives sqrt(500²+500²)/2 ≈
                // 353.6, where the raw source alone would give ≈ 559.
                drawSvgMask(
                    canvas,
                    maskCenterX,
                    maskCenterY,
                    mask.radius,
                    mask.gradualRadius,
                    aspectEquivalentHalfHypotenuse,
                    mask.customSVGContent,
                    mask.maskSVGInfo,
                    mask.type,
                    mask.scaleX,
                    mask.scaleY,
                )
            }
        }

        canvas.restoreToCount(saveCount)
    }

    /**
     * Draws two opposite bands that start 3 px past the centre line, so together they cover a 6 px
     * overlap around it. Each band is opaque near the centre and fades away from it, over
     * inner+fade. Unlike the radial case, the fade here is not halved. Example: half-diagonal 500,
     * radius 0.2 and gradualRadius 0.1 give bands of 150 px with a middle stop of 50/150 ≈ 0.33.
     */
    private fun drawSplitLinearMask(
        canvas: Canvas,
        realCenterX: Float,
        realCenterY: Float,
        gradualRadius: Float,
        sourceHalfHypotenuse: Float,
        radius: Float,
    ) {
        val realGraduallyRadius = gradualRadius * sourceHalfHypotenuse
        val r = sqrt(realCenterX * realCenterX + realCenterY * realCenterY) + sourceHalfHypotenuse * 2 + realGraduallyRadius
        val rectLeft = 0f - r * 2
        val rectRight = sourceWidth + r * 2

        val realInnerRadius = sourceHalfHypotenuse * radius
        val y1 = realCenterY - 3f
        val y2 = y1 + realInnerRadius + realGraduallyRadius
        val y3 = realCenterY + 3f
        val y4 = y3 - realInnerRadius - realGraduallyRadius

        var shader1: Shader? = null
        var shader2: Shader? = null

        // Under 1 px both shaders stay null, so both bands are drawn solid at full length.
        if (realGraduallyRadius < 1) {
            paint.shader = null
        } else {
            gradientStops[0] = 0f
            gradientStops[1] = ((realInnerRadius - realGraduallyRadius) / (realInnerRadius + realGraduallyRadius)).coerceAtLeast(0f)
            gradientStops[2] = 1f

            shader1 = LinearGradient(0f, y1, 0f, y2, gradientColors, gradientStops, CLAMP)
            shader2 = LinearGradient(0f, y3, 0f, y4, gradientColors, gradientStops, CLAMP)
        }

        paint.shader = shader1
        canvas.drawRect(rectLeft, y1, rectRight, y2, paint)

        paint.shader = shader2
        canvas.drawRect(rectLeft, y4, rectRight, y3, paint)
    }

    /**
     * Builds a closed quarter-circle wedge (the arc plus a line back to the corner point) and
     * fills it with a radial gradient centred on that point. This makes corners fade with the same
     * stops as the straight edge strips. forceMoveTo=true starts a fresh contour at the arc.
     */
    private fun drawArcSegment(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radialRadius: Float,
        startAngle: Float,
        sweepAngle: Float,
    ) {
        path.reset()
        path.arcTo(
            centerX - radialRadius,
            centerY - radialRadius,
            centerX + radialRadius,
            centerY + radialRadius,
            startAngle,
            sweepAngle,
            true,
        )
        path.lineTo(centerX, centerY)
        path.close()
        paint.shader = RadialGradient(centerX, centerY, radialRadius, gradientColors, gradientStops, MIRROR)
        canvas.drawPath(path, paint)
    }

    /**
     * Sizes come as fractions of the source, and the corner radius as a fraction of half the
     * shorter side. Example: a 1000×500 source with area 0.5×0.5 gives a 500×250 rectangle, and
     * cornerRadius 0.4 gives 0.4×125 = 50 px. A gradualRadius under 1e-3 draws a hard rounded
     * rectangle. Otherwise a corner radius under 1e-3 takes the square-feather path.
     */
    private fun drawRoundRectMask(
        canvas: Canvas,
        realCenterX: Float,
        realCenterY: Float,
        areaWidth: Float,
        areaHeight: Float,
        cornerRadius: Float,
        gradualRadius: Float,
        sourceHalfHypotenuse: Float,
    ) {
        val realWidth = sourceWidth * areaWidth
        val realHeight = sourceHeight * areaHeight

        val realCornerRadius = realWidth.coerceAtMost(realHeight) * 0.5f * cornerRadius

        val rectLeft = realCenterX - realWidth / 2
        val rectTop = realCenterY - realHeight / 2
        val rectRight = realCenterX + realWidth / 2
        val rectBottom = realCenterY + realHeight / 2
        if (gradualRadius < 1e-3f) {
            paint.shader = null
            canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, realCornerRadius, realCornerRadius, paint)
            return
        }
        val realGradualRadius = sourceHalfHypotenuse * gradualRadius
        if (realCornerRadius < 1e-3f) {
            drawSquareGradientMask(
                canvas,
                realCenterX,
                realCenterY,
                rectLeft,
                rectTop,
                rectRight,
                rectBottom,
                realGradualRadius,
            )
            return
        }

        drawRoundedGradientMask(
            canvas,
            realCenterX,
            realCenterY,
            rectLeft,
            rectTop,
            rectRight,
            rectBottom,
            realGradualRadius,
            realCornerRadius,
        )
    }

    /**
     * Fills one edge strip with a gradient along x or along y. isReverse runs the gradient from
     * right or bottom toward left or top. This puts stop 0, the opaque end, against the inner
     * rectangle so the strip fades outward. The caller must have set gradientStops.
     */
    private fun drawMirrorGradientStrip(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        isX: Boolean,
        isReverse: Boolean,
    ) {
        paint.shader =
            if (isX) {
                if (isReverse) {
                    LinearGradient(right, 0f, left, 0f, gradientColors, gradientStops, MIRROR)
                } else {
                    LinearGradient(left, 0f, right, 0f, gradientColors, gradientStops, MIRROR)
                }
            } else {
                if (isReverse) {
                    LinearGradient(0f, bottom, 0f, top, gradientColors, gradientStops, MIRROR)
                } else {
                    LinearGradient(0f, top, 0f, bottom, gradientColors, gradientStops, MIRROR)
                }
            }
        canvas.drawRect(left, top, right, bottom, paint)
    }

    /**
     * Builds a feathered rounded rectangle from a solid inner rectangle, four corner wedges and
     * four edge strips, all sharing one radius and one set of stops so the pieces meet. If fade ≤
     * corner, the inner rectangle is inset by the corner radius and the fade is centred on the
     * outline. Example: corner 50 and fade 20 give radius 70 and a stop of 30/70 ≈ 0.43. Otherwise
     * the fade runs across the whole 2×fade radius.
     */
    private fun drawRoundedGradientMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        halfRealGradualRadius: Float,
        cornerRadius: Float,
    ) {
        val radialRadius: Float
        val topRectLeft: Float
        val topRectTop: Float
        val topRectRight: Float
        val topRectBottom: Float
        if (halfRealGradualRadius <= cornerRadius) {
            radialRadius = cornerRadius + halfRealGradualRadius
            gradientStops[0] = 0f
            gradientStops[1] = (cornerRadius - halfRealGradualRadius) / radialRadius
            gradientStops[2] = 1f

            topRectLeft = left + cornerRadius
            topRectTop = top + cornerRadius
            topRectRight = right - cornerRadius
            topRectBottom = bottom - cornerRadius
        } else {
            radialRadius = 2 * halfRealGradualRadius
            gradientStops[0] = 0f
            gradientStops[1] = 0f
            gradientStops[2] = 1f

            // Clamping at the centre stops the inner rectangle from turning inside out when the
            // fade exceeds half its size. It then shrinks to a line or a point at the centre.
            topRectLeft = (left + halfRealGradualRadius).coerceAtMost(centerX)
            topRectTop = (top + halfRealGradualRadius).coerceAtMost(centerY)
            topRectRight = (right - halfRealGradualRadius).coerceAtLeast(centerX)
            topRectBottom = (bottom - halfRealGradualRadius).coerceAtLeast(centerY)
        }
        paint.shader = null
        canvas.drawRect(topRectLeft, topRectTop, topRectRight, topRectBottom, paint)
        // Android measures angles clockwise from +x. The four sweeps cover up-left, up-right,
        // down-left and down-right, each facing away from the inner rectangle.
        drawArcSegment(
            canvas,
            topRectLeft,
            topRectTop,
            radialRadius,
            -90f,
            -90f,
        )
        drawArcSegment(
            canvas,
            topRectRight,
            topRectTop,
            radialRadius,
            -90f,
            90f,
        )
        drawArcSegment(
            canvas,
            topRectLeft,
            topRectBottom,
            radialRadius,
            90f,
            90f,
        )
        drawArcSegment(
            canvas,
            topRectRight,
            topRectBottom,
            radialRadius,
            90f,
            -90f,
        )

        drawMirrorGradientStrip(canvas, topRectLeft, topRectTop - radialRadius, topRectRight, topRectTop, false, true) // up
        drawMirrorGradientStrip(canvas, topRectLeft - radialRadius, topRectTop, topRectLeft, topRectBottom, true, true) // left
        drawMirrorGradientStrip(canvas, topRectRight, topRectTop, topRectRight + radialRadius, topRectBottom, true, false) // right
        drawMirrorGradientStrip(canvas, topRectLeft, topRectBottom, topRectRight, topRectBottom + radialRadius, false, false) // down
    }

    /**
     * Feathers a sharp-cornered rectangle. A solid inner rectangle is inset by the fade and
     * clamped at the centre. Four trapezoids fill the space out to the rectangle grown by the
     * fade, each with a gradient from transparent outside to opaque inside. Their diagonal sides
     * meet to form mitred corners. Example: edges at x=100..300 with fade 20 give an outer edge at
     * 80, an inner edge at 120 and a 40 px ramp.
     */
    private fun drawSquareGradientMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        halfRealGradualRadius: Float,
    ) {
        val middleRectLeft = left - halfRealGradualRadius
        val middleRectTop = top - halfRealGradualRadius
        val middleRectRight = right + halfRealGradualRadius
        val middleRectBottom = bottom + halfRealGradualRadius

        val topRectLeft = (left + halfRealGradualRadius).coerceAtMost(centerX)
        val topRectTop = (top + halfRealGradualRadius).coerceAtMost(centerY)
        val topRectRight = (right - halfRealGradualRadius).coerceAtLeast(centerX)
        val topRectBottom = (bottom - halfRealGradualRadius).coerceAtLeast(centerY)

        val shader1 = MIRROR

        paint.shader = null
        canvas.drawRect(topRectLeft, topRectTop, topRectRight, topRectBottom, paint)

        path.reset()
        path.moveTo(middleRectLeft, middleRectTop)
        path.lineTo(topRectLeft, topRectTop)
        path.lineTo(topRectLeft, topRectBottom)
        path.lineTo(middleRectLeft, middleRectBottom)
        path.lineTo(middleRectLeft, middleRectTop)
        paint.shader = LinearGradient(middleRectLeft, 0f, topRectLeft, 0f, transparentColor, opaqueColor, shader1)
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo(middleRectLeft, middleRectTop)
        path.lineTo(topRectLeft, topRectTop)
        path.lineTo(topRectRight, topRectTop)
        path.lineTo(middleRectRight, middleRectTop)
        path.lineTo(middleRectLeft, middleRectTop)
        paint.shader = LinearGradient(0f, middleRectTop, 0f, topRectTop, transparentColor, opaqueColor, shader1)
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo(middleRectRight, middleRectTop)
        path.lineTo(topRectRight, topRectTop)
        path.lineTo(topRectRight, topRectBottom)
        path.lineTo(middleRectRight, middleRectBottom)
        path.lineTo(middleRectRight, middleRectTop)
        paint.shader = LinearGradient(middleRectRight, 0f, topRectRight, 0f, transparentColor, opaqueColor, shader1)
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo(middleRectRight, middleRectBottom)
        path.lineTo(topRectRight, topRectBottom)
        path.lineTo(topRectLeft, topRectBottom)
        path.lineTo(middleRectLeft, middleRectBottom)
        path.lineTo(middleRectRight, middleRectBottom)
        paint.shader = LinearGradient(0f, middleRectBottom, 0f, topRectBottom, transparentColor, opaqueColor, shader1)
        canvas.drawPath(path, paint)
    }

    /**
     * Loads the shape by branch. resourceLibraryType 3003 loads from a file. Type 5001 loads
     * either a file with a path-parameter map or the inline SVG string. Every other type loads an
     * asset chosen by type. If loading yields null, the whole bitmap is filled opaque white.
     */
    private fun drawSvgMask(
        canvas: Canvas,
        realCenterX: Float,
        realCenterY: Float,
        radius: Float,
        gradualRadius: Float,
        sourceHalfHypotenuse: Float,
        customSVGContent: String?,
        maskSVGInfo: MaskSVGInfo?,
        maskType: Int,
        scaleX: Float,
        scaleY: Float,
    ) {
        val imageDimensions: ImageDimensions? =
            when {
                maskSVGInfo != null && maskSVGInfo.resourceLibraryType == 3003 -> {
                    SvgCache.loadFromFile(maskSVGInfo.imagePath, null)
                }
                maskType == 5001 -> {
                    if (maskSVGInfo != null) {
                        val pathMap = HashMap<Int, Any>()
                        BitmapUtils.putPathParam(CacheKeys.svgKey(maskSVGInfo.identifier, maskSVGInfo.createTimeMs), pathMap)
                        SvgCache.loadFromFile(maskSVGInfo.imagePath, pathMap)
                    } else {
                        SvgCache.loadFromString(customSVGContent)
                    }
                }
                else -> {
                    SvgCache.loadFromAsset(MaskPaths.svgPathForMask(maskType))
                }
            }
        if (imageDimensions == null) {
            canvas.drawColor(opaqueColor)
            return
        }

        val svgHalfHypotenuse = sqrt(SvgSizes.svgWidth(imageDimensions) * SvgSizes.svgWidth(imageDimensions) + SvgSizes.svgHeight(imageDimensions) * SvgSizes.svgHeight(imageDimensions)) / 2
        // Fits the SVG half-diagonal to radius × the given half-diagonal. Example: a 100×100 SVG
        // (≈70.7) with 353.6 and radius 0.5 gives a scale of ≈ 2.5.
        val scale = sourceHalfHypotenuse * radius / svgHalfHypotenuse

        // Measured in the drawn shape's units: with the numbers above and gradualRadius 0.2 this
        // gives 70.7×0.2×2.5 ≈ 35.4. A gradualRadius of 1e-3 or less gives 0.
        gradualRadiusPx = if (gradualRadius > 1e-3f) svgHalfHypotenuse * gradualRadius * scale else 0f

        val resizeProperty = maskSVGInfo?.resizeProperty
        if (resizeProperty == null) {
            // The translation puts the SVG's own centre on the mask centre. postScale then pivots
            // on that point, so the shape grows outward from the mask centre.
            matrix.reset()
            matrix.setTranslate(
                realCenterX - SvgSizes.svgWidth(imageDimensions) / 2,
                realCenterY - SvgSizes.svgHeight(imageDimensions) / 2,
            )
            // Stretch the shape independently on x and y around the mask center
            matrix.postScale(scaleX * scale, scale * scaleY, realCenterX, realCenterY)
            val saveCount = canvas.save()
            canvas.concat(matrix)
            imageDimensions.draw(canvas)
            canvas.restoreToCount(saveCount)
            return
        }

        // Resizable shape: render it into a bitmap and stretch it by the configured ranges
        val svgWidth = SvgSizes.svgWidth(imageDimensions) * scale
        val svgHeight = SvgSizes.svgHeight(imageDimensions) * scale
        // toInt truncates, so a 250.9 px side becomes 250.
        val shapeBitmap = Bitmap.createBitmap(svgWidth.toInt(), svgHeight.toInt(), Bitmap.Config.ARGB_8888)
        val shapeCanvas = Canvas(shapeBitmap)

        matrix.reset()
        matrix.postScale(scale, scale)
        shapeCanvas.concat(matrix)
        imageDimensions.draw(shapeCanvas)

        // Only the first range on each axis is used. A missing axis or range list falls back to
        // 0..1.
        val xRange = resizeProperty.x?.ranges?.firstOrNull() ?: ResizeAxisPropertyRange(0f, 1f)
        val yRange = resizeProperty.y?.ranges?.firstOrNull() ?: ResizeAxisPropertyRange(0f, 1f)

        val drawable: Drawable
        val builder = ResizeDrawableBuilder(AppContextHolder.getContext().resources)
        builder.setHorizontalRange(xRange.start, xRange.end)
        builder.setVerticalRange(yRange.start, yRange.end)
        builder.setBitmap(shapeBitmap)
        drawable = builder.build()
        // The stretched drawable spans the full source size under the mask transforms already on
        // the canvas, centred on the mask center.
        drawable.setBounds(0, 0, sourceWidth.toInt(), sourceHeight.toInt())
        matrix.reset()
        matrix.setTranslate(
            realCenterX - sourceWidth / 2,
            realCenterY - sourceHeight / 2,
        )

        val saveCount = canvas.save()
        canvas.concat(matrix)
        drawable.draw(canvas)
        canvas.restoreToCount(saveCount)
        return
    }

    /**
     * Recycles only a live bitmap but always clears the reference. maskCanvas keeps its old
     * bitmap, but ensureBitmap allocates again and drawMask returns early while maskBitmap is
     * null.
     */
    private fun recycleBitmap() {
        val bitmap = maskBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            maskBitmap?.recycle()
        }
        maskBitmap = null
    }

    /**
     * @param mask Mask
     * @param sourceWidth 原视频宽
     * @param sourceHeight 原视频高
     * @param bitmapWidth 原图宽
     * @param bitmapHeight 原图高
     * @param offsetCenterX 图像偏移x
     * @param offsetCenterY 图像偏移y
     */
    fun updateMask(
        mask: Mask?,
        sourceWidth: Float,
        sourceHeight: Float,
        bitmapWidth: Float,
        bitmapHeight: Float,
        offsetCenterX: Float,
        offsetCenterY: Float,
        offsetRotationDeg: Float,
        offsetRotationDegPx: Float,
        offsetRotationDegPy: Float,
    ) {
        // Skips all work when the mask equals the stored copy and every listed size and offset is
        // within 1e-3 of the last call. Otherwise the longer bitmap side is capped at 720.
        // Example: 1920×1080 gives bitmapScale 0.375 and a 720×405 bitmap, while 640×480 keeps
        // scale 1.
        if (mask == this.mask &&
            kotlin.math.abs(this.bitmapWidth - bitmapWidth) < 1e-3f &&
            kotlin.math.abs(this.bitmapHeight - bitmapHeight) < 1e-3f &&
            kotlin.math.abs(this.sourceWidth - sourceWidth) < 1e-3f &&
            kotlin.math.abs(this.sourceHeight - sourceHeight) < 1e-3f &&
            kotlin.math.abs(this.offsetCenterX - offsetCenterX) < 1e-3f &&
            kotlin.math.abs(this.offsetCenterY - offsetCenterY) < 1e-3f &&
            kotlin.math.abs(this.offsetRotationDeg - offsetRotationDeg) < 1e-3f
        ) {
            return
        }
        val maxBitmapSize = 720f
        val maxSize = max(bitmapWidth, bitmapHeight)
        val scaledWidthF: Float
        val scaledHeightF: Float
        if (maxSize > maxBitmapSize) {
            if (bitmapWidth > bitmapHeight) {
                bitmapScale = maxBitmapSize / bitmapWidth
                scaledWidthF = maxBitmapSize
                scaledHeightF = bitmapHeight * bitmapScale
            } else {
                bitmapScale = maxBitmapSize / bitmapHeight
                scaledWidthF = bitmapWidth * bitmapScale
                scaledHeightF = maxBitmapSize
            }
        } else {
            bitmapScale = 1f
            scaledWidthF = bitmapWidth
            scaledHeightF = bitmapHeight
        }
        this.sourceWidth = sourceWidth
        this.sourceHeight = sourceHeight
        this.bitmapWidth = bitmapWidth
        this.bitmapHeight = bitmapHeight
        // Using max(1, …) keeps createBitmap from getting a zero side when a dimension truncates
        // below 1, for example 0.4 becomes 1.
        scaledWidth = max(1, scaledWidthF.toInt())
        scaledHeight = max(1, scaledHeightF.toInt())
        this.offsetCenterX = offsetCenterX
        this.offsetCenterY = offsetCenterY
        this.offsetRotationDeg = offsetRotationDeg
        this.offsetRotationDegPx = offsetRotationDegPx
        this.offsetRotationDegPy = offsetRotationDegPy
        // The result of mask.copy() is stored, and the next call's equality check compares against
        // it.
        this.mask = mask?.copy()

        // ensureBitmap must come before drawMask, because drawMask draws only into a live bitmap
        // of the current scaled size.
        ensureBitmap()
        drawMask(bitmapScale)
        needsTextureUpload = true
    }

    /**
     * Frees the mask bitmap. ensureBitmap creates a new one the next time updateMask redraws.
     */
    override fun onRelease() {
        super.onRelease()
        recycleBitmap()
    }

    /**
     * Clears the current target to transparent black on every frame. The bitmap is uploaded to
     * whatever texture is bound to GL_TEXTURE_2D only after a redraw, and then the flag is
     * cleared.
     */
    override fun onDrawFrame() {
        super.onDrawFrame()
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        val bitmap = maskBitmap ?: return
        if (bitmap.isRecycled || !needsTextureUpload) {
            return
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        needsTextureUpload = false
    }
}
