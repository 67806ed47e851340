package com.fendevan.core.subtitle.template

import paint.AIModelDividerEpoxyModel
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.svg.flow.FlowSvgUtils
import com.fendevan.core.subtitle.applyRenderScale
import com.fendevan.core.util.isFlowSvgFile
import com.fendevan.core.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.data.bean.subtitle.Layout
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.data.bean.toResizeCapInset
import kotlin.math.min

class SubtitleTemplateImageElement : BaseSubtitleTemplateElement() {
    var path: String? = null
        private set

    //layout中定义的图片尺寸
    private var imageWidth: Float = -1.0f
    private var imageHeight: Float = -1.0f

    @Transient
    private var paint: Paint? = null

    @Transient
    private var imageRect: Rect? = null
    @Transient
    private var drawRect: RectF? = null

    private var resizeCapPadding: LayoutContentInset? = null

    private fun getBitmapByTime(time: Long): Bitmap? {
        val currentElement = (element ?: return null) as ImageElement
        return if (currentElement.isGif) {
            //切gif图
            if (isEditing || isShouldDisableAnimation) {
                // While editing, or with animation disabled, the last frame is shown as a still
                // image. This throws if images is empty.
                return BitmapCache.loadBitmap(currentElement.images.last(), currentElement)
            }

            // totalDuration is multiplied by 1,000,000 so it can be compared with this.durationUs,
            // the time slot this element is shown for.
            val durationUs = currentElement.totalDuration * 1000000L

            //构造duration
            val multiplierApplied = if (currentElement.loop || (this.durationUs >= durationUs)) 1.0f else (durationUs * 1.0f / this.durationUs)
            val realTime = if (currentElement.loop) time % currentElement.duration else min(time, currentElement.duration)
            var start = 0L
            // Picks the first frame whose running total of frame durations reaches the scaled
            // time. If the scaled time is past the sum of all frames, it falls back to frame 0.
            val index = currentElement.frameDurations.run {
                for (index in indices) {
                    start += get(index)
                    if (realTime * multiplierApplied <= start) {
                        return@run index
                    }
                }
                0
            }
            BitmapCache.loadBitmap(currentElement.images[index], currentElement)
        } else {
            //普通图片
            BitmapCache.loadBitmap(path, currentElement)
        }
    }

    override fun computeSize() {
        if (!isFlexibleWidth) {
            // The result is a fraction of the container. For example, if the scaled layout width
            // is 200 in a 1000-wide container with templateRenderScale 1, the result is 0.2.
            val newScale = imageWidth.applyRenderScale(renderScale) / containerWidth * templateRenderScale
            normalizedWidth = newScale
        }
        if (!isFlexibleHeight) {
            val newScale = imageHeight.applyRenderScale(renderScale) / containerHeight * templateRenderScale
            normalizedHeight = newScale
        }
    }

