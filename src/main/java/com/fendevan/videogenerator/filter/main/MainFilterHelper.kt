/*
 * Renders one video or image slice through a GPU filter chain and returns the id of the texture
 * that holds the result. init() builds the chain once, and onOutputSizeChanged() passes the canvas
 * size to every stage. setVideoSlice() binds the slice and seeds its scale and translation. Each
 * drawFrame() then reads the slice, including keyframes at the given time, into the filters, draws
 * the chain, and lays that output over a background pass when a background is visible. The
 * videoSlice, translation and backgroundScale fields are written by setVideoSlice and
 * updateKeyframes and read by updateTransform, so these steps must run in drawFrame's order.
 */
package com.fendevan.videogenerator.filter.main

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.Matrix
import app.filter.BlurController
import app.filter4.FilterHolder
import app.filter4.LookupTableFilter
import app.gl.FramebufferHolder
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.gpu.GroupFilter
import app.layerfilter.PassThroughFilter
import rounding.roundFloatToInt
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.AlphaFilter
import com.fendevan.videogenerator.filter.BorderFilter
import com.fendevan.videogenerator.filter.EditorImageCustomParamFilterHelper
import com.fendevan.videogenerator.filter.EditorImageWaterMarkFilter
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.videogenerator.filter.ImageVideoFilter
import com.fendevan.videogenerator.filter.TransformFilter2
import com.fendevan.videogenerator.filter.background.EditorBackgroundFilterHelper
import com.fendevan.videogenerator.filter.cutoutstroke.CutoutStrokeOutlineFilter
import com.fendevan.videogenerator.filter.cutoutstroke.EditorAlphaSdfFilterGroup
import com.fendevan.videogenerator.filter.fx.EditorImageFxFilterHelper
import com.fendevan.videogenerator.gles.util.GpuUtils
import app.media2.SliceHelper
import app.media2.TextureEffectAnimator
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import videoeffect.motion.MotionEffectController
import logging.Logger
import watermark.WatermarkManager
import transform.TransformUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.min

/**
 * The watermark manager decides watermark, export and alpha-channel behaviour. The frame buffer
 * manager is shared with the cutout stroke group and the fx helper.
 */
