/*
 * Configures and runs the GPU pipeline for one video slice. init builds renderChain, a single
 * FilterGroup2 on the main buffers, plus side groups on the effect buffers. The side groups draw
 * from before- or after-draw listeners and feed their output textures into chain stages.
 * setOutputSize then passes the size to the chain, the side groups and the helpers. For each
 * frame, render pushes the slice's state into every stage, drawFrame draws the input texture
 * through the chain and returns its output, and release frees the GL objects.
 */
package app.video.gl

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix
import animation3.AnimationPosition
import animation3.AnimationRenderer
import app.blur.BlurEffect
import app.effect2.EffectRenderer
import app.graphics.FlipMatrix
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import app.video.watermark.WatermarkRenderManager
import com.fendevan.core.filter.AddStyleColorState
import com.fendevan.videogenerator.filter.AlphaFilter
import com.fendevan.videogenerator.filter.BorderFilter
import com.fendevan.core.filter.CapScaleFilter
import com.fendevan.core.filter.ChromaKeyFilter
import com.fendevan.core.filter.DualModeBitmapFilter
import com.fendevan.core.filter.EditorImageCustomParamFilterHelper
import com.fendevan.core.filter.FilterManager
import com.fendevan.core.filter.FilterPublishState
import com.fendevan.core.filter.MaskFilter
import com.fendevan.core.filter.MaskFrameFilter
import com.fendevan.core.filter.MaskGlFilter
import com.fendevan.core.filter.TextureCropFilter
import com.fendevan.core.filter.ThemeHelper
import com.fendevan.core.filter.WatermarkFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.ShadowsType
import com.fendevan.data.bean.VideoSlice
import effect.shadow.CutoutSdfFilter
import effect.shadow.ShadowFilter
import effect.shadow.ShadowTransforms
import filter.FilterEffect
import filter.LutFilter
import gpu.mosaic.MosaicFilterGroup
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.abs
import logging.Logger
import blendfilter.MagnifierFilterGroup
import stroke.CutoutStrokeFilter
import stroke.OutlineFilter

/**
 * 负责把单个 [VideoSlice] 应用的所有 GPU 效果串起来：
 *  - 颜色调整、贴纸蒙版、抠图 SDF、镜头变换等。
 *  - 通过 [FilterGroup2] 管线逐级渲染。
 */
