/*
 * Renders one slice, a video or an image, through a GL filter chain each frame, and when the slice
 * has a background, combines the result with that background. initialize builds the chain and
 * vertex buffers, onOutputSizeChanged sizes every part, and setVideoSlice binds the slice.
 * drawFrame then reads the slice's current state, pushes it into each filter and draws, returning
 * the output texture id. Scale, translation, background and filter choice are recomputed from the
 * slice every frame. release frees the GL objects this class holds.
 */
package render

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.Matrix
import backdrop.WatermarkRenderer
import blend.OutputPassFilter
import app.blur.BlurEffect
import com.fendevan.videogenerator.filter.AlphaFilter
import com.fendevan.core.filter.AspectRatioFilter
import com.fendevan.videogenerator.filter.BorderFilter
import com.fendevan.core.filter.DualModeBitmapFilter
import com.fendevan.core.filter.EditorImageCustomParamFilterHelper
import com.fendevan.core.filter.FilterManager
import com.fendevan.core.filter.WatermarkFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.core.util.VideoSliceUtils2
import com.fendevan.core.util.ZoomAnimator
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.VideoSlice
import app.effect2.EffectRenderer
import filter.FilterEffect
import filter.LutFilter
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import app.graphics.FlipMatrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.ArrayList
import logging.Logger
import numeric.MathUtil
import overlay.BlankFilter
import sticker.StickerFilter
import stroke.CutoutStrokeFilter
import stroke.OutlineFilter
import watermark.WatermarkRenderManager

/**
 * The watermark manager decides premium and watermark state and is shared with the background
 * renderer. The ping-pong frame buffers are handed to the cutout and effect filters.
 */
