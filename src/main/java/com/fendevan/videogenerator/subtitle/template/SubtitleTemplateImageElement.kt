/*
 * Draws one image element of a subtitle template, choosing either a still bitmap or a GIF frame
 * from the elapsed time. parse records the layout size as the image size, resolves the path, and
 * derives an optional resize-cap inset. computeSize turns the scaled image size into a width and
 * height normalized to the container. onDraw either scales the whole bitmap into the box or slices
 * it so the edge caps keep their scaled size while the middle stretches; the paint and both rects
 * are created lazily and reused across draws.
 */
package com.fendevan.videogenerator.subtitle.template

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.canvas.trace.LoggingPaint
import media.FileUtils
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.data.bean.subtitle.Layout
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.toResizeCapInset
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import resize.svg.buildResizeProperty
import resize.svg.loadFlowSvg
import kotlin.math.min

/**
 * 字幕模板图片素材
 */
class SubtitleTemplateImageElement : BaseSubtitleTemplateElement() {

    /**
     * Cap sizes on each edge; for non-SVG images these are fractions of the image size, and null
     * means the bitmap is drawn unsliced.
     */
    private var resizeCapPadding: LayoutContentInset? = null
    /**
     * Stays -1 until parse copies the layout size in.
     */
    private var imageWidth = -1f
    private var imageHeight = -1f
    /**
     * 图片本地路径
     */
    var path: String? = null
        private set
    /**
     * Transient, so it is not serialized; onDraw rebuilds these objects when they are null.
     */
    @Transient
    private var paint: Paint? = null
    @Transient
    private var imageRect: Rect? = null
    @Transient
    private var drawRect: RectF? = null

    /**
     * Draws one horizontal band, from source rows bitmapTop..bitmapVerticalBottom into destination
     * rows rectTop..rectBottom, as a left cap, a stretched middle and a right cap. It relies on
     * onDraw having created imageRect and drawRect first.
     */
    private fun drawBitmapByHorizontal(
        resizeCapPadding: LayoutContentInset,
        bitmap: Bitmap,
        canvas: Canvas,
        bitmapTop: Int,
        bitmapVerticalBottom: Int,
        rectTop: Float,
        rectBottom: Float
    ) {
        val widthPx = normalizedWidth * containerWidth
        val bitmapWidth = bitmap.width

        // Destination cap width is the fraction times this value; for example a result of 300 with
        // left 0.1 gives a 30 px cap.
        val standardRenderScale = SubtitleUtil.scaleIfNonZero(imageWidth, renderScale) * templateRenderScale

        imageRect?.top = bitmapTop
        drawRect?.top = rectTop
        imageRect?.bottom = bitmapVerticalBottom
        drawRect?.bottom = rectBottom

        if (resizeCapPadding.left > 0) {
            imageRect?.left = 0
            // Source cap width comes from the bitmap itself: a 400 px bitmap with left 0.1 gives
            // 40 px.
            imageRect?.right = (bitmapWidth * resizeCapPadding.left).toInt()
            drawRect?.left = 0f
            drawRect?.right = resizeCapPadding.left * standardRenderScale
            canvas.drawBitmap(bitmap, imageRect, drawRect!!, paint)
        }

        // The middle starts one pixel inside the left cap in both source and destination, so
        // neighbouring pieces overlap by one pixel.
        imageRect?.left = (bitmapWidth * resizeCapPadding.left).toInt() - 1
        drawRect?.left = resizeCapPadding.left * standardRenderScale - 1
        imageRect?.right = (bitmapWidth - bitmapWidth * resizeCapPadding.right).toInt()
        // The middle absorbs whatever width is left between the two destination caps.
        drawRect?.right = widthPx - resizeCapPadding.right * standardRenderScale
        canvas.drawBitmap(bitmap, imageRect, drawRect!!, paint)

        if (resizeCapPadding.right > 0) {
            imageRect?.left = (bitmapWidth - bitmapWidth * resizeCapPadding.right).toInt() - 1
            drawRect?.left = widthPx - standardRenderScale * resizeCapPadding.right - 1
            imageRect?.right = bitmapWidth
            drawRect?.right = widthPx
            canvas.drawBitmap(bitmap, imageRect, drawRect!!, paint)
        }
    }