class MainFilterHelper(
    private val watermarkRenderManager: WatermarkManager,
    private val singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl
) {

    /**
     * Created in init() and used as the source texture for image slices. Video slices use the
     * texture id passed to drawFrame instead.
     */
    private var outputTextureId = -1
    /**
     * lastFilterId and lastIntensity cache what is already applied to adjustFilter, so a filter is
     * only rebuilt when the id changes. NaN in lastIntensity forces the intensity to be pushed
     * again, because NaN compares unequal to every float.
     */
    private var lastFilterId = 0
    private var lastIntensity = 1f
    private var filterIntensity = 1f
    private var timeController = TextureEffectAnimator()
    private var aspectScale = 1f
    private var outputAspect = 1f
    /**
     * Seeded in setVideoSlice, recomputed every frame in updateKeyframes, and consumed by
     * updateTransform.
     */
    private var backgroundScale = 1f
    private var background = BackgroundInfo()
    private var translationX = 0f
    private var translationY = 0f
    private val backgroundFilterHelper = EditorBackgroundFilterHelper(watermarkRenderManager)
    /**
     * Given to secondaryFilter only when drawFrame is asked to draw by frame buffer; otherwise
     * that filter receives null.
     */
    private val frameBufferFilter = FramebufferHolder()
    private var secondaryFilter: PassThroughFilter? = null
    private var borderFilter: BorderFilter? = null
    private var blurFilter: BlurController? = null
    private var opacityFilter: AlphaFilter? = null
    /**
     * Stays -1 until onOutputSizeChanged runs, and drawFrame forwards the size to the slice only
     * when both values are positive.
     */
    private var containerWidth = -1
    private var containerHeight = -1
    private var previewMode = false

    private var videoSlice: VideoSlice? = null

    /**
     * Built once in init() and shared by the chain, the cutout SDF group, the fx helper, the
     * background helper and secondaryFilter.
     */
    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null

    private var filterChain: FilterChain? = null
    private var sourceFilter: ImageVideoFilter? = null
    private var cutoutStrokeFilter: EditorAlphaSdfFilterGroup? = null
    private var cutoutStrokeRenderer: CutoutStrokeOutlineFilter? = null
    private var watermarkFilter: EditorImageWaterMarkFilter? = null
    private var overlayFilter: GroupFilter? = null
    private var adjustFilter: FilterHolder? = null
    private var customParamHelper: EditorImageCustomParamFilterHelper? = null
    private var transformFilter: TransformFilter2? = null
    private var fxFilterHelper: EditorImageFxFilterHelper? = null
    private var styleFilter: MotionEffectController? = null

    /**
     * Refreshed from the slice on each frame by updateFilterParams; 0 means no colour filter.
     */
    private var filterId = 0
    private var filterAdjusts: ArrayList<FilterAdjust>? = null

    /**
     * A filter id of 0 marks the adjust holder as ignored. The adjust list is forwarded even when
     * it is null.
     */
    private fun updateFilterSettings() {
        adjustFilter?.ignored = filterId == 0
        customParamHelper?.setFilterAdjusts(filterAdjusts)
    }

    /**
     * Direct buffers take 4 bytes per float in native byte order so GL can read them. position(0)
     * rewinds the buffer after put() has moved it to the end.
     */
    private fun initBuffers() {
        vertexBuffer = ByteBuffer
            .allocateDirect(FilterChain.vertexCoordinates().size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterChain.vertexCoordinates())
        vertexBuffer?.position(0)

        textureBuffer = ByteBuffer
            .allocateDirect(EditorTextureUtil.textureCoordinates.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(EditorTextureUtil.textureCoordinates)
        textureBuffer?.position(0)
    }

    /**
     * ifNeedInit() runs right away so the group is set up before the source filter's draw callback
     * first uses it.
     */
    private fun createCutoutStrokeGroup(): EditorAlphaSdfFilterGroup {
        return EditorAlphaSdfFilterGroup(singleTrackOtherProxyFrameBuffers).apply { ifNeedInit() }
    }

    /**
     * The watermark is shown only if the manager doesn't report it disabled (anything but true
     * counts), a slice is bound, and the slice or its filter has a price above 0. The aspect
     * passed is the crop width over the crop height, for example 1920/1080 ≈ 1.78.
     */
    private fun updateWatermark() {
        val info = videoSlice
        if (watermarkRenderManager.isWatermarkDisabled() != true &&
            info != null &&
            (info.getPrice() > 0 || info.getFilterPrice() > 0)
        ) {
            overlayFilter?.ignored = false
            watermarkFilter?.apply {
                ignored = false
                setWatermarkTransform(
                    info.getCropWidth() / info.getCropHeight(),
                    watermarkRenderManager.getWatermark(),
                    info.isMirror(),
                    info.isFlip()
                )
            }
        } else {
            watermarkFilter?.ignored = true
            overlayFilter?.ignored = true
        }
    }

    /**
     * Content size is the crop size unless the crop runs outside the content, in which case the
     * full content size is used. Y translation and render rotation are negated before they reach
     * the transform filter.
     */
    private fun updateTransform() {
        val info = videoSlice ?: return

        val width: Float
        val height: Float
        if (!info.isCropOutOfBounds()) {
            width = info.getCropWidth()
            height = info.getCropHeight()
        } else {
            width = info.getContentWidth()
            height = info.getContentHeight()
        }

        transformFilter?.setTranslationAndRotation(translationX, -translationY, -info.getRenderRotation())
        transformFilter?.setScale(
            backgroundScale, info.getBackgroundScaleMode() == 1
        )
        transformFilter?.setContentSize(roundFloatToInt(width), roundFloatToInt((height)))
        borderFilter?.setSourceSize(width, height)

        backgroundFilterHelper.setBackgroundInfo(background)
        // The border must be updated before its scale is read just below. Without a border filter
        // the scale falls back to 0.
        borderFilter?.updateBorder()

        transformFilter?.setBorderScale(borderFilter?.getScale() ?: 0f)
    }

    /**
     * With no slice, the stroke is cleared using null data and -1 sizes. A video source never
     * passes a bitmap, so only image slices supply pixels to the SDF group.
     */
    private fun updateCutoutStroke() {
        val info = videoSlice
        if (info == null) {
            cutoutStrokeFilter?.updateStroke(null, null, -1f, -1f)
            cutoutStrokeRenderer?.setStroke(null, cutoutStrokeFilter?.isBitmapReady() == true)
            return
        }
        cutoutStrokeFilter?.updateStroke(
            if (sourceFilter?.isUseVideo() == true) {
                null
            } else {
                sourceFilter?.getImageSource()?.bitmap
            },
            info.getCutoutStroke(),
            info.getCropWidth(),
            info.getCropHeight()
        )
        cutoutStrokeRenderer?.setStroke(
            info.getCutoutStroke(),
            cutoutStrokeFilter?.isBitmapReady() == true
        )
    }

    /**
     * Without a slice the defaults are filter 0, intensity 1 and null adjusts.
     */
    private fun updateFilterParams() {
        val info = videoSlice
        filterId = info?.getFilterId() ?: 0
        filterIntensity = info?.getFilterIntensity() ?: 1f
        filterAdjusts =
            info?.getFilterAdjustArray()
    }

    /**
     * Evaluates the slice's keyframes at the given time and overwrites scale and translation,
     * replacing the values seeded in setVideoSlice.
     */
    private fun updateKeyframes(presentationTimeUs: Long) {
        videoSlice?.let {
            it.calKeyframeParams(presentationTimeUs)
            backgroundScale = it.getBackgroundScale()

            translationX = it.getTranslationX()
            translationY = it.getTranslationY()
            if (it.isCropOutOfBounds()) {
                // 如果包含了裁剪框外的内容，背景和内容的缩放和平移会有些不同
                backgroundScale *= min(
                    1f / it.getCropRectF().width(),
                    1f / it.getCropRectF().height()
                )
                val horizontalOffset: Float = (0.5f - it.getCropRectF().centerX())
                val verticalOffset: Float = (0.5f - it.getCropRectF().centerY())
                // The offset is measured in crop units. For a crop centred at x 0.3 and 0.5 wide,
                // (0.5 - 0.3) / 0.5 adds 0.4 to translationX.
                translationX += horizontalOffset / it.getCropRectF().width()
                translationY += verticalOffset / it.getCropRectF().height()
            }
        }
    }

    /**
     * A GPU filter is created only when the id changes, and only a LookupTableFilter receives the
     * intensity. Resetting lastFilterId to 0 when no filter is chosen means picking the same id
     * again later rebuilds that filter.
     */
    private fun updateFilterSelection() {
        if (filterId != 0) {
            if (lastFilterId != filterId) {
                val filter = FilterManager.getInstance().getFilterById(filterId)
                val nextFilter = filter?.createGPUImageFilter()
                lastFilterId = filterId
                adjustFilter?.setFilter(nextFilter)
                lastIntensity = Float.NaN
            }
            if (filterIntensity != lastIntensity) {
                val nextFilter = adjustFilter?.getFilter()
                if (nextFilter is LookupTableFilter) {
                    nextFilter.setIntensity(filterIntensity)
                }
                lastIntensity = filterIntensity
            }
        } else {
            lastFilterId = 0
            lastIntensity = 1f
        }
    }

    /**
     * Both matrices start from identity on each frame, so mirror and flip don't pile up over
     * frames.
     */
    private fun updateSourceFrame(
        currentSurfaceTexture: SurfaceTexture?,
        presentationTimeUs: Long
    ) {
        videoSlice?.let { slice ->
            Matrix.setIdentityM(sourceFilter?.vertexMatrix, 0)
            Matrix.setIdentityM(sourceFilter?.textureMatrix, 0)

            if (slice.isVideo()) {
                TransformUtil.applyMirrorFlip(
                    sourceFilter?.vertexMatrix, slice.isMirror(), slice.isFlip()
                )
                try {
                    // updateTexImage() latches the newest decoded frame, and its transform then
                    // fills the source texture matrix. Exceptions are logged rather than rethrown,
                    // so the frame still draws.
                    currentSurfaceTexture?.updateTexImage()
                    currentSurfaceTexture?.getTransformMatrix(sourceFilter?.textureMatrix)
                } catch (e: Exception) {
                    Logger.e(e, "error while updateTexImage")
                }
            } else {
                // for images the flip flag is inverted
                TransformUtil.applyMirrorFlip(
                    sourceFilter?.vertexMatrix, slice.isMirror(), !slice.isFlip()
                )
            }

            // When the crop stays within the content, the source is cropped directly. Otherwise
            // the whole unit rect is kept, and position comes from translation and scale.
            if (!slice.isCropOutOfBounds()) {
                sourceFilter?.applyCropTransform(
                    -slice.getRotation(),
                    slice.getCropRectF()
                )
            } else {
                // 当视频裁剪框超出内容范围时, 不裁剪源数据，更新位置和旋转到矩阵中
                sourceFilter?.applyCropTransform(
                    -slice.getRotation(),
                    RectF(
                        0f,
                        0f,
                        1f,
                        1f
                    )
                )
            }

            timeController.setPlaybackTime(presentationTimeUs)
        }
    }

    /**
     * Tears down the chain, background, secondary pass, SDF group, frame buffer and fx helper. The
     * instance needs init() again before it can draw.
     */
    fun release() {
        filterChain?.destroy()
        backgroundFilterHelper.destroy()
        secondaryFilter?.destroy()
        cutoutStrokeFilter?.destroy()
        frameBufferFilter.release()
        fxFilterHelper?.dispose()
    }

    fun getTimeController(): TextureEffectAnimator {
        return timeController
    }

    /**
     * Creates the output texture and buffers, then fills the chain in this sequence: source, blur,
     * stroke outline, watermark, overlay, colour filter, custom params, border, fx group setup,
     * transform, fx filters, style and alpha. ifNeedInit() runs last, once the chain is complete.
     */
    fun init() {
        outputTextureId = GpuUtils.createTextureID(false)
        initBuffers()

        backgroundFilterHelper.init()
        secondaryFilter = PassThroughFilter()
            .apply { this.ifNeedInit() }

        filterChain = FilterChain()

        sourceFilter = ImageVideoFilter().also { filterChain?.addFilter(it) }

        blurFilter = BlurController().apply { addFiltersTo(filterChain) }

        cutoutStrokeRenderer = CutoutStrokeOutlineFilter().also {
            filterChain?.addFilter(it)
        }

        cutoutStrokeFilter = createCutoutStrokeGroup()

        // After the source draws, its texture feeds the SDF group, and the resulting texture goes
        // to the outline renderer (-1 if there is none).
        sourceFilter?.setOnDrawCompleteInGroup {
            cutoutStrokeFilter?.onDraw(it, vertexBuffer, textureBuffer)
            cutoutStrokeRenderer?.setSdfTextureId(cutoutStrokeFilter?.getDrawTextureId() ?: -1)
        }

        watermarkFilter = EditorImageWaterMarkFilter()
        overlayFilter = GroupFilter()
        filterChain?.addFilter(watermarkFilter)
        filterChain?.addFilter(overlayFilter)

        adjustFilter = FilterHolder().apply {
            setFilter(GPUImageFilter())
        }
        filterChain?.addFilter(adjustFilter)
        customParamHelper = EditorImageCustomParamFilterHelper().apply {
            addFiltersTo(filterChain)
        }
        borderFilter = BorderFilter().also {
            filterChain?.addFilter(it)
        }

        // The helper is told whether this is a preview, meaning the manager is not exporting.
        fxFilterHelper =
            EditorImageFxFilterHelper(!watermarkRenderManager.isExporting(), singleTrackOtherProxyFrameBuffers).apply {
                applyToEditorFilterGroup(filterChain, vertexBuffer, textureBuffer)
            }

        transformFilter = TransformFilter2().also {
            filterChain?.addFilter(it)
        }

        // append fx filters
        fxFilterHelper?.addFiltersTo(filterChain)

        // append style filter
        styleFilter = MotionEffectController().also {
            it.attachToPipeline(filterChain)
        }

        opacityFilter = AlphaFilter().also {
            filterChain?.addFilter(it)
        }

        filterChain?.ifNeedInit()
    }

    /**
     * Type -1 never shows. Any type other than 0 always shows. Type 0 shows when its colour has
     * alpha above 0, or when the colour is transparent during an export with the alpha channel
     * enabled. For example, type 0 with colour 0x00FFFFFF is hidden in preview.
     */
    fun isBackgroundVisible(): Boolean {
        return background.getType() != -1 &&
                (background.getType() != 0 ||
                        (background.getType() == 0 &&
                                Color.alpha(background.getColor()) > 0) ||
                        (background.isBackgroundColorTransparent() &&
                                watermarkRenderManager.isExporting() &&
                                watermarkRenderManager.isAlphaChannelEnabled()))
    }

    /**
     * Returns the id of the texture holding the finished frame, or -1 when nothing was produced.
     * The update steps run in a fixed order, because later steps read fields that earlier ones
     * set.
     */
    fun drawFrame(
        currentSurfaceTexture: SurfaceTexture?,
        currentTextureId: Int,
        drawByFrameBuffer: Boolean,
        timeUs: Long
    ): Int {
        if (containerWidth > 0 && containerHeight > 0) {
            videoSlice?.setContainerSize(containerWidth, containerHeight)
        }

        background = videoSlice?.getBackground() ?: BackgroundInfo()

        updateWatermark()

        // update keyframe parameter for slice
        updateKeyframes(timeUs)

        // update blur
        blurFilter?.applyBlurInfo(videoSlice?.getBlurInfo())
        borderFilter?.setBorder(
            videoSlice?.getBorderColor() ?: 0,
            videoSlice?.getBorderWidth() ?: 0f
        )

        // update filter adjustment params
        updateFilterParams()
        updateFilterSettings()

        // An id unknown to FilterManager is reset to 0, and the slice's id and price are cleared.
        // updateWatermark has already run with the old price, so the watermark change shows on the
        // next frame.
        val tmpFilter = FilterManager.getInstance().getFilterById(filterId)
        if (tmpFilter == null) {
            filterId = 0
            videoSlice?.setFilterIdAndPrice(
                0,
                0.0
            )
        }

        // update filter selection and intensity
        updateFilterSelection()

        // update slice frame
        updateSourceFrame(currentSurfaceTexture, timeUs)

        // update transform and ratio
        updateTransform()

        // update cutout stroke
        updateCutoutStroke()

        // Effect time is relative to the slice start; for example, 5,000,000 µs with a start of
        // 2,000,000 gives 3,000,000. The aspect falls back to 1/1 without a slice.
        fxFilterHelper?.updateEffect(
            videoSlice?.getEffectSlices(),
            timeUs - (videoSlice?.getStartTimeUs() ?: 0L),
            (videoSlice?.getCropWidth() ?: 1f) / (videoSlice?.getCropHeight() ?: 1f)
        )

        opacityFilter?.setAlpha(videoSlice?.getOpacity() ?: 1f)


        // images are drawn from the texture created in init()
        val textureId = if (videoSlice?.isVideo() == true) currentTextureId else outputTextureId

        val backgroundVisible = isBackgroundVisible()
        // With a background, the chain must render into a frame buffer so that its output texture
        // can be composited.
        if (backgroundVisible) {
            filterChain?.setDrawByFrameBuffer(true)
        } else {
            filterChain?.setDrawByFrameBuffer(drawByFrameBuffer)
        }

        filterChain?.onDraw(textureId, vertexBuffer, textureBuffer)

        return if (!backgroundVisible) {
            filterChain?.getDrawTextureId() ?: -1
        } else {
            // The background pass draws from the same source texture. secondaryFilter then draws
            // that background with the chain's output as the foreground.
            val newTextureId = backgroundFilterHelper.drawBackground(
                currentSurfaceTexture,
                textureId,
                vertexBuffer,
                textureBuffer
            )

            secondaryFilter?.let { filter ->
                filter.setForegroundTextureId(filterChain?.getDrawTextureId() ?: -1)
                filter.setFrameBufferHolder(
                    if (drawByFrameBuffer) {
                        frameBufferFilter
                    } else {
                        null
                    }
                )
                filter.onDraw(newTextureId, vertexBuffer, textureBuffer)
                // This return exits drawFrame itself. The -1 below is reached only when
                // secondaryFilter is null.
                return filter.getDrawTextureId()
            }
            -1
        }
    }

    /**
     * Resets the style controller's state without removing it from the chain.
     */
    fun releaseStyleFilter() {
        styleFilter?.reset()
    }

    fun setBackgroundImage(bitmap: Bitmap?) {
        backgroundFilterHelper.setBitmap(bitmap)
    }

    fun setPreviewMode(enabled: Boolean) {
        previewMode = enabled
    }

    fun setSourceBitmap(bitmap: Bitmap?) {
        sourceFilter?.setImage(bitmap)
    }

    /**
     * The stored size is pushed to the slice on each drawFrame. outputAspect uses float division,
     * so a height of 0 gives Infinity rather than an exception.
     */
    fun onOutputSizeChanged(width: Int, height: Int) {
        containerWidth = width
        containerHeight = height

        filterChain?.onOutputSizeChanged(width, height)
        fxFilterHelper?.setCanvasSize(width, height)

        backgroundFilterHelper.setOutputSize(width, height)
        secondaryFilter?.onOutputSizeChanged(width, height)
        outputAspect = width.toFloat() / height

        cutoutStrokeFilter?.onOutputSizeChanged(width, height)

        blurFilter?.setSize(width, height)

        styleFilter?.onOutputSizeChanged(width, height)
    }

    /**
     * Sets the motion effect type and then its progress on the style controller.
     */
    fun setStyle(styleType: Short, intensity: Float) {
        styleFilter?.setEffectType(styleType)
        styleFilter?.applyProgress(intensity)
    }

    /**
     * Binds the slice, points the time controller at the source texture matrix, and starts its
     * zoom animation over the slice's speed-adjusted duration.
     */
    fun setVideoSlice(videoSlice: VideoSlice) {
        this.videoSlice = videoSlice

        sourceFilter?.setUseVideo(videoSlice.isVideo())
        timeController.setGlMatrix(sourceFilter?.textureMatrix)
        val zoomType = videoSlice.getZoomType()
        // for videos, zoom types 5 and 6 are swapped
        val currentZoomType: Byte = when {
            zoomType == 6.toByte() && videoSlice.isVideo() -> {
                5.toByte()
            }
            zoomType == 5.toByte() && videoSlice.isVideo() -> {
                6.toByte()
            }
            else -> {
                zoomType
            }
        }
        timeController.setAnimation(
            currentZoomType,
            videoSlice.getStartTimeUs(),
            videoSlice.getDurationUsWithSpeed(),
            true
        )

        // The starting values set below hold only until the first drawFrame, whose keyframe step
        // overwrites them.
        aspectScale = SliceHelper.getAspectScale(videoSlice, true)

        if (videoSlice.isCropOutOfBounds()) {
            backgroundScale = videoSlice.getBackgroundScale()

            // Only scale mode 1 zooms the background to cover the crop. For a crop 0.25 wide and
            // 0.5 tall, the factor is min(4, 2) = 2.
            if (videoSlice.getBackgroundScaleMode() == 1) {
                backgroundScale *= min(
                    1f / videoSlice.getCropRectF().width(),
                    1f / videoSlice.getCropRectF().height()
                )
            }

            val horizontalOffset: Float = (0.5f - videoSlice.getCropRectF().centerX())
            val verticalOffset: Float = (0.5f - videoSlice.getCropRectF().centerY())

            // Shifts the content so the crop centre lands at the middle. For example, a crop
            // centred at x 0.75 and 0.5 wide gives (0.5 - 0.75) / 0.5 = -0.5.
            translationX =
                videoSlice.getTranslationX() + horizontalOffset / videoSlice.getCropRectF()
                    .width()
            translationY =
                videoSlice.getTranslationY() + verticalOffset / videoSlice.getCropRectF().height()
        } else {
            backgroundScale = videoSlice.getBackgroundScale()
            translationX = videoSlice.getTranslationX()
            translationY = videoSlice.getTranslationY()
        }

        backgroundFilterHelper.setVideoSlice(videoSlice)
    }
}