class VideoSliceRenderer(
    private val watermarkRenderManager: WatermarkRenderManager,
    private val singleTrackOtherProxyFrameBuffers: PingPongFrameBuffers
) {
    private var videoSlice: VideoSlice? = null

    //每个素材需要单独的sdf filter
    private var cutoutFilter: CutoutStrokeFilter? = null
    private var borderFilter: BorderFilter? = null
    private var backgroundScale = 1f
    private var translationX = 0f
    private var translationY = 0f
    private var vertexBuffer: FloatBuffer? = null
    private var texCoordBuffer: FloatBuffer? = null
    /**
     * This is the renderer's own texture, created in initialize. drawFrame draws from it whenever
     * the slice is not a video.
     */
    private var textureId = -1


    private var cutoutRenderer: OutlineFilter? = null
    private var blurFilter: BlurEffect? = null
    private var effectFilter: EffectRenderer? = null
    private var stickerFilter: StickerFilter? = null
    private var contentFilter: AspectRatioFilter? = null
    private var proxyFilter: OutputPassFilter? = null
    /**
     * These stay at -1 until onOutputSizeChanged. drawFrame passes the size on to the slice only
     * once both values are positive.
     */
    private var containerWidth = -1
    private var containerHeight = -1
    private var aspectRatio = 1f
    private var cropScale = 1f
    private val zoomController = ZoomAnimator()


    /**
     * At the start of each drawFrame this is replaced by the slice's background, or by a default
     * BackgroundInfo when no slice is bound.
     */
    private var background = BackgroundInfo()
    private var filterId = 0
    private var filterIntensity = 1f
    private var filterAdjusts: ArrayList<FilterAdjust>? = null
    /**
     * These record what filterSwitcher already holds. updateFilter uses them to rebuild the filter
     * only when the id changes, and to set the intensity only when it differs.
     */
    private var currentFilterId = 0
    private var appliedIntensity = 1f

    //GPUImageFilter
    private var gpuBaseFilter: CallbackFilter? = null

    private var opacityFilter: AlphaFilter? = null
    private var mirrorFilter: WatermarkFilter? = null
    private var sourceFilter: DualModeBitmapFilter? = null

    private var filterSwitcher: FilterEffect? = null
    private var customParamHelper: EditorImageCustomParamFilterHelper? = null

    private var filterChain: FilterGroup2? = null
    private val watermarkRenderer = WatermarkRenderer(watermarkRenderManager)

    private var outputEnabled = false

    //提供一个空白filter，用于输出到frameBuffer
    private val overlayFilter = BlankFilter()

    /**
     * Type -1 never counts as a background. Type 0 with a fully transparent colour counts only
     * when isBackgroundColorTransparent is set and the watermark is both shown and enabled. Every
     * other type always counts.
     */
    fun hasBackground(): Boolean {
        return !(background.type == -1 || background.type == 0 && Color.alpha(background.color) <= 0 && (!background.isBackgroundColorTransparent || !watermarkRenderManager.showWatermark || !watermarkRenderManager.getEnabled()))
    }

    /**
     * 绘制视频
     * @param currentSurfaceTexture  视频纹理
     * @param currentTextureId    输入纹理
     * @param drawByFrameBuffer          是否输出到frameBuffer
     * @param timeUs   当前时间
     * @return 输出纹理
     */
    fun drawFrame(
        currentSurfaceTexture: SurfaceTexture?,
        currentTextureId: Int,
        drawByFrameBuffer: Boolean,
        timeUs: Long
    ): Int {
        // The output size reaches the slice before anything below reads the slice this frame.
        if (containerWidth > 0 && containerHeight > 0) {
            videoSlice?.setContainerSize(containerWidth, containerHeight)
        }

        val wasVideo: Boolean
        val videoSlice = videoSlice
        background = videoSlice?.background ?: BackgroundInfo()

        // The order matters. Visibility and keyframes come first, then per-filter parameters,
        // filter choice and the source texture. Only then does applyContentTransform run, which
        // uses the scale and translation that updateKeyframeParams just computed.
        updateVisibility()

        updateKeyframeParams(timeUs)

        blurFilter?.setBlurInfo(this.videoSlice?.blurInfo)
        borderFilter?.setBorder(
            videoSlice?.borderColor ?: 0,
            videoSlice?.borderWidth ?: 0f
        )
        // This refreshes filterId from the slice before applyFilterOptions and the missing-filter
        // check below read it.
        loadFilterParams()

        applyFilterOptions()


        //指定的滤镜不存在了, 判定为默认滤镜
        val filter = FilterManager.getInstance().getFilterById(filterId)
        // The reset id is also written back to the slice with price 0, so later frames and other
        // readers of the slice see the default filter too.
        if (filter == null) {
            filterId = 0
            this.videoSlice?.setFilterIdAndPrice(filterId, 0.0)
        }

        updateFilter()

        // This returns whether the slice is a video, which decides below which texture is drawn.
        wasVideo = updateVideoTexture(currentSurfaceTexture, timeUs)

        applyContentTransform()

        updateCutout()

        // Effects get time relative to the slice start: timeUs 5,000,000 with startTimeUs
        // 2,000,000 gives 3,000,000. They also get the crop aspect ratio, which falls back to 1
        // over 1 without a slice.
        if (effectFilter != null) {
            effectFilter!!.updateEffects(
                this.videoSlice?.effectSlices,
                timeUs - (this.videoSlice?.startTimeUs ?: 0L),
                ((this.videoSlice?.cropWidth ?: 1f) / (this.videoSlice?.cropHeight ?: 1f))
            )
        }

        opacityFilter?.setAlpha(this.videoSlice?.opacity ?: 1f)

        // Video frames come from the caller's texture, filled through the SurfaceTexture. Any
        // other slice, or no slice, uses this renderer's own textureId.
        val textureId = if (wasVideo) currentTextureId else this.textureId
        val hasBackground = hasBackground()
        // With a background, the chain must draw into a frame buffer, because its output texture
        // is combined with the background below. Without one, the caller's drawByFrameBuffer
        // decides.
        if (hasBackground) {
            filterChain?.setOutputToFrameBuffer(true)
        } else {
            filterChain?.setOutputToFrameBuffer(drawByFrameBuffer)
        }
        filterChain?.onDraw(textureId, vertexBuffer, texCoordBuffer)

        if (!hasBackground) {
            // This returns -1 when the chain was never built.
            return filterChain?.outputTexture ?: -1
        }

        // The background is drawn first. proxyFilter then takes the chain's output as its second
        // input and draws both. The blank overlayFilter is passed as its output filter only when
        // the caller asked for a frame buffer result.
        val watermarkTextureId = watermarkRenderer.drawBackground(
            currentSurfaceTexture,
            textureId,
            vertexBuffer,
            texCoordBuffer
        )

        proxyFilter?.setSecondInputTexture(filterChain?.outputTexture ?: -1)
        proxyFilter?.setOutputFilter(if (drawByFrameBuffer) overlayFilter else null)
        proxyFilter?.onDraw(watermarkTextureId, vertexBuffer, texCoordBuffer)
        return proxyFilter?.getResultTexture() ?: -1

    }

    /**
     * Resets sourceFilter's vertex and texture matrices every frame, then flips, crops and zooms
     * them from the slice. A video flips with isFlip as it is; an image flips with isFlip
     * inverted.
     */
    private fun updateVideoTexture(
        videoTexture: SurfaceTexture?,
        currentTime: Long
    ): Boolean {
        var wasVideo = false
        val videoSlice = videoSlice
        if (videoSlice != null) {
            Matrix.setIdentityM(sourceFilter?.vertexMatrix2, 0)
            Matrix.setIdentityM(sourceFilter?.textureMatrix2, 0)
            if (videoSlice.isVideo) {
                wasVideo = true
                FlipMatrix.flipMatrix(
                    sourceFilter?.vertexMatrix2,
                    videoSlice.isMirror,
                    videoSlice.isFlip
                )
                // updateTexImage latches the newest video frame, and getTransformMatrix writes its
                // transform into textureMatrix2. A failure is logged, and the frame draws with the
                // identity texture matrix set above.
                try {
                    videoTexture?.updateTexImage()
                    videoTexture?.getTransformMatrix(sourceFilter?.textureMatrix2)
                } catch (e: Exception) {
                    Logger.instance.e(e, "error while updateTexImage")
                }
            } else {
                FlipMatrix.flipMatrix(
                    sourceFilter?.vertexMatrix2,
                    videoSlice.isMirror,
                    !videoSlice.isFlip
                )
            }

            // When the crop reaches outside the source, the whole 0 to 1 rectangle is sampled. The
            // crop then shows through the extra scale and translation from updateKeyframeParams
            // instead.
            if (!videoSlice.isCropOutOfBounds) {
                sourceFilter?.applyCropTransform(-videoSlice.rotation, videoSlice.cropRectF)
            } else {
                sourceFilter?.applyCropTransform(-videoSlice.rotation, RectF(0f, 0f, 1f, 1f))
            }

            //更新时间
            zoomController.setGlMatrix(sourceFilter?.textureMatrix2)
            zoomController.currentTimeUs = currentTime
        }
        return wasVideo
    }

    /**
     * Without a slice, the distance field and the stroke are cleared. With one, the field is
     * rebuilt from the source bitmap, except that no bitmap is passed while sourceFilter reports
     * isFlipped. setVideoSlice sets isFlipped from isVideo.
     */
    private fun updateCutout() {
        val videoSlice = videoSlice
        if (videoSlice == null) {
            cutoutFilter?.updateSdf(null, null, -1f, -1f)
            cutoutRenderer?.updateStroke(null, cutoutFilter?.hasSdf ?: false)
        } else {
            if (cutoutFilter != null) {
                cutoutFilter!!.updateSdf(
                    if (sourceFilter?.isFlipped == true) null else sourceFilter?.speedFilter?.bitmap,
                    videoSlice.cutoutStroke,
                    videoSlice.cropWidth,
                    videoSlice.cropHeight
                )
            }
            // The outline filter draws the stroke only as far as the cutout filter reports having
            // a distance field.
            cutoutRenderer?.updateStroke(videoSlice.cutoutStroke, cutoutFilter?.hasSdf ?: false)
        }
    }

    fun setSourceBitmap(bitmap: Bitmap?) {
        sourceFilter?.setBitmap(bitmap)
    }

    fun setBackgroundBitmap(bitmap: Bitmap?) {
        watermarkRenderer.setBackgroundBitmap(bitmap)
    }

    /**
     * Both buffers are direct and in native byte order, at 4 bytes per float, as GL vertex arrays
     * need. Their position is rewound to 0 after put, so drawing reads from the first value.
     */
    private fun createBuffers() {
        vertexBuffer = ByteBuffer.allocateDirect(FilterGroup2.getCubeVertices().size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterGroup2.getCubeVertices())
        vertexBuffer?.position(0)


        texCoordBuffer =
            ByteBuffer.allocateDirect(TextureCoordinates.DEFAULT.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(TextureCoordinates.DEFAULT)
        texCoordBuffer?.position(0)

    }

    //创建仅用滤镜
    private fun createCutoutFilter(): CutoutStrokeFilter {
        // The cutout filter draws into the ping-pong frame buffers shared through the constructor.
        val filter = CutoutStrokeFilter(singleTrackOtherProxyFrameBuffers)
        filter.release()
        return filter
    }

    /**
     * cutoutFilter, proxyFilter and overlayFilter are never added to filterChain, so each is freed
     * here alongside the chain.
     */
    fun release() {
        filterChain?.destroy()
        watermarkRenderer.release()
        proxyFilter?.destroy()
        cutoutFilter?.destroy()
        overlayFilter.release()
        effectFilter?.release()
    }

    /**
     * Must run before drawFrame; until then every filter field is null, the null-checked calls
     * skip them, and drawFrame returns -1. Filters join filterChain in drawing order, from
     * sourceFilter first to opacityFilter last, so that order fixes which step sees which result.
     */
    fun initialize() {
        textureId = GpuUtils.createTextureID(false)
        createBuffers()
        watermarkRenderer.initialize()
        proxyFilter = OutputPassFilter()
        proxyFilter?.release()
        filterChain = FilterGroup2()

        sourceFilter = DualModeBitmapFilter()
        filterChain?.addFilter(sourceFilter)
        cutoutRenderer = OutlineFilter()
        filterChain?.addFilter(cutoutRenderer)
        cutoutFilter = createCutoutFilter()
        // sourceFilter's after-draw hook passes its frame buffer to drawCutoutCallback. That way
        // the outline filter reads this frame's distance field when it draws next in the chain.
        sourceFilter?.setAfterDrawListener { inputFrameBufferId: Int ->
            drawCutoutCallback(
                this,
                inputFrameBufferId
            )
        }

        val watermarkFilter = WatermarkFilter()
        mirrorFilter = watermarkFilter
        gpuBaseFilter = CallbackFilter()

        filterChain?.addFilter(watermarkFilter)
        filterChain?.addFilter(gpuBaseFilter)
        filterSwitcher = FilterEffect()
        // The switcher starts with a plain CallbackFilter until updateFilter installs the chosen
        // filter.
        filterSwitcher?.setCurrentFilter(CallbackFilter())
        filterChain?.addFilter(filterSwitcher)

        customParamHelper = EditorImageCustomParamFilterHelper()
        customParamHelper?.addFiltersTo(filterChain!!)

        blurFilter = BlurEffect()
        blurFilter!!.accept(filterChain!!)
        effectFilter = EffectRenderer(
            !watermarkRenderManager.showWatermark,
            singleTrackOtherProxyFrameBuffers
        )
        effectFilter!!.renderFilters(filterChain, vertexBuffer, texCoordBuffer)
        borderFilter = BorderFilter()
        filterChain?.addFilter(borderFilter)

        contentFilter = AspectRatioFilter()
        filterChain?.addFilter(contentFilter)

        effectFilter?.addFilters(filterChain)
        stickerFilter = StickerFilter()
        stickerFilter?.addTo(filterChain)
        opacityFilter = AlphaFilter()
        filterChain?.addFilter(opacityFilter)
        filterChain?.release()
    }

    /**
     * Stores the size for drawFrame and hands it to each sized component. aspectRatio is width
     * over height: 1080 by 1920 gives 0.5625.
     */
    fun onOutputSizeChanged(width: Int, height: Int) {
        containerWidth = width
        containerHeight = height
        filterChain?.onOutputSizeChanged(width, height)
        effectFilter?.setOutputSize(width, height)
        watermarkRenderer.onOutputSizeChanged(width, height)
        proxyFilter?.onOutputSizeChanged(width, height)
        aspectRatio = width / height.toFloat()
        cutoutFilter?.onOutputSizeChanged(width, height)
        blurFilter?.setSize(width, height)
        stickerFilter?.onOutputSizeChanged(width, height)
    }

    /**
     * With no slice, the id falls back to 0, the intensity to 1 and the adjustments to null.
     */
    private fun loadFilterParams() {
        filterId = videoSlice?.filterId ?: 0
        filterIntensity = (videoSlice?.filterIntensity ?: 1f)
        filterAdjusts = videoSlice?.filterAdjustArray
    }

    /**
     * After a new filter is installed, appliedIntensity is set to NaN. NaN is unequal to every
     * float, so the intensity is always pushed into the fresh filter. Only a LutFilter takes an
     * intensity. An id the manager lacks installs null. Filter id 0 only resets the tracking
     * values.
     */
    private fun updateFilter() {
        if (filterId == 0) {
            currentFilterId = 0
            appliedIntensity = 1.0f
        } else {
            if (currentFilterId != filterId) {
                currentFilterId = filterId
                val filterModel = FilterManager.getInstance().getFilterById(
                    filterId
                )
                filterSwitcher?.setCurrentFilter(filterModel?.createGPUImageFilter())
                appliedIntensity = Float.NaN
            }
            if (filterIntensity != appliedIntensity) {
                val filter = filterSwitcher?.currentFilter
                if (filter is LutFilter) {
                    filter.setIntensity(filterIntensity)
                }
                appliedIntensity = filterIntensity
            }
        }
    }

    /**
     * Example for a crop outside the bounds: a crop of width 0.5 and height 0.25 centred at (0.4,
     * 0.5) multiplies backgroundScale by min(2, 4) = 2. translationX gains (0.5 - 0.4) / 0.5 =
     * 0.2, and translationY gains 0 / 0.25 = 0.
     */
    private fun updateKeyframeParams(timeUs: Long) {
        //计算关键帧动画参数
         videoSlice?.let {
             it.calKeyframeParams(timeUs)
             backgroundScale = it.backgroundScale
             translationX = it.translationX
             translationY = it.translationY
             if (it.isCropOutOfBounds) {
                 //缩放到裁剪材料所需要的比例
                 backgroundScale *= Math.min(
                     1f / it.cropRectF.width(),
                     1f / it.cropRectF.height()
                 )
                 //平移到裁剪材料的中心点
                 val cutoutCenterTranslationX: Float = 0.5f - it.cropRectF.centerX()
                 val cutoutCenterTranslationY: Float = 0.5f - it.cropRectF.centerY()
                 translationX += cutoutCenterTranslationX / it.cropRectF.width()
                 translationY += cutoutCenterTranslationY / it.cropRectF.height()
             }
         }


    }

    /**
     * Binds the slice and sets the zoom animation over its start and speed-adjusted duration. The
     * scale and translation worked out here come from the slice's base values; drawFrame
     * recomputes them from keyframes each frame.
     */
    fun setVideoSlice(videoSlice: VideoSlice) {
        this.videoSlice = videoSlice
        sourceFilter?.setFlipped(videoSlice.isVideo)

        zoomController.setParams(
            videoSlice.zoomParams,
            videoSlice.startTimeUs,
            videoSlice.durationUsWithSpeed, true
        )
        cropScale = VideoSliceUtils2.getContentAspectRatio(videoSlice, true)
        if (videoSlice.isCropOutOfBounds) {
            backgroundScale = videoSlice.backgroundScale

            // Only scale mode 1 enlarges the content to fill the crop. With the crop 0.5 by 0.25,
            // that is a factor of min(2, 4) = 2.
            if (videoSlice.getBackgroundScaleMode() == 1) {
                backgroundScale *= Math.min(
                    1f / videoSlice.cropRectF.width(),
                    1f / videoSlice.cropRectF.height()
                )
            }
            val cutoutCenterTranslationX = 0.5f - videoSlice.cropRectF.centerX()
            val cutoutCenterTranslationY = 0.5f - videoSlice.cropRectF.centerY()
            translationX =
                videoSlice.translationX + cutoutCenterTranslationX / videoSlice.cropRectF.width()
            translationY =
                videoSlice.translationY + cutoutCenterTranslationY / videoSlice.cropRectF.height()
        } else {
            backgroundScale = videoSlice.backgroundScale
            translationX = videoSlice.translationX
            translationY = videoSlice.translationY
        }
        // The background renderer gets the same slice, so its drawing matches this one.
        watermarkRenderer.setVideoSlice(videoSlice)
    }

    fun clearStickers() {
        stickerFilter?.clear()
    }

    fun setStickerState(showType: Short, progress: Float) {
        stickerFilter?.setShowType(showType)
        stickerFilter?.setProgress(progress)
    }

    /**
     * Within bounds, the content is sized to the crop. Outside them, it is sized to the whole
     * content, because the full texture is sampled (see updateVideoTexture). The Y translation and
     * the rotation are passed negated, and sizes are rounded to whole pixels.
     */
    private fun applyContentTransform() {
        val videoSlice = videoSlice
        if (videoSlice != null) {
            val width: Float
            val height: Float
            if (!videoSlice.isCropOutOfBounds) {
                width = videoSlice.getCropWidth()
                height = videoSlice.getCropHeight()
            } else {
                width = videoSlice.getContentWidth()
                height = videoSlice.getContentHeight()
            }
            contentFilter?.setTranslationAndRotation(
                translationX,
                -translationY,
                -videoSlice.getRenderRotation()
            )
            contentFilter?.setScaleFill(
                backgroundScale,
                videoSlice.getBackgroundScaleMode() == 1
            )
            contentFilter?.setViewSize(MathUtil.round(width), MathUtil.round(height))
            borderFilter?.setSourceSize(width, height)
            watermarkRenderer.setBackgroundInfo(background)
            // updateBorder runs after setSourceSize, so getScale reflects the new size before the
            // content filter reads it as its border width.
            borderFilter?.updateBorder()
            contentFilter?.setBorderWidth(borderFilter?.getScale() ?: 0f)
        }
    }

    /**
     * When the premium flag is false or null, a paid slice or a paid filter disables the callback
     * filter and the watermark filter. The watermark filter is first given the crop aspect ratio,
     * the watermark texture and the flip state. In every other case both are enabled.
     */
    private fun updateVisibility() {
        val videoSlice = videoSlice
        if (watermarkRenderManager.getPremium() != true && videoSlice != null &&
            (videoSlice.price > 0.0 || videoSlice.filterPrice > 0.0)
        ) {
            gpuBaseFilter?.setEnabled(false)
            mirrorFilter?.let {
                it.setEnabled(false)
                it.setWaterMark(
                    videoSlice.cropWidth / videoSlice.cropHeight,
                    watermarkRenderManager.loadWatermarkTexture(), videoSlice.isMirror,
                    videoSlice.isFlip
                )
            }
        } else {
            mirrorFilter?.setEnabled(true)
            gpuBaseFilter?.setEnabled(true)
        }
    }

    fun setZoomTimeRange(startTimeUs: Long, durationUs: Long) {
        zoomController.setTimeRange(startTimeUs, durationUs)
    }

    fun setZoomType(zoomType: Byte) {
        zoomController.setZoomType(zoomType)
    }

    //计算并且应用filter选项
    private fun applyFilterOptions() {
        filterSwitcher?.setEnabled(filterId == 0)
        customParamHelper?.applyFilterAdjusts(filterAdjusts)
    }

    fun setOutputEnabled(outputEnabled: Boolean) {
        this.outputEnabled = outputEnabled
    }

    companion object {

        /**
         * Runs inside sourceFilter's draw with that draw's result. The cutout filter computes the
         * distance field from it. The outline filter is then pointed at the cutout's output
         * texture, or at -1 when there is no cutout filter.
         */
        private fun drawCutoutCallback(
            vSliceRenderer: VideoSliceRenderer,
            oesTextureId: Int
        ) {
            //处理sdf
            if (vSliceRenderer.cutoutFilter != null) {
                vSliceRenderer.cutoutFilter!!.onDraw(
                    oesTextureId,
                    vSliceRenderer.vertexBuffer, vSliceRenderer.texCoordBuffer
                )
            }

            //获取sdf采样结果
            if (vSliceRenderer.cutoutRenderer != null) {
                vSliceRenderer.cutoutRenderer!!.setSdfTextureId(
                    vSliceRenderer.cutoutFilter?.outputTexture ?: -1
                )
            }

        }
    }
}