    /**
     * 根据时间获取图片
     */
    private fun getBitmapByTime(time: Long): Bitmap? {
        // With no element there is no bitmap, and the caller then skips drawing.
        val element = (element ?: return null) as ImageElement
        if (!element.isGif) {
            return SubtitleBitmapCache.loadBitmap(path, element.colorMap)
        } else {
            // While editing, or with animation disabled, the last GIF frame is shown as a still
            // image.
            if (isEditing || isShouldDisableAnimation) {
                return SubtitleBitmapCache.loadBitmap(element.images.last(), element.colorMap)
            } else {
                // totalDuration is multiplied by 1,000,000 so it can be compared with durationUs.
                val timeUs = element.totalDuration * 1000000L
                var factor = 1f
                // A non-looping GIF longer than the display time is sped up; for example a 4 s GIF
                // shown for 2 s gives a factor of 2.
                if (!element.loop && durationUs < timeUs) {
                    factor = timeUs * 1f / durationUs
                }
                // time is in milliseconds. Looping wraps it by the GIF duration, while non-looping
                // clamps it so the last frame holds.
                val validTime: Long = if (element.loop) {
                    time % element.duration
                } else {
                    // 留最后一帧
                    min(time, element.duration)
                }

                // Picks the first frame whose cumulative end reaches the scaled time. With
                // durations 100,100,100 and a scaled time of 150, the sums are 100 then 200,
                // giving index 1. If no frame matches, index 0 is used.
                var frameIndex = 0
                run {
                    var tempTime = 0L
                    for (i in 0 until element.frameDurations.size) {
                        val duration = element.frameDurations[i]
                        tempTime += duration
                        if (validTime * factor <= tempTime) {
                            frameIndex = i
                            break
                        }
                    }
                }
                return SubtitleBitmapCache.loadBitmap(element.images[frameIndex], element.colorMap)
            }
        }
    }

    override fun parse(layout: Layout) {
        super.parse(layout)
        val element = element
        if (element is ImageElement) {
            // The layout size serves as the intrinsic image size, both for scaling and for
            // converting pixel padding into fractions.
            imageWidth = layout.width.toFloat()
            imageHeight = layout.height.toFloat()

            if (!element.isGif) {
                // Only non-GIF images get a path; GIF frames are loaded from element.images.
                path = parser?.resolvePath(element.path)
            }

            // For flow SVG files the inset comes from the SVG's own resize property instead of the
            // element's padding.
            if (FileUtils.isFlowSvgFile(path)) {
                val svg = loadFlowSvg(path!!, null)
                if (svg != null) {
                    svg.buildResizeProperty()?.toResizeCapInset()?.let {
                        resizeCapPadding = it
                    }
                }
            } else {
                // Pixel padding is divided by the layout size; for example left 20 over width 200
                // becomes 0.1.
                element.resizeCapPadding?.let {
                    resizeCapPadding = LayoutContentInset(
                        top = it.top / imageHeight,
                        left = it.left / imageWidth,
                        bottom = it.bottom / imageHeight,
                        right = it.right / imageWidth
                    )
                }
            }
        }
    }

    /**
     * Flexible dimensions are left as they are. Fixed ones become the scaled image size divided by
     * the container size.
     */
    override fun computeSize() {
        if (!isFlexibleWidth()) {
            normalizedWidth = (SubtitleUtil.scaleIfNonZero(
                imageWidth,
                renderScale
            ) / containerWidth) * templateRenderScale
        }
        if (!isFlexibleHeight()) {
            normalizedHeight = (SubtitleUtil.scaleIfNonZero(
                imageHeight,
                renderScale
            ) / containerHeight) * templateRenderScale
        }
    }

    /**
     * The filter and dither flags smooth bitmaps drawn at a scale.
     */
    private fun getPaint(): Paint {
        return LoggingPaint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    }