class VideoSliceRenderer(
    private val proxyFrameBuffers: PingPongFrameBuffers,  // 主渲染缓冲区
    private val otherProxyFrameBuffers: PingPongFrameBuffers,  // 效果专用缓冲区
    private val watermarkManager: WatermarkRenderManager  // 水印控制器
) {

    private var surfaceTexture: SurfaceTexture? = null  // 视频解码纹理
    /**
     * storeFilter sets this from the slice on every render, and applyFilter reads it. render
     * zeroes it when FilterManager has no such filter.
     */
    private var filterId: Int = 0  // 滤镜模板 ID
    private var filterIntensity: Float = 0f  // 滤镜强度
    private var filterAdjustArray: java.util.ArrayList<FilterAdjust>? = null  // 参数调整列表
    /**
     * Read by applyFilter, where true gives filterStage the same isEnabled value as filter id 0.
     * Also read by applyTransforms, where true sends a transparent colour and zero strength to
     * chroma key and spill.
     */
    private var effectsDisabled: Boolean = false  // 特效是否禁用

    //region 渲染效果组件
    private var blurFilter: BlurEffect? = null  // 模糊效果
    private var opacityFilter: AlphaFilter? = null  // 不透明度控制
    private var shadowRenderer: ShadowFilter? = null  // 阴影渲染器
    private var shadowMaskFilter: AddStyleColorState? = null  // 阴影蒙版
    private var shadowPassFilter: CutoutSdfFilter? = null  // 阴影 SDF 处理

    private var mosaicRenderer: MosaicFilterGroup? = null  // 马赛克渲染器
    private var frameMaskFilter: MaskFilter? = null  // 遮罩过滤器


    //region 渲染管线组件
    private var vertexBuffer: FloatBuffer? = null  // 顶点缓冲区
    private var texCoordBuffer: FloatBuffer? = null  // 纹理坐标缓冲区
    private var renderChain: FilterGroup2? = null  // 渲染过滤器组
    private var videoFilter: DualModeBitmapFilter? = null  // 视频纹理过滤器

    //region 抠图组件
    private var cutoutRenderer: CutoutStrokeFilter? = null  // 抠图边框
    private var cutoutStrokeRenderer: OutlineFilter? = null  // 抠图描边

    //region 水印组件
    private var maskFilter: WatermarkFilter? = null  // 水印过滤器
    private var secondaryFilter: CallbackFilter? = null  // 辅助回调过滤器


    //region 贴纸与滤镜
    private var filterStage: FilterEffect? = null  // 滤镜阶段
    private var stickerMaskFilter: MaskFrameFilter? = null  // 贴纸蒙版
    private var chromaKeyFilter: ChromaKeyFilter? = null  // 色度键过滤器
    private var chromaSpillFilter: ThemeHelper? = null  // 色度溢出处理

    //region 滤镜参数调整
    private var paramHelper: EditorImageCustomParamFilterHelper? = null  // 参数调整助手
    private var effectsRenderer: EffectRenderer? = null  // 特效渲染器

    //region 位置与裁剪控制
    private var transformRenderer: MaskGlFilter? = null  // 几何变换渲染器
    private var positionRenderer: AnimationRenderer? = null  // 动画位置渲染器
    private var borderFilter: BorderFilter? = null  // 边框过滤器
    private var mosaicMaskFilter: MaskFilter? = null  // 裁剪蒙版
    private var resizeFilter: CapScaleFilter? = null  // 缩放裁剪

    private var stencilFilter: TextureCropFilter? = null  // 模板过滤器
    private var magnifierRenderer: MagnifierFilterGroup? = null  // 放大渲染器

    // 状态缓存
    private var appliedFilterId: Int = 0  // 已应用的滤镜ID
    private var proxyTextureId: Int = -1  // 代理纹理ID
    /**
     * Together with appliedFilterId this caches what the filter stage currently holds. applyFilter
     * rebuilds the filter only when the id changes, and pushes intensity only when it differs. The
     * starting values 0 and 1 match what applyFilter sets when there is no filter.
     */
    private var appliedIntensity: Float = 1f  // 已应用的强度
    /**
     * Column-major 4x4 matrix, reset to identity and rebuilt in every applyTransforms call.
     */
    private val transformMatrix = FloatArray(16)  // 变换矩阵缓存
    /**
     * width / height from setOutputSize. Vertical translations in applyTransforms are divided by
     * it, and it stays 1 until a size is set.
     */
    private var aspectRatio: Float = 1f  // 宽高比
    private var outputWidth: Int = -1  // 目标宽度
    private var outputHeight: Int = -1  // 目标高度


    /**
     * The one AnimationPosition instance that positionRenderer's provider returns on every
     * request.
     */
    private val positionState = AnimationPosition()

    // 单独创建、需要同步尺寸并释放的过滤器组
    private val allFilters = ArrayList<FilterGroup2>()

    private var secondaryTextureId: Int = -1

    // 描边过滤器
    private val frameStrokeFilter = FilterPublishState()

    // 直通过滤器
    private val passthroughFilter = CallbackFilter()


    /**
     *  根据类型决定 是否显示贴纸蒙版
     */
    private fun updateMaskState(
        videoSlice: VideoSlice
    ) {
        // The true branch needs all three conditions: representationType 1, an SVG mask present,
        // and a stroke with both non-zero width and non-zero colour. Failing any one leads to the
        // else branch. Every stage toggle in this class follows the same pattern: isEnabled
        // becomes false on the branch that configures the stage and true on the branch that does
        // not.
        if (videoSlice.representationType == 1 &&
            videoSlice.mask?.maskSVGInfo !== null &&
            !(videoSlice.frameStrokeInfo.strokeWidth == 0f || videoSlice.frameStrokeInfo.strokeColor == 0)
        ) {
            stickerMaskFilter?.isEnabled = false
            stickerMaskFilter?.updateMaskTransform(
                videoSlice.cropWidth / videoSlice.cropHeight,
                videoSlice,
                videoSlice.isMirror,
                videoSlice.isFlip
            )
        } else {
            stickerMaskFilter?.isEnabled = true
        }

    }

    /**
     * 根据是否付费显示隐藏水印
     */
    private fun updatePriceState(videoSlice: VideoSlice) {
        // premium != true also treats a null premium flag as not premium. A priced slice or priced
        // filter then gets the watermark set with its crop aspect and flip flags.
        if (watermarkManager.premium != true && (videoSlice.price > 0 || videoSlice.filterPrice > 0)) {
            secondaryFilter?.isEnabled = false
            maskFilter?.apply {
                isEnabled = false
                setWaterMark(
                    videoSlice.cropWidth / videoSlice.cropHeight,
                    watermarkManager.loadWatermarkTexture(),
                    videoSlice.isMirror,
                    videoSlice.isFlip
                )
            }
        } else {
            maskFilter?.isEnabled = true
            secondaryFilter?.isEnabled = true
        }
    }

    private fun updateTransform(videoSlice: VideoSlice) {
        // Only a video slice without usable freeze time takes frames from the SurfaceTexture. A
        // video with freeze time takes the image branch.
        val isVideoFilter = videoSlice.isVideo && !videoSlice.isFreezeTimeUsAvailable
        videoFilter?.isFlipped = isVideoFilter
        // Both matrices are reset every frame, because the flips, rotation and crop below are
        // applied on top of whatever they hold.
        Matrix.setIdentityM(videoFilter?.vertexMatrix2, 0)
        Matrix.setIdentityM(videoFilter?.textureMatrix2, 0)
        if (isVideoFilter) {
            //先对视频进行镜像翻转，然后在对其进行裁剪操作，最后在做旋转操作。
            FlipMatrix.flipMatrix(videoFilter?.vertexMatrix2, videoSlice.isMirror, videoSlice.isFlip)
            try {
                // updateTexImage latches the newest decoded frame, and getTransformMatrix then
                // replaces the identity texture matrix with that frame's transform. A failure is
                // logged, and rendering goes on with whatever matrices were already set.
                surfaceTexture?.updateTexImage()
                surfaceTexture?.getTransformMatrix(videoFilter?.textureMatrix2)
            } catch (throwable: Exception) {
                Logger.instance.e(throwable, "error while updateTexImage")
            }
        } else {
            //先对图片进行镜像翻转，然后在对其进行裁剪操作，最后在做旋转操作。
            if (videoSlice.type == 10000) {
                FlipMatrix.flipMatrix(videoFilter?.vertexMatrix2, videoSlice.isMirror, videoSlice.isFlip)
            } else {
                //上下镜像翻转操作需要取反
                FlipMatrix.flipMatrix(videoFilter?.vertexMatrix2, videoSlice.isMirror, !videoSlice.isFlip)
            }
        }
        // Translating, rotating and translating back turns the texture coordinates about the
        // texture centre (0.5, 0.5) instead of the corner (0, 0).
        Matrix.translateM(videoFilter?.textureMatrix2, 0, 0.5f, 0.5f, 0f)
        Matrix.rotateM(videoFilter?.textureMatrix2, 0, videoSlice.rotation, 0f, 0f, 1f)
        Matrix.translateM(videoFilter?.textureMatrix2, 0, -0.5f, -0.5f, 0f)
        // A crop flagged out of bounds is replaced by the full 0..1 rectangle. Either way the crop
        // receives the negated rotation.
        if (!videoSlice.isCropOutOfBounds) {
            videoFilter?.applyCropTransform(-videoSlice.rotation, videoSlice.cropRectF)
        } else {
            videoFilter?.applyCropTransform(-videoSlice.rotation, RectF(0f, 0f, 1f, 1f))
        }
    }

    private fun applyFilter(filterId: Int, filterIntensity: Float, filterAdjustArray: java.util.ArrayList<FilterAdjust>?) {
        // isEnabled is true when there is no filter or when effects are disabled. With effects
        // disabled and a non-zero id, the bookkeeping below still runs and the filter is still
        // installed.
        filterStage?.isEnabled = filterId == 0 || effectsDisabled
        if (filterId != 0) {
            if (appliedFilterId != filterId) {
                val filterWrapper = FilterManager.getInstance().getFilterById(filterId)
                // An id that FilterManager does not know, or whose wrapper yields no GPU filter,
                // installs the shared passthrough filter instead. The id is still recorded as
                // applied.
                val newFilter = filterWrapper?.createGPUImageFilter() ?: passthroughFilter
                appliedFilterId = filterId
                filterStage?.currentFilter = newFilter
                // NaN never compares equal, so the check below always pushes the intensity into a
                // newly built filter. Switching from filter 5 to 7 at 0.8 sets NaN here, 0.8 !=
                // NaN is true, and the new filter receives 0.8.
                appliedIntensity = Float.NaN
            }
            if (appliedIntensity != filterIntensity) {
                val currentFilter = filterStage?.currentFilter
                // Only a LutFilter takes the intensity; for other filter types the value is just
                // recorded.
                if (currentFilter is LutFilter) {
                    currentFilter.intensity = filterIntensity
                }
                appliedIntensity = filterIntensity
            }
        } else {
            appliedFilterId = 0
            appliedIntensity = 1.0f
            filterStage?.currentFilter = passthroughFilter
        }
        // Adjustments are pushed on every call, whether or not a filter is set, and a null list is
        // passed on as it is.
        paramHelper?.applyFilterAdjusts(filterAdjustArray)
    }

    private fun buildSvgMask(videoSlice: VideoSlice): Mask? {
        // Only types 4001 and 4002 take SVG content from the slice. Every other type, and null or
        // blank content, returns null, so applyTransforms falls back to the slice's own mask.
        val svg = when (videoSlice.type) {
            4001 -> videoSlice.magnifier?.maskSVGContent
            4002 -> videoSlice.mosaic?.mask?.svgContent
            else -> null
        }
        if (svg.isNullOrBlank()) {
            return null
        }
        return Mask().apply {
            type = 5001
            customSVGContent = svg
            radius = 1.0f
            scaleX = videoSlice.scaleX
            scaleY = videoSlice.scaleY
        }
    }

    private fun createBuffers() {
        // Direct buffers in native byte order with 4 bytes per float, as GL vertex attribute
        // pointers expect.
        vertexBuffer = ByteBuffer.allocateDirect(FilterGroup2.CUBE.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterGroup2.CUBE)
        // put leaves the position at the end; rewinding to 0 lets GL read from the first
        // coordinate.
        vertexBuffer?.position(0)
        texCoordBuffer = ByteBuffer.allocateDirect(TextureCoordinates.coords.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(TextureCoordinates.coords)
        texCoordBuffer?.position(0)
    }

    private fun createFrameRenderer(): CutoutStrokeFilter {
        // These side groups draw into the effect buffers, not the main chain's. Adding them to
        // allFilters is what makes setOutputSize resize them and release destroy them.
        return CutoutStrokeFilter(otherProxyFrameBuffers).apply {
            init()
            allFilters.add(this)
        }
    }

    private fun createWatermarkRenderer(outputWidth: Int, outputHeight: Int): CutoutSdfFilter {
        // Sized at once with the fields' current values, which are -1 until setOutputSize runs.
        // setOutputSize resizes it again through allFilters.
        return CutoutSdfFilter(otherProxyFrameBuffers).apply {
            init()
            onOutputSizeChanged(outputWidth, outputHeight)
            allFilters.add(this)
        }
    }

    private fun createStickerRenderer(): MagnifierFilterGroup {
        return MagnifierFilterGroup(otherProxyFrameBuffers).apply {
            init()
            prepareGroups()
            allFilters.add(this)
        }
    }

    private fun createTextures() {
        // 创建蒙版过滤器
        val maskGroup = MaskFilter(otherProxyFrameBuffers)
        allFilters.add(maskGroup)
        mosaicMaskFilter = maskGroup
        maskGroup.init()

        // 创建蒙版贴纸纹理
        proxyTextureId = GpuUtils.createTextureID(false)

        // Both mask groups are created after renderChain.init. The listeners that use them read
        // the fields at draw time, so the groups only need to exist before the first frame.
        val frameMaskGroup = MaskFilter(otherProxyFrameBuffers)
        allFilters.add(frameMaskGroup)
        frameMaskFilter = frameMaskGroup
        frameMaskGroup.init()

        // Input texture for frameMaskFilter in frameStrokeFilter's listener. proxyTextureId plays
        // the same role for mosaicMaskFilter in transformRenderer's listener.
        secondaryTextureId = GpuUtils.createTextureID(false)
    }

    private fun createMosaicRenderer(): MosaicFilterGroup {
        return MosaicFilterGroup(otherProxyFrameBuffers).apply {
            init()
            allFilters.add(this)
        }
    }

    private fun applyTransforms(videoSlice: VideoSlice) {
        // Slice size after its own scale. The border, cap inset, frame and mask updates below all
        // use these scaled values.
        val cropW = videoSlice.cropWidth * videoSlice.scaleX
        val cropH = videoSlice.cropHeight * videoSlice.scaleY

        borderFilter?.setBorder(videoSlice.borderColor, videoSlice.borderWidth)
        borderFilter?.setSourceSize(cropW, cropH)
        borderFilter?.updateBorder()

        // Half the border scale per side, or nothing when the border filter is ignored. The sums
        // below add it twice, once for each side.
        val borderOffset = if (borderFilter?.isIgnored!!) 0f else (borderFilter?.getScale() ?: 0f) / 2
        val paddingW = borderOffset
        val paddingH = borderOffset

        resizeFilter?.updateCapInset(cropW, cropH, videoSlice.scaleX, videoSlice.scaleY, videoSlice.resizeCapInset)
        transformRenderer?.setFrameSizeAndPadding(cropW, cropH, paddingW + paddingW, paddingH + paddingH)

        val containerAspect = outputWidth.toFloat() / outputHeight
        val cropAspect = videoSlice.cropWidth / videoSlice.cropHeight
        // Example: an output of 1080x1920 gives containerAspect 0.5625. A 1000x1000 crop at scale
        // 1 has aspect 1, so both conditions hold, and with no border baseScale = backgroundScale
        // * scaleY.
        val baseScale = if (containerAspect < cropW / cropH) {
            if (cropAspect > containerAspect) {
                videoSlice.backgroundScale * videoSlice.scaleY * (paddingH + paddingH + cropH) / cropH
            } else {
                videoSlice.backgroundScale * videoSlice.scaleY / cropAspect * containerAspect * (paddingH + paddingH + cropH) / cropH
            }
        } else {
            if (cropAspect > containerAspect) {
                videoSlice.backgroundScale * videoSlice.scaleX * cropAspect / containerAspect * (paddingW + paddingW + cropW) / cropW
            } else {
                videoSlice.backgroundScale * videoSlice.scaleX * (paddingW + paddingW + cropW) / cropW
            }
        }

        Matrix.setIdentityM(transformMatrix, 0)

        // Walks up the parent chain and applies each ancestor's rotation and scale about that
        // ancestor's centre. The walk stops at the top of the chain, or if it reaches the slice
        // itself.
        var current = videoSlice.parent
        while (current != null && current != videoSlice) {
            // Normalised 0..1 centres become -1..1 offsets, so a centre of 0.75 gives 0.5. Y is
            // negated and divided by aspectRatio.
            val translateX = 2f * (current!!.componentNormalizedCenterX - 0.5f)
            val translateY = -(2f * (current!!.componentNormalizedCenterY - 0.5f)) / aspectRatio
            Matrix.translateM(transformMatrix, 0, translateX, translateY, 0f)
            Matrix.rotateM(transformMatrix, 0, -current!!.componentRotateDegree, 0f, 0f, 1f)
            Matrix.scaleM(transformMatrix, 0, current!!.componentScale, current!!.componentScale, 1f)
            Matrix.translateM(transformMatrix, 0, -translateX, -translateY, 0f)
            current = current!!.parent
        }

        // The animation's scale multiplies the base scale, and its translation is scaled by the
        // result. With no positionRenderer, the defaults 1 and 0 leave the slice's own values.
        val finalScale = baseScale * (positionRenderer?.scale ?: 1f)
        val translateX = videoSlice.translationX + finalScale * (positionRenderer?.translateX ?: 0f)
        val translateY = -(videoSlice.translationY - finalScale * (positionRenderer?.translateY ?: 0f)) / aspectRatio
        Matrix.translateM(transformMatrix, 0, 2f * translateX, 2f * translateY, 0f)
        Matrix.scaleM(transformMatrix, 0, finalScale, finalScale, 1f)

        // An anchor more than 0.001 from 0 on either axis makes the slice rotate about the anchor
        // by the animation rotation alone. Otherwise it rotates by -(renderRotation - animation
        // rotation), so 30 and 10 give -20 degrees.
        if (abs(positionRenderer?.anchorX ?: 0f) > 0.001f || abs(positionRenderer?.anchorY ?: 0f) > 0.001f) {
            val anchorX = positionRenderer?.anchorX!!
            val anchorY = positionRenderer?.anchorY!!
            Matrix.translateM(transformMatrix, 0, anchorX, anchorY, 0f)
            Matrix.rotateM(transformMatrix, 0, positionRenderer?.rotation ?: 0f, 0f, 0f, 1f)
            Matrix.translateM(transformMatrix, 0, -anchorX, -anchorY, 0f)
        } else {
            Matrix.rotateM(
                transformMatrix,
                0,
                -(videoSlice.renderRotation - (positionRenderer?.rotation ?: 0f)),
                0f,
                0f,
                1f
            )
        }

        transformRenderer?.setTransformMatrix(transformMatrix)
        transformRenderer?.setTextureAlpha(1f)

        // Slice opacity times animation alpha: 0.8 with an animated alpha of 0.5 gives 0.4.
        opacityFilter?.setAlpha(videoSlice.opacity * (positionRenderer?.alpha ?: 1f))

        // When chroma is off or effects are disabled, a transparent key colour with zero strength
        // is sent rather than leaving the previous values in place.
        if (videoSlice.isChromaEnable && !effectsDisabled) {
            chromaKeyFilter?.updateChromaKey(videoSlice.chromaColor, videoSlice.chromaIntensity)
            chromaSpillFilter?.updateSpill(videoSlice.chromaColor, videoSlice.chromaSpill)
        } else {
            chromaKeyFilter?.updateChromaKey(Color.TRANSPARENT, 0f)
            chromaSpillFilter?.updateSpill(Color.TRANSPARENT, 0f)
        }

        val frameSvgInfo = videoSlice.frameSVGInfo
        // A frame SVG is wrapped in a Mask of type 5001 with the frame mask's scale, and drawn at
        // the scaled crop size with zero offsets and rotation.
        if (frameSvgInfo != null) {
            frameStrokeFilter.isEnabled = false
            val frameMask = Mask().apply {
                type = 5001
                maskSVGInfo = frameSvgInfo
                radius = 1.0f
                scaleX = videoSlice.frameMask.scaleX
                scaleY = videoSlice.frameMask.scaleY
            }
            frameMaskFilter?.updateMask(frameMask, cropW, cropH, cropW, cropH, 0f, 0f, 0f, 0f, 0f)
        } else {
            frameStrokeFilter.isEnabled = true
        }

        // SVG 蒙版优先于片段自身的蒙版
        val mask = buildSvgMask(videoSlice) ?: videoSlice.mask
        // Without any mask, transformRenderer gets type 0, zero geometry and false flags.
        if (mask != null) {
            mosaicMaskFilter?.updateMask(mask, cropW, cropH, cropW, cropH, 0f, 0f, 0f, 0f, 0f)
            transformRenderer?.updateMask(
                mask.type,
                mask.centerX,
                mask.centerY,
                mask.rotation,
                mask.radius,
                mask.gradualRadius,
                mask.isForward,
                true
            )
        } else {
            transformRenderer?.updateMask(0, 0f, 0f, 0f, 0f, 0f, false, false)
        }
    }

    private fun storeFilter(templateId: Int, intensity: Float, adjustments: java.util.ArrayList<FilterAdjust>?) {
        filterId = templateId
        filterIntensity = intensity
        filterAdjustArray = adjustments
    }

    /**
     *  渲染入口
     */
    fun render(videoSlice: VideoSlice?, timeUs: Long) {
        // A null slice leaves every stage as the previous render set it.
        if (videoSlice == null) return

        updatePriceState(videoSlice)
        updateMaskState(videoSlice)
        // Until setOutputSize has supplied positive values, the slice keeps its previous container
        // size.
        if (outputWidth > 0 && outputHeight > 0) {
            videoSlice.setContainerSize(outputWidth, outputHeight)
        }

        blurFilter?.setBlurInfo(videoSlice.blurInfo)
        // The animation is evaluated at the time since the slice start, over the slice duration.
        // At timeUs 3500000 for a slice from 3000000 to 5000000, that is 500000 of 2000000. This
        // must come before applyTransforms, which reads positionRenderer's scale, translation,
        // rotation and alpha.
        positionRenderer?.update(
            videoSlice.animationParameters,
            timeUs - videoSlice.startTimeUs,
            videoSlice.endTimeUs - videoSlice.startTimeUs,
            videoSlice.renderRotation
        )

        // Also sets videoFilter.isFlipped, which the cutout and shadow updates further down use to
        // choose between the cutout bitmap and null.
        updateTransform(videoSlice)
        storeFilter(videoSlice.filterId, videoSlice.filterIntensity, videoSlice.filterAdjustArray)
        // An id that FilterManager cannot resolve is reset to 0 and passed back to the slice as
        // setFilterIdAndPrice(0, 0.0), so applyFilter then takes its no-filter branch.
        val resolvedFilter = FilterManager.getInstance().getFilterById(filterId)
        if (resolvedFilter == null) {
            filterId = 0
            videoSlice.setFilterIdAndPrice(0, 0.0)
        }

        applyFilter(filterId, filterIntensity, filterAdjustArray)
        applyTransforms(videoSlice)
        effectsRenderer?.updateEffects(
            videoSlice.effectSlices,
            timeUs - videoSlice.startTimeUs,
            videoSlice.cropWidth / videoSlice.cropHeight
        )
        // When isFlipped is true (a video without freeze time), no bitmap is passed. Otherwise the
        // bitmap held by videoFilter's speedFilter is used.
        cutoutRenderer?.updateSdf(
            if (videoFilter != null && videoFilter!!.isFlipped) null else videoFilter?.speedFilter?.bitmap,
            videoSlice.cutoutStroke,
            videoSlice.contentWidth,
            videoSlice.contentHeight
        )
        cutoutStrokeRenderer?.updateStroke(videoSlice.cutoutStroke, cutoutRenderer?.hasSdf ?: false)

        // Any shadow type other than NONE configures all three shadow stages. The SDF pass gets
        // the same bitmap choice as the cutout.
        if (videoSlice.shadowsAttributes.type != ShadowsType.NONE.ordinal) {
            shadowPassFilter?.isEnabled = false
            shadowMaskFilter?.isEnabled = false
            shadowRenderer?.isEnabled = false
            shadowPassFilter?.updateMask(
                if (videoFilter != null && videoFilter!!.isFlipped) null else videoFilter?.speedFilter?.bitmap,
                videoSlice.cropWidth,
                videoSlice.cropHeight
            )
            shadowRenderer?.setAttributes(videoSlice.shadowsAttributes)
            ShadowTransforms.applyBaseScale(shadowMaskFilter)
            ShadowTransforms.applyShadowOffset(shadowMaskFilter, videoSlice.shadowsAttributes)
        } else {
            shadowPassFilter?.isEnabled = true
            shadowMaskFilter?.isEnabled = true
            shadowRenderer?.isEnabled = true
        }

        // Uses the transformMatrix that applyTransforms built earlier in this call, so it must
        // stay after that call.
        magnifierRenderer?.updateMagnifier(
            videoSlice.magnifier,
            videoSlice.componentNormalizedCenterX,
            videoSlice.componentNormalizedCenterY,
            transformMatrix,
            videoSlice.cropWidth * videoSlice.scaleX,
            videoSlice.cropHeight * videoSlice.scaleY,
            videoSlice.backgroundScale
        )
        mosaicRenderer?.setMosaic(videoSlice.mosaic)
    }

    fun release() {
        // Destroys the chain and every side group, then deletes both textures from createTextures.
        // renderChain is not in allFilters, so it is destroyed on its own.
        renderChain?.destroy()
        for (filter in allFilters) {
            filter.destroy()
        }
        GLES20.glDeleteTextures(1, intArrayOf(proxyTextureId), 0)
        GLES20.glDeleteTextures(1, intArrayOf(secondaryTextureId), 0)
        effectsRenderer?.release()
    }

    fun init() {
        createBuffers()
        allFilters.clear()
        // Clearing allFilters first keeps a repeated init from holding on to groups from the
        // previous build. Stages are added to renderChain in the order of the calls below.
        renderChain = FilterGroup2(proxyFrameBuffers).apply {
            setSkipDisabled(true)
        }
        videoFilter = DualModeBitmapFilter().also {
            renderChain?.addFilter(it)
        }
        cutoutStrokeRenderer = OutlineFilter().also {
            renderChain?.addFilter(it)
        }
        cutoutRenderer = createFrameRenderer()
        // After videoFilter draws, the cutout group renders from the crop stencil texture, and its
        // output becomes the outline stage's SDF texture.
        videoFilter?.setAfterDrawListener { cropStencilTextureId: Int ->
            cutoutRenderer?.onDraw(cropStencilTextureId, vertexBuffer, texCoordBuffer)
            cutoutStrokeRenderer?.setSdfTextureId(cutoutRenderer?.outputTexture ?: -1)
        }
        stencilFilter = TextureCropFilter()

        // 遮罩
        shadowMaskFilter = AddStyleColorState().also {
            renderChain?.addFilter(it)
        }

        // 阴影
        shadowRenderer = ShadowFilter().also {
            renderChain?.addFilter(it)
        }

        // 阴影 SDF
        shadowPassFilter = createWatermarkRenderer(outputWidth, outputHeight)

        // Before the shadow mask stage draws, the SDF pass renders the incoming texture and its
        // output becomes the shadow renderer's texture. If the pass is absent, -1 is passed
        // instead.
        shadowMaskFilter?.setBeforeDrawListener { videoTexture: Int ->
            shadowPassFilter?.onDraw(videoTexture, vertexBuffer, texCoordBuffer)
            shadowRenderer?.setTextureId(shadowPassFilter?.outputTexture ?: -1)
        }

        maskFilter = WatermarkFilter()
        secondaryFilter = CallbackFilter().also { renderChain?.addFilter(it) }

        renderChain?.addFilter(maskFilter)
        stickerMaskFilter = MaskFrameFilter().also { renderChain?.addFilter(it) }
        chromaKeyFilter = ChromaKeyFilter().also { renderChain?.addFilter(it) }
        chromaSpillFilter = ThemeHelper().also { renderChain?.addFilter(it) }
        filterStage = FilterEffect().also {
            // Starts with a plain CallbackFilter until applyFilter installs a real filter or the
            // passthrough.
            it.currentFilter = CallbackFilter()
            renderChain?.addFilter(it)
        }

        paramHelper = EditorImageCustomParamFilterHelper()
        paramHelper?.addFiltersTo(renderChain)

        blurFilter = BlurEffect()
        blurFilter!!.accept(renderChain)


        // Before the frame stroke draws, frameMaskFilter renders from secondaryTextureId, and its
        // output becomes the stroke's mask texture.
        frameStrokeFilter.setBeforeDrawListener { _: Int ->
            frameMaskFilter?.onDraw(secondaryTextureId, vertexBuffer, texCoordBuffer)
            frameStrokeFilter.setMaskTextureId(frameMaskFilter?.outputTexture ?: -1)
        }

        renderChain?.addFilter(frameStrokeFilter)

        positionRenderer = AnimationRenderer().also {
            // The provider always returns the same positionState instance.
            it.setCurrentPosition(object : AnimationRenderer.PositionProvider {
                override fun getCurrentPosition(): AnimationPosition {
                    return positionState
                }
            })
        }

        positionRenderer?.attachFilters(renderChain)
        resizeFilter = CapScaleFilter().also { renderChain?.addFilter(it) }
        effectsRenderer = EffectRenderer(!watermarkManager.showWatermark, otherProxyFrameBuffers)
        effectsRenderer?.renderFilters(renderChain, vertexBuffer, texCoordBuffer)
        borderFilter = BorderFilter().also { renderChain?.addFilter(it) }
        transformRenderer = MaskGlFilter().also {
            it.setBeforeDrawListener { _: Int ->
                // 先绘制蒙版纹理，再交给变换渲染器使用
                mosaicMaskFilter?.onDraw(proxyTextureId, vertexBuffer, texCoordBuffer)
                transformRenderer?.setMaskTextureId(mosaicMaskFilter?.outputTexture ?: -1)
            }
            renderChain?.addFilter(it)
        }

        effectsRenderer?.addFilters(renderChain)

        magnifierRenderer = createStickerRenderer().also {
            it.attachFiltersTo(renderChain)
        }

        mosaicRenderer = createMosaicRenderer().also {
            it.attachTo(renderChain)
        }

        opacityFilter = AlphaFilter().also {
            renderChain?.addFilter(it)
        }

        // The chain is initialised after all stages are added. createTextures runs afterwards and
        // creates the mask groups that the listeners read at draw time.
        renderChain?.init()
        createTextures()
    }

    fun drawFrame(inputTexture: Int, useFrameBuffer: Boolean, compositionTexture: Int): Int {
        // The composition texture goes to the magnifier and mosaic groups, while inputTexture runs
        // through the chain. The result is the chain's output texture, or -1 before init.
        magnifierRenderer?.setTextureId(compositionTexture)
        mosaicRenderer?.setInputTexture(compositionTexture)
        renderChain?.setDrawByFrameBuffer(useFrameBuffer)
        renderChain?.onDraw(inputTexture, vertexBuffer, texCoordBuffer)
        return renderChain?.outputTexture ?: -1
    }

    fun pauseEffects() {
        // Clears the cutout and shadow SDF caches, resets the magnifier and destroys the effects
        // renderer.
        cutoutRenderer?.clearSdfCache()
        shadowPassFilter?.clearCache()
        magnifierRenderer?.resetMagnifier()
        effectsRenderer?.destroy()
    }

    fun setEffectsDisabled(disabled: Boolean) {
        this.effectsDisabled = disabled
    }

    fun setCutoutBitmap(bitmap: Bitmap?) {
        videoFilter?.setBitmap(bitmap)
    }

    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        // applyTransforms also reads this for vertical offsets, so the next render uses the new
        // ratio.
        aspectRatio = width.toFloat() / height
        effectsRenderer?.setOutputSize(width, height)
        renderChain?.onOutputSizeChanged(width, height)
        positionRenderer?.setOutputSize(width.toFloat(), height.toFloat())
        blurFilter?.setSize(width, height)
        // Side groups are not part of renderChain, so each one is resized here as well.
        for (filter in allFilters) {
            filter.onOutputSizeChanged(width, height)
        }
    }

    fun setSurfaceTexture(surfaceTexture: SurfaceTexture?) {
        this.surfaceTexture = surfaceTexture
    }
}
