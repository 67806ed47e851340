/*
 * Rasterizes a mask shape into an ARGB bitmap with an Android Canvas and uploads it as this
 * filter's texture: opaque white where the frame is kept, transparent where it is cut, with soft
 * edges drawn as gradients between the two. update() is the entry point: it skips work when
 * nothing changed, sizes the bitmap from the source resolution capped at 720 on the long side,
 * redraws through drawMask and flags the bitmap for upload, which onDrawArraysPre performs on the
 * next draw. drawMask picks the shape by mask type (1 one side of a line, 2 strip, 3 circle, 4
 * rounded rectangle, anything else an SVG) after applying flip and rotations. The drawing helpers
 * share paint, path and gradientPositions, and callers set gradientPositions[1] before
 * drawSectorMask and drawEdgeGradient read it.
 */
package com.fendevan.videogenerator.filter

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
import android.opengl.GLES20
import android.opengl.GLUtils
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.MaskSVGInfo
import com.fendevan.videogenerator.util.mask.MaskSvgManager
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.videogenerator.util.svg.boundsHeight
import com.fendevan.videogenerator.util.svg.boundsWidth
import app.media2.BitmapUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class MaskRenderFilter : SimpleTextureFilter() {

    private var mask: Mask? = null
    private var displayWidth = 0f
    private var displayHeight = 0f
    private var sourceWidth = 0f
    private var sourceHeight = 0f
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var offsetX = 0f
    private var offsetY = 0f
    private var rotation = 0f
    private var rotationPivotX = 0f
    private var rotationPivotY = 0f
    /**
     * Mask center in display coordinates from the last drawMask; MaskGroupFilter reads it for the
     * blur center.
     */
    var centerX = 0f
        private set
    var centerY = 0f
        private set
    /**
     * Reset to 0 on each drawMask and set only by the SVG branch, in display pixels.
     */
    var feather = 0f
        private set
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private val paint = Paint()
    private val path = Path()

    private val TRANSPARENT = Color.parseColor("#00000000")
    private val OPAQUE = Color.parseColor("#FFFFFFFF")

    /**
     * 渐变颜色，要保证渐变 alpha 值从1到0，才能带来羽化效果
     */
    private val gradientColors = intArrayOf(OPAQUE, OPAQUE, TRANSPARENT)

    /**
     * 渐变颜色位置，同上
     */
    private val gradientPositions = floatArrayOf(0f, 0f, 1f)

    /**
     * Reused for each SVG placement and reset before use.
     */
    private val matrix = Matrix()

    /**
     * Set true after update redraws the bitmap and cleared once onDrawArraysPre uploads it, so
     * unchanged frames reuse the existing texture.
     */
    private var needsUpload = true

    init {
        paint.color = OPAQUE
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    // 初始化蒙版位图
    private fun prepareBitmap(): Boolean {
        // Reallocates only when the bitmap or canvas is missing or the size computed in update
        // changed; otherwise the existing bitmap is redrawn in place. Returns true when a new
        // bitmap was created.
        if (maskBitmap == null || maskCanvas == null || maskBitmap?.width != bitmapWidth || maskBitmap?.height != bitmapHeight) {
            recycleBitmap()
            maskBitmap = Bitmap
                .createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                .also { maskCanvas = Canvas(it) }
            return true
        }
        return false
    }

    /**
     * 绘制圆形蒙版
     *
     * @param centerX 圆心 x
     * @param centerY 圆心 y
     * @param gradualRadius 渐变率
     * @param maxRadius 最大半径
     * @param radiusPercent 半径百分比
     */
    private fun drawCircleMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        gradualRadius: Float,
        maxRadius: Float,
        radiusPercent: Float
    ) {
        val radius = maxRadius * radiusPercent
        // Half the feather lies inside and half outside the nominal radius. E.g. maxRadius 500,
        // radiusPercent 0.4 and gradualRadius 0.2 give radius 200 and gradualLength 50, so the
        // circle is drawn out to 250. start = 150/250 = 0.6, so it is opaque up to 150 px and
        // fades to clear at 250.
        val gradualLength = gradualRadius * maxRadius * 0.5f
        // With under one pixel of feather the edge is drawn hard, with no shader.
        if (gradualLength < 1f) {
            paint.shader = null
        } else {
            val start = (radius - gradualLength) / (radius + gradualLength)
            // gradientPositions is shared by the gradient helpers. Index 1 is rewritten here and
            // clamped at 0 when the feather is wider than the radius.
            gradientPositions[1] = if (start < 0) 0f else start
            paint.shader = RadialGradient(
                centerX, centerY,
                radius + gradualLength,
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
        }

        canvas.drawCircle(centerX, centerY, radius + gradualLength, paint)
    }

    /**
     * 绘制矩形蒙版
     */
    private fun drawRectMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        gradualRadius: Float,
        maxRadius: Float
    ) {
        val gradualLength = maxRadius * gradualRadius
        val offsetCenter = sqrt(centerX * centerX + centerY * centerY)
        // The padding is twice the half-diagonal, plus the center's distance from the origin, plus
        // the feather. This pushes the left, right and bottom edges well outside the display area
        // even after rotation about the center, leaving the top edge near centerY as the visible
        // boundary.
        val offset = 2 * (maxRadius * 2 + offsetCenter + gradualLength)
        val left = -offset
        // The fade straddles the line: transparent at centerY − gradualLength and opaque from
        // centerY + gradualLength downward, held by CLAMP. E.g. centerY 300 and gradualLength 20
        // fade over 280..320.
        val top = centerY - gradualLength
        val right = displayWidth + offset
        val bottom = top + displayHeight + offset
        if (gradualLength < 1f) {
            paint.shader = null
        } else {
            paint.shader = LinearGradient(
                0f,
                top,
                0f,
                top + gradualLength * 2,
                TRANSPARENT,
                OPAQUE,
                Shader.TileMode.CLAMP
            )
        }

        canvas.drawRect(left, top, right, bottom, paint)
    }

    /**
     * 绘制扇形渐变
     */
    private fun drawSectorMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        maxRadius: Float,
        startAngle: Float,
        swipeAngle: Float
    ) {
        path.reset()
        // forceMoveTo true starts the arc as a new contour, and the line back to the center closes
        // a pie slice.
        path.arcTo(
            centerX - maxRadius,
            centerY - maxRadius,
            centerX + maxRadius,
            centerY + maxRadius,
            startAngle,
            swipeAngle,
            true
        )
        path.lineTo(centerX, centerY)
        path.close()

        // Reuses gradientPositions exactly as the caller last set it; the slice never reaches past
        // maxRadius, so MIRROR does not repeat inside it.
        paint.shader = RadialGradient(
            centerX, centerY,
            maxRadius,
            gradientColors,
            gradientPositions,
            Shader.TileMode.MIRROR
        )
        canvas.drawPath(path, paint)
    }

    /**
     * 绘制条形蒙版
     */
    private fun drawStripMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        gradualRadius: Float,
        maxRadius: Float,
        radiusPercent: Float
    ) {
        // 条形蒙版
        val gradualLength = maxRadius * gradualRadius
        val offsetCenter = sqrt(centerX * centerX + centerY * centerY)
        // Same horizontal padding as drawRectMask, so the strip's ends stay outside the display
        // area.
        val offset = 2 * (maxRadius * 2 + offsetCenter + gradualLength)
        val radius = maxRadius * radiusPercent

        val leftPath = -offset
        val rightPath = displayWidth + offset
        // Two half-strips meet at the center line, each reaching radius + gradualLength outward,
        // and they overlap by 6 px across centerY.
        var topPath1 = centerY - 3
        var bottomPath1 = topPath1 + radius + gradualLength
        var topPath2 = centerY + 3
        var bottomPath2 = topPath2 - radius - gradualLength
        var gradient1: Shader? = null
        var gradient2: Shader? = null
        if (gradualLength >= 1) {
            // Same profile as the circle: e.g. radius 100 and gradualLength 25 give 125 px per
            // side, opaque for 75 px and then fading over 50 px.
            val start = (radius - gradualLength) / (radius + gradualLength)
            gradientPositions[1] = if (start < 0) 0f else start
            gradient1 = LinearGradient(
                0f,
                topPath1,
                0f,
                bottomPath1,
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
            gradient2 = LinearGradient(
                0f,
                topPath2,
                0f,
                bottomPath2,
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
        }

        // gradient1 runs downward from centerY − 3 and gradient2 upward from centerY + 3, each
        // opaque at the center side. With null shaders both halves are solid.
        paint.shader = gradient1
        canvas.drawRect(leftPath, topPath1, rightPath, bottomPath1, paint)
        paint.shader = gradient2
        canvas.drawRect(leftPath, bottomPath2, rightPath, topPath2, paint)
    }

    /**
     * 绘制圆角矩形蒙版
     * 当cornerRadius<0.001时使用矩形蒙版，否则使用圆角矩形蒙版
     *
     * @param canvas 画布
     * @param centerX 中心点X坐标（视频坐标系）
     * @param centerY 中心点Y坐标（视频坐标系）
     * @param halfWidth 宽度（相对显示宽度的比例）
     * @param halfHeight 高度（相对显示高度的比例）
     * @param cornerRadius 圆角半径（以短边的一半为1的归一化值）
     * @param gradualRadius 渐变范围（以半对角线为1的归一化值）
     * @param shortSide 半对角线长度（用于渐变计算）
     */
    private fun drawRoundRectMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        halfWidth: Float,
        halfHeight: Float,
        cornerRadius: Float,
        gradualRadius: Float,
        shortSide: Float
    ) {
        // w and h are full sizes in pixels, centered on the mask center. cornerRadius 1 makes the
        // corner radius half the shorter side, so the short ends become semicircles.
        val w = displayWidth * halfWidth
        val h = displayHeight * halfHeight
        val shortSidePx = min(w, h)
        val cornerRadiusPx = shortSidePx * 0.5f * cornerRadius
        val webcamLeft = centerX - w / 2f
        val webcamTop = centerY - h / 2f
        val webcamRight = centerX + w / 2f
        val webcamBottom = centerY + h / 2f

        // 如果邻近0，渐变范围必为0
        if (gradualRadius < 0.001f) {
            // No feather: a solid rounded rectangle.
            paint.shader = null
            canvas.drawRoundRect(
                webcamLeft,
                webcamTop,
                webcamRight,
                webcamBottom,
                cornerRadiusPx,
                cornerRadiusPx,
                paint
            )
            return
        }

        // 计算渐变范围（转换为视频屏幕单位）
        val gradualSizePx = shortSide * gradualRadius

        // gradualSizePx uses the half-diagonal that drawMask passes as shortSide, so the feather
        // scales with display size. Corners under 0.001 px take the mitred path.
        if (cornerRadiusPx < 0.001f) {
            // 当没有圆角时，渐变向内扩散
            drawSharpRectMask(
                canvas,
                centerX,
                centerY,
                webcamLeft,
                webcamTop,
                webcamRight,
                webcamBottom,
                gradualSizePx
            )
        } else {
            // 圆角矩形渐变蒙版
            drawRoundedRectGradient(
                canvas,
                centerX,
                centerY,
                webcamLeft,
                webcamTop,
                webcamRight,
                webcamBottom,
                gradualSizePx,
                cornerRadiusPx
            )
        }
    }

    /**
     * 绘制矩形边缘区域的渐变
     */
    private fun drawEdgeGradient(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        isVertical: Boolean,
        reverse: Boolean
    ) {
        // isVertical means a left or right strip with a horizontal gradient. reverse starts the
        // gradient, and so its opaque end, at the right or bottom side, next to the inner
        // rectangle. Each strip is exactly one gradient long, so MIRROR does not repeat inside it.
        if (isVertical) {
            if (reverse) {
                paint.shader = LinearGradient(
                    right,
                    0f,
                    left,
                    0f,
                    gradientColors,
                    gradientPositions,
                    Shader.TileMode.MIRROR
                )
            } else {
                paint.shader = LinearGradient(
                    left,
                    0f,
                    right,
                    0f,
                    gradientColors,
                    gradientPositions,
                    Shader.TileMode.MIRROR
                )
            }
        } else {
            if (reverse) {
                paint.shader = LinearGradient(
                    0f,
                    bottom,
                    0f,
                    top,
                    gradientColors,
                    gradientPositions,
                    Shader.TileMode.MIRROR
                )
            } else {
                paint.shader = LinearGradient(
                    0f,
                    top,
                    0f,
                    bottom,
                    gradientColors,
                    gradientPositions,
                    Shader.TileMode.MIRROR
                )
            }
        }
        canvas.drawRect(left, top, right, bottom, paint)
    }

    /**
     * 绘制圆角矩形渐变（带圆角蒙版）
     */
    private fun drawRoundedRectGradient(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        feather: Float,
        cornerRadius: Float
    ) {
        val innerLeft: Float
        val innerTop: Float
        val innerRight: Float
        val innerBottom: Float
        val gradientOffset: Float
        // When the feather fits inside the corner, everything is inset by cornerRadius and each
        // corner and edge fades over cornerRadius + feather. E.g. cornerRadius 40 and feather 10
        // give offset 50 and start 0.6: opaque to 30 px past the inner edge and clear at 50, so
        // the fade is centered on the nominal edge.
        if (feather <= cornerRadius) {
            gradientOffset = cornerRadius + feather
            val start = (cornerRadius - feather) / gradientOffset
            gradientPositions[1] = start
            innerLeft = left + cornerRadius
            innerTop = top + cornerRadius
            innerRight = right - cornerRadius
            innerBottom = bottom - cornerRadius
        } else {
            // With a wider feather, the fade starts right at the inner edge and spans 2 × feather.
            // The inner edge is inset by the feather but clamped at the center so the inner
            // rectangle never inverts, and the nominal edge again sits mid-fade.
            gradientOffset = 2 * feather
            gradientPositions[1] = 0f
            innerLeft = min(left + feather, centerX)
            innerTop = min(top + feather, centerY)
            innerRight = max(right - feather, centerX)
            innerBottom = max(bottom - feather, centerY)
        }

        // The inner rectangle is solid, and four quarter-circle sectors at its corners plus four
        // edge strips, each gradientOffset wide, form the feathered border. Angles are in degrees,
        // clockwise from +x; e.g. start −90 with sweep −90 covers the top-left quadrant.
        paint.shader = null
        // 绘制内部矩形（非圆角部分）
        canvas.drawRect(innerLeft, innerTop, innerRight, innerBottom, paint)

        // 左上
        drawSectorMask(
            canvas,
            innerLeft,
            innerTop,
            gradientOffset,
            -90f,
            -90f
        )
        // 右上
        drawSectorMask(
            canvas,
            innerRight,
            innerTop,
            gradientOffset,
            -90f,
            90f
        )
        // 左下
        drawSectorMask(
            canvas,
            innerLeft,
            innerBottom,
            gradientOffset,
            90f,
            90f
        )
        // 右下
        drawSectorMask(
            canvas,
            innerRight,
            innerBottom,
            gradientOffset,
            90f,
            -90f
        )

        // 绘制四个边的渐变
        // 上边
        drawEdgeGradient(
            canvas,
            innerLeft,
            innerTop - gradientOffset,
            innerRight,
            innerTop,
            false,
            true
        )
        // 左边
        drawEdgeGradient(
            canvas,
            innerLeft - gradientOffset,
            innerTop,
            innerLeft,
            innerBottom,
            true,
            true
        )
        // 右边
        drawEdgeGradient(
            canvas,
            innerRight,
            innerTop,
            innerRight + gradientOffset,
            innerBottom,
            true,
            false
        )
        // 下边
        drawEdgeGradient(
            canvas,
            innerLeft,
            innerBottom,
            innerRight,
            innerBottom + gradientOffset,
            false,
            false
        )
    }

    /**
     * 绘制锐利矩形渐变（不带圆角蒙版）
     */
    private fun drawSharpRectMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        gradualSizePx: Float
    ) {
        // 外边界（带渐变扩散）
        val outerLeft = left - gradualSizePx
        // The outer bounds extend past the rectangle by the feather. The inner bounds shrink by it
        // but stop at the center; e.g. a 200 px wide rectangle with a 150 px feather collapses
        // both inner sides onto centerX.
        val outerTop = top - gradualSizePx
        val outerRight = right + gradualSizePx
        val outerBottom = bottom + gradualSizePx
        // 内边界
        val innerLeft = min(left + gradualSizePx, centerX)
        val innerTop = min(top + gradualSizePx, centerY)
        val innerRight = max(right - gradualSizePx, centerX)
        val innerBottom = max(bottom - gradualSizePx, centerY)

        paint.shader = null
        // 中间主体区域
        canvas.drawRect(innerLeft, innerTop, innerRight, innerBottom, paint)
        // Each side is a trapezoid from the outer to the inner edge, filled with a linear gradient
        // from transparent outside to opaque inside. The diagonal joins give mitred corners, and
        // the nominal edge lies halfway along each fade.
        path.reset()
        path.moveTo(outerLeft, outerTop)
        path.lineTo(innerLeft, innerTop)
        path.lineTo(innerLeft, innerBottom)
        path.lineTo(outerLeft, outerBottom)
        path.lineTo(outerLeft, outerTop)
        // 左边渐变
        paint.shader =
            LinearGradient(
                outerLeft,
                0f,
                innerLeft,
                0f,
                TRANSPARENT,
                OPAQUE,
                Shader.TileMode.MIRROR
            )
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo(outerLeft, outerTop)
        path.lineTo(innerLeft, innerTop)
        path.lineTo(innerRight, innerTop)
        path.lineTo(outerRight, outerTop)
        path.lineTo(outerLeft, outerTop)
        // 上边渐变
        paint.shader =
            LinearGradient(
                0f,
                outerTop,
                0f,
                innerTop,
                TRANSPARENT,
                OPAQUE,
                Shader.TileMode.MIRROR
            )
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo(outerRight, outerTop)
        path.lineTo(innerRight, innerTop)
        path.lineTo(innerRight, innerBottom)
        path.lineTo(outerRight, outerBottom)
        path.lineTo(outerRight, outerTop)
        // 右边渐变
        paint.shader =
            LinearGradient(
                outerRight,
                0f,
                innerRight,
                0f,
                TRANSPARENT,
                OPAQUE,
                Shader.TileMode.MIRROR
            )
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo(outerRight, outerBottom)
        path.lineTo(innerRight, innerBottom)
        path.lineTo(innerLeft, innerBottom)
        path.lineTo(outerLeft, outerBottom)
        path.lineTo(outerRight, outerBottom)
        // 下边渐变
        paint.shader =
            LinearGradient(
                0f,
                outerBottom,
                0f,
                innerBottom,
                TRANSPARENT,
                OPAQUE,
                Shader.TileMode.MIRROR
            )
        canvas.drawPath(path, paint)
    }

    /**
     * 绘制SVG蒙版
     *
     * @param svgScale mask的radius
     * @param maxDiag 按 mask 缩放换算后的显示区域半对角线长度
     * @param svgContent svg内容
     * @param type svg类型
     * @param areaWidth mask的scaleX
     * @param areaHeight mask的scaleY
     */
    private fun drawSvgMask(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        svgScale: Float,
        gradualRadius: Float,
        maxDiag: Float,
        svgContent: String?,
        svgInfo: MaskSVGInfo?,
        type: Int,
        areaWidth: Float,
        areaHeight: Float
    ) {
        // Type 5001 loads a custom SVG: from its file, with a key built by SvgCipherUtil, when
        // maskSVGInfo is present, and otherwise from the inline string. Every other type maps to a
        // bundled asset.
        val svg = when (type) {
            // 自定义 SVG 蒙版
            5001 -> {
                if (svgInfo != null) {
                    val fileKey =
                        SvgCipherUtil.buildKey(svgInfo.identifier, svgInfo.createTimeMs)
                    val args = HashMap<Int?, Any?>().also { m ->
                        BitmapUtils.putPath(fileKey, m)
                    }
                    SvgCacheManager.loadFile(svgInfo.imagePath, args)
                } else {
                    SvgCacheManager.loadSvgString(svgContent)
                }
            }
            else -> {
                val path = MaskSvgManager.getMaskSvgPath(type)
                SvgCacheManager.loadAsset(path)
            }
        }
        // If no SVG could be loaded, the whole bitmap is filled opaque, so nothing is masked out.
        if (svg == null) {
            canvas.drawColor(OPAQUE)
        } else {
            val w = svg.boundsWidth()
            val h = svg.boundsHeight()
            val maxLen = sqrt(w * w + h * h)
            val curMaxDiag = maxLen / 2
            // Scales the SVG so its half-diagonal equals maxDiag × svgScale. E.g. maxDiag 500,
            // svgScale 0.5 and 100×100 bounds give curMaxDiag ≈ 70.7 and scale ≈ 3.54.
            val scale = maxDiag * svgScale / curMaxDiag

            // The feather is not drawn into the bitmap here. It is reported in display pixels as
            // maxDiag × svgScale × gradualRadius, about 50 px for gradualRadius 0.2 in the example
            // above, for the blur stage.
            feather = if (gradualRadius > 0.001f) curMaxDiag * gradualRadius * scale else 0f
            matrix.reset()
            // The translation puts the middle of a bounds box starting at the SVG origin onto the
            // mask center. postScale then stretches by scaleX and scaleY around that center.
            matrix.setTranslate(centerX - svg.boundsWidth() / 2, centerY - svg.boundsHeight() / 2)
            matrix.postScale(areaWidth * scale, scale * areaHeight, centerX, centerY)
            // save and restoreToCount keep the matrix from affecting later drawing.
            val save = canvas.save()
            canvas.concat(matrix)
            svg.renderToCanvas(canvas)
            canvas.restoreToCount(save)
        }
    }

    private fun recycleBitmap() {
        if (maskBitmap != null && !maskBitmap!!.isRecycled) {
            maskBitmap!!.recycle()
        }
        maskBitmap = null
    }

    override fun onDestroy() {
        super.onDestroy()
        recycleBitmap()
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // Clears the target to transparent on every draw, whether or not an upload follows.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        // Uploads only after a redraw. texImage2D fills whichever texture is bound to
        // GL_TEXTURE_2D at this point, so this must run after that binding.
        if (maskBitmap == null || maskBitmap!!.isRecycled || !needsUpload) return
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, maskBitmap, 0)
        needsUpload = false
    }

    private fun drawMask(renderScale: Float) {
        if (maskBitmap == null || maskBitmap!!.isRecycled || maskCanvas == null) return
        maskCanvas?.run {
            // The canvas is cleared first, so a null mask leaves a fully transparent bitmap; the
            // return inside this inline run block exits drawMask.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            val currentMask = mask ?: return
            val save = this.save()
            // Center in display coordinates, shifted by the video offset.
            centerX =
                offsetX + currentMask.centerX * displayWidth
            centerY =
                offsetY + currentMask.centerY * displayHeight

            // 按位图分辨率缩放
            this.scale(renderScale, renderScale)

            // 翻转
            this.scale(
                if (currentMask.isFlipHorizontal) -1f else 1f,
                if (currentMask.isFlipVertical) -1f else 1f,
                centerX,
                centerY
            )
            // 基础旋转
            if (rotation != 0f) {
                // Canvas transforms apply to drawn points in reverse order. Shapes are turned by
                // the mask rotation, then by the base rotation about its own pivot, then flipped
                // about the center, and finally scaled by renderScale into bitmap pixels.
                this.rotate(rotation, rotationPivotX, rotationPivotY)
            }
            // 蒙版旋转
            this.rotate(currentMask.rotation, centerX, centerY)

            // Reset so that only the SVG branch can report a feather.
            feather = 0f
            val screenDiag = sqrt(displayWidth * displayWidth + displayHeight * displayHeight)
            // The display half-diagonal is the unit for radius and feather in types 1 to 4.
            val maxDiag = screenDiag / 2
            when (currentMask.type) {
                1 -> {
                    drawRectMask(
                        this, centerX, centerY,
                        currentMask.gradualRadius,
                        maxDiag
                    )
                }
                2 -> {
                    drawStripMask(
                        this, centerX, centerY,
                        currentMask.gradualRadius,
                        maxDiag, currentMask.radius
                    )
                }
                3 -> {
                    drawCircleMask(
                        this, centerX, centerY,
                        currentMask.gradualRadius,
                        maxDiag, currentMask.radius
                    )
                }
                4 -> {
                    drawRoundRectMask(
                        this,
                        centerX,
                        centerY,
                        currentMask.areaWidth,
                        currentMask.areaHeight,
                        currentMask.cornerRadius,
                        currentMask.gradualRadius,
                        maxDiag
                    )
                }
                else -> {
                    paint.shader = null
                    // Divides each display side by the mask's scale before taking the
                    // half-diagonal; drawSvgMask multiplies scaleX and scaleY back in per axis.
                    val scale = sqrt(
                        displayWidth / currentMask.scaleX * displayWidth / currentMask.scaleX
                                + displayHeight / currentMask.scaleY * displayHeight / currentMask.scaleY
                    )
                    drawSvgMask(
                        this,
                        centerX,
                        centerY,
                        currentMask.radius,
                        currentMask.gradualRadius,
                        scale / 2,
                        currentMask.customSVGContent,
                        currentMask.maskSVGInfo,
                        currentMask.type,
                        currentMask.scaleX,
                        currentMask.scaleY
                    )
                }
            }
            this.restoreToCount(save)
        }
    }

    /**
     * 更新 mask
     */
    fun update(
        mask: Mask?,
        displayWidth: Float,
        displayHeight: Float,
        sourceWidth: Float,
        sourceHeight: Float,
        offsetX: Float,
        offsetY: Float,
        rotation: Float,
        rotationPivotX: Float,
        rotationPivotY: Float
    ) {
        // The mask is compared with == against the stored copy, and the other values within 0.001.
        // When all match, the bitmap is neither redrawn nor re-uploaded.
        if (mask == this.mask &&
            abs(this.sourceWidth - sourceWidth) < 0.001f &&
            abs(this.sourceHeight - sourceHeight) < 0.001f &&
            abs(this.displayWidth - displayWidth) < 0.001f &&
            abs(this.displayHeight - displayHeight) < 0.001f &&
            abs(this.offsetX - offsetX) < 0.001f &&
            abs(this.offsetY - offsetY) < 0.001f &&
            abs(this.rotation - rotation) < 0.001f &&
            abs(this.rotationPivotX - rotationPivotX) < 0.001f &&
            abs(this.rotationPivotY - rotationPivotY) < 0.001f
        ) {
            return
        }
        // Caps the bitmap's long side at 720 px. E.g. a 1920×1080 source gives renderScale 0.375
        // and a 720×405 bitmap, while 640×480 keeps scale 1.
        val maxLength = max(sourceWidth, sourceHeight)
        // 根据原始分辨率 （宽/高）与 720 的最小值确定位图分辨率
        var renderScale = 1f
        val renderWidth: Float
        val renderHeight: Float
        if (maxLength > 720f) {
            if (sourceWidth > sourceHeight) {
                renderScale = 720f / sourceWidth
                renderWidth = 720f
                renderHeight = sourceHeight * renderScale
            } else {
                renderScale = 720f / sourceHeight
                renderHeight = 720f
                renderWidth = sourceWidth * renderScale
            }
        } else {
            renderWidth = sourceWidth
            renderHeight = sourceHeight
        }
        this.displayWidth = displayWidth
        this.displayHeight = displayHeight
        this.sourceWidth = sourceWidth
        this.sourceHeight = sourceHeight
        // max(1, …) keeps createBitmap from receiving a zero size.
        this.bitmapWidth = max(1, renderWidth.toInt())
        this.bitmapHeight = max(1, renderHeight.toInt())
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.rotation = rotation
        this.rotationPivotX = rotationPivotX
        this.rotationPivotY = rotationPivotY

        // A copy is kept so that later top-level changes to the caller's object still fail the
        // equality check above.
        this.mask = mask?.copy()
        // The fields must be assigned first: prepareBitmap reads the bitmap size and drawMask
        // reads the display values.
        prepareBitmap()

        drawMask(renderScale)

        needsUpload = true
    }
}