    override fun onDraw(canvas: Canvas, ptsUs: Long): Boolean {
        // The offset from startTimeUs is converted to milliseconds. The method returns false when
        // no bitmap is available and true after drawing.
        val bitmap = getBitmapByTime((ptsUs - startTimeUs) / 1000) ?: return false
        val drawWidth = normalizedWidth * containerWidth
        val drawHeight = normalizedHeight * containerHeight
        if (paint == null) {
            paint = getPaint()
        }

        val resizeCapPadding = resizeCapPadding
        if (imageRect == null) {
            imageRect = Rect()
        }
        if (drawRect == null) {
            drawRect = RectF()
        }

        if (resizeCapPadding != null) {
            val bitmapHeight = bitmap.height
            // Vertical caps scale by the image height, while horizontal caps in
            // drawBitmapByHorizontal scale by the width.
            val standardRenderScale = SubtitleUtil.scaleIfNonZero(
                imageHeight,
                renderScale
            ) * templateRenderScale

            // With top or bottom caps, the image is drawn as three bands (top, stretched middle,
            // bottom), each sliced horizontally, which gives up to nine pieces.
            if (resizeCapPadding.top > 0 || resizeCapPadding.bottom > 0) {
                drawBitmapByHorizontal(
                    resizeCapPadding,
                    bitmap,
                    canvas,
                    bitmapTop = 0,
                    bitmapVerticalBottom = (bitmapHeight * resizeCapPadding.top).toInt(),
                    rectTop = 0f,
                    rectBottom = standardRenderScale * resizeCapPadding.top
                )

                // The middle band begins one pixel above the top band's end, so the bands overlap.
                drawBitmapByHorizontal(
                    resizeCapPadding,
                    bitmap,
                    canvas,
                    bitmapTop = (bitmapHeight * resizeCapPadding.top).toInt() - 1,
                    bitmapVerticalBottom = (bitmapHeight - bitmapHeight * resizeCapPadding.bottom).toInt(),
                    rectTop = standardRenderScale * resizeCapPadding.top - 1,
                    rectBottom = drawHeight - standardRenderScale * resizeCapPadding.bottom
                )

                drawBitmapByHorizontal(
                    resizeCapPadding,
                    bitmap,
                    canvas,
                    bitmapTop = (bitmapHeight - bitmapHeight * resizeCapPadding.bottom).toInt() - 1,
                    bitmapVerticalBottom = bitmapHeight,
                    rectTop = drawHeight - standardRenderScale * resizeCapPadding.bottom - 1,
                    rectBottom = drawHeight
                )
            } else {
                // Without vertical caps, a single full-height band is sliced only horizontally.
                drawBitmapByHorizontal(
                    resizeCapPadding,
                    bitmap,
                    canvas,
                    bitmapTop = 0,
                    bitmapVerticalBottom = bitmapHeight,
                    rectTop = 0f,
                    rectBottom = drawHeight
                )
            }
        } else {
            // With no inset, the whole bitmap is scaled into the box.
            drawRect?.set(0f, 0f, drawWidth, drawHeight)
            canvas.drawBitmap(bitmap, null, drawRect!!, paint)
        }
        return true
    }

    override fun duplicate(): BaseVideoTextureVideoDrawable {
        // Returns the same instance rather than a copy, so callers share this object's state.
        return this
    }

    override val resizeXMinSize: Float
        get() {
            val drawRect = getDrawRectWithMatrix(false)
            return if (resizeCapPadding != null) {
                // With an inset, the on-screen width is multiplied by the inset's getWidth() and
                // divided by the ratio of the current pixel width to imageWidth.
                drawRect.width() * resizeCapPadding!!.getWidth() / ((normalizedWidth * containerWidth) / imageWidth)
            } else {
                drawRect.width()
            }
        }

    override fun handleComponentResize(
        xMove: Float,
        yMove: Float,
        pinPosition: EditorComponentPinPosition
    ) {
    }

    /**
     * Finds the template metadata image whose id matches this element. It does nothing if the root
     * is not a SubtitleTemplateStackContainer or no id matches.
     */
    private fun changeElement(block: (ImageElement) -> Unit) {
        val root = findRootComponent() as? SubtitleTemplateStackContainer
        root?.templateMeta?.images?.find { element?.id == it.id }?.let {
            block(it)
        }
    }

    /**
     * Stores the map on the matching metadata entry; loadBitmap reads colorMap from the element it
     * is given.
     */
    fun setColorMap(colorMap: HashMap<String, String>) {
        changeElement {
            it.colorMap = colorMap
        }
    }
}