    override fun parse(layout: Layout) {
        super.parse(layout)

        val currentElement = element
        if (currentElement is ImageElement) {
            imageWidth = layout.width.toFloat()
            imageHeight = layout.height.toFloat()
            if (!currentElement.isGif) {
                // Only non-GIF elements get a path; GIF frames are loaded from images instead.
                path = parser?.resolvePath(currentElement.path)
            }
            if (path.isFlowSvgFile()) {
                val svg = FlowSvgUtils.loadSvg(path, null)
                if (svg != null) {
                    val property = FlowSvgUtils.buildResizeProperty(svg)
                    if (property != null) {
                        //从FlowSvg中读取resizeProperties的屏蔽信息
                        val edgeInset = property.toResizeCapInset()
                        if (edgeInset != null) {
                            resizeCapPadding = edgeInset
                        }
                    }
                }
            } else {
                //读取元素中的resizeProperties屏蔽信息
                currentElement.resizeCapPadding?.let { padding ->
                    resizeCapPadding = LayoutContentInset(
                        padding.top / imageHeight,
                        padding.left / imageWidth,
                        padding.bottom / imageHeight,
                        padding.right / imageWidth
                    )
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, ptsUs: Long): Boolean {
        val currentBitmap = getBitmapByTime((ptsUs - startTimeUs) / 1000L)
        if (currentBitmap == null) {
            return false
        }
        val realCanvasWidth = normalizedWidth * containerWidth
        val realCanvasHeight = normalizedHeight * containerHeight

        if (paint == null) {
            paint = getPaint()
        }
        val currentResizeCapPadding = resizeCapPadding
        // The paint and rects are created once and reused on every frame rather than allocated per
        // draw.
        if (imageRect == null) imageRect = Rect()
        if (drawRect == null) drawRect = RectF()
        if (currentResizeCapPadding != null) {
            //此处只取高度 或宽度的屏蔽比例来进行计算即可

            val bitmapHeight = currentBitmap.height
            // The top and bottom caps keep their layout size after render scaling; only the middle
            // band stretches to fill realCanvasHeight.
            val originDrawHeight = imageHeight.applyRenderScale(renderScale) * templateRenderScale
            if (currentResizeCapPadding.top > 0f) {
                //需要先绘制上方屏蔽
                drawBitmapByHorizontal(currentResizeCapPadding, currentBitmap, canvas,
                    0, (bitmapHeight * currentResizeCapPadding.top).toInt(),
                    0f, originDrawHeight * currentResizeCapPadding.top
                )

                //中间区域

                drawBitmapByHorizontal(currentResizeCapPadding, currentBitmap, canvas,
                    (bitmapHeight * currentResizeCapPadding.top).toInt() - 1, (bitmapHeight - bitmapHeight * currentResizeCapPadding.bottom).toInt(),
                    originDrawHeight * currentResizeCapPadding.top - 1, realCanvasHeight - originDrawHeight * currentResizeCapPadding.bottom
                )

                //下方区域

                drawBitmapByHorizontal(currentResizeCapPadding, currentBitmap, canvas,
                    (bitmapHeight - bitmapHeight * currentResizeCapPadding.bottom).toInt() - 1, bitmapHeight,
                    realCanvasHeight - originDrawHeight * currentResizeCapPadding.bottom - 1, realCanvasHeight
                )
            } else {
                drawBitmapByHorizontal(currentResizeCapPadding, currentBitmap, canvas,
                    0, bitmapHeight,
                    0f, realCanvasHeight
                )
            }
        } else {
            drawRect?.set(0f, 0f, realCanvasWidth, realCanvasHeight)
            canvas.drawBitmap(currentBitmap, null, drawRect!!, paint)
        }

        return true
    }

    /**
     * Draws one horizontal band as a left cap, a stretched middle and a right cap. The top and
     * bottom set here stay the same for all three pieces, since imageRect and drawRect are shared
     * and only their left and right change.
     */
    private fun drawBitmapByHorizontal(
        currentResizeCapPadding: LayoutContentInset,
        currentBitmap: Bitmap,
        canvas: Canvas,
        topBitmap: Int,
        bottomBitmap: Int,
        topDraw: Float,
        bottomDraw: Float
    ) {
        val realCanvasWidth = normalizedWidth * containerWidth

        val currentBitmapWidth = currentBitmap.width
        val originDrawWidth = imageWidth.applyRenderScale(renderScale) * templateRenderScale
        imageRect?.top = topBitmap
        drawRect?.top = topDraw
        imageRect?.bottom = bottomBitmap
        drawRect?.bottom = bottomDraw
        if (currentResizeCapPadding.left > 0f) {
            imageRect?.left = 0
            imageRect?.right = (currentBitmapWidth * currentResizeCapPadding.left).toInt()
            drawRect?.left = 0f
            drawRect?.right = originDrawWidth * currentResizeCapPadding.left
            canvas.drawBitmap(currentBitmap, imageRect, drawRect!!, paint)
        }


        //中间区域

        imageRect?.left = (currentBitmapWidth * currentResizeCapPadding.left).toInt() - 1
        drawRect?.left = originDrawWidth * currentResizeCapPadding.left - 1
        imageRect?.right = (currentBitmapWidth - currentBitmapWidth * currentResizeCapPadding.right).toInt()
        drawRect?.right = realCanvasWidth - originDrawWidth * currentResizeCapPadding.right
        canvas.drawBitmap(currentBitmap, imageRect, drawRect!!, paint)

        //右边区域

        if (currentResizeCapPadding.right > 0f) {
            imageRect?.left = (currentBitmapWidth - currentBitmapWidth * currentResizeCapPadding.right).toInt() - 1
            drawRect?.left = realCanvasWidth - originDrawWidth * currentResizeCapPadding.right - 1
            imageRect?.right = currentBitmapWidth
            drawRect?.right = realCanvasWidth
            canvas.drawBitmap(currentBitmap,
                imageRect,
                drawRect!!,
                paint)
        }
    }

    private fun getPaint(): Paint {
        return AIModelDividerEpoxyModel(6)
    }

    override fun getResizeXMinSize(): Float {
        //Resize时需要得到不被屏蔽的最小尺寸 - 即取屏蔽区域的 width * 缩放比例
        val currentSize = getDrawRectWithMatrix(false)

        val currentResizeCapPadding = resizeCapPadding
        return if (currentResizeCapPadding != null) {
            // ratio is the on-screen width of one layout unit. For example, with imageWidth 200,
            // drawn width 400 and matrix width 800, ratio is 800 / (400 / 200) = 400, so an inset
            // width of 0.25 gives 100.
            val ratio = currentSize.width() / (normalizedWidth * containerWidth / imageWidth)
            currentResizeCapPadding.width * ratio
        } else {
            currentSize.width()
        }
    }

    override fun handleComponentResize(
        scaleXFactor: Float,
        scaleYFactor: Float,
        pinPosition: EditorComponentPinPosition
    ) {
    }

    override fun duplicate(): BaseVideoTextureVideoDrawable {
        return this
    }

    private fun changeElement(change: (ImageElement) -> Unit) {
        // The change is applied to the matching image in the root container's templateMeta, not to
        // element. It does nothing unless the root is a SubtitleTemplateStackContainer with
        // non-null templateMeta.
        val stackContainer = findRootComponent()
        if (stackContainer is SubtitleTemplateStackContainer) {
            val templateMeta = stackContainer.templateMeta
            if (templateMeta != null) {
                template@ for (image in templateMeta.images.orEmpty()) {
                    // Only the first image with the same id is changed.
                    if (image.id == element?.id) {
                        change(image)
                        break@template
                    }
                }
            }
        }
    }

    fun setColorMap(colorMap: HashMap<String, String>) {
        changeElement { image ->
            image.colorMap = colorMap
        }
    }
}
