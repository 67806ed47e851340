/*
 * Builds one GPU filter chain per instance in init(), then renders a single video or image slice
 * through it each frame. drawSlice copies the slice's settings into the chain's filters and helper
 * groups: watermark, frame stroke, blur, animation, video frame, color filter, transform, effects,
 * shadow, magnifier and mosaic. drawFrame then runs the chain on an input texture and returns the
 * output texture id. Groups that render into their own textures (alpha SDF, shadows, magnifier,
 * mosaic, mask) are kept in filterGroups and driven from draw callbacks on chain filters. Expected
 * call order: init, onOutputSizeChanged, then drawSlice before each drawFrame, and release at the
 * end.
 */
package com.fendevan.videogenerator.filter.sticker

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix as GLMatrix
import animation.presets.AnimationPosition
import animation.presets.AnimationRenderer
import app.filter.BlurController
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.ShadowsType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.AlphaFilter
import com.fendevan.videogenerator.filter.BorderFilter
import com.fendevan.videogenerator.filter.ChromaKeyFilter
import com.fendevan.videogenerator.filter.ChromaSpillFilter
import com.fendevan.videogenerator.filter.ContentInsetFilter
import com.fendevan.videogenerator.filter.CropFilter
import com.fendevan.videogenerator.filter.EditorImageCustomParamFilterHelper
import com.fendevan.videogenerator.filter.EditorImageWaterMarkFilter
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.videogenerator.filter.ImageVideoFilter
import com.fendevan.videogenerator.filter.MaskFilter2
import com.fendevan.videogenerator.filter.MaskGroupFilter
import com.fendevan.videogenerator.filter.ShadowBlendFilter
import com.fendevan.videogenerator.filter.cutoutstroke.CutoutStrokeOutlineFilter
import com.fendevan.videogenerator.filter.cutoutstroke.EditorAlphaSdfFilterGroup
import com.fendevan.videogenerator.filter.fx.EditorImageFxFilterHelper
import com.fendevan.videogenerator.filter.magnifier.EditorImageMagnifierFilterGroup
import com.fendevan.videogenerator.filter.mosaic.EditorImageMosaicFilterGroup
import com.fendevan.videogenerator.filter.shadows.AlphaSdfShadowFilter
import com.fendevan.videogenerator.filter.shadows.EditorShadowsAlphaSdfFilterGroup
import com.fendevan.videogenerator.filter.shadows.ShadowTransforms
import com.fendevan.videogenerator.filter.util.EditorFrameStrokeFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.gpu.GroupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import logging.Logger
import app.filter4.FilterHolder
import app.filter4.LookupTableFilter
import transform.TransformUtil
import watermark.WatermarkManager

/**
 * Builds and drives the filter chain that renders a video or image slice.
 */
class VideoAndImageStickerFilterHelper(
    private val proxyFrameBuffers: FrameBufferManagerImpl,
    private val singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl,
    private val watermarkRenderManager: WatermarkManager
) {

    /**
     * Source of video frames; updateVideoTexture latches a frame from it only when the slice is
     * drawn as video.
     */
    private var surfaceTexture: SurfaceTexture? = null

    /**
     * Copied from the slice by setFilterParams each frame; drawSlice resets it to 0 when
     * FilterManager has no filter for the id.
     */
    private var filterId = 0
    private var filterIntensity = 0f
    private var filterAdjusts: ArrayList<FilterAdjust>? = null
    /**
     * When true, updateFilter hides the content filter group and applySliceTransform turns chroma
     * keying off.
     */
    private var forceIgnored: Boolean = false

    /**
     * Stays -1 until onOutputSizeChanged runs; drawSlice skips setContainerSize while either value
     * is not positive.
     */
    private var outputWidth = -1
    private var outputHeight = -1
    /**
     * Last intensity pushed to a LookupTableFilter. updateFilter sets it to NaN on a filter
     * change, and NaN compares unequal to every value, so the new filter always gets its
     * intensity.
     */
    private var intensity = 1f
    /**
     * Output width divided by height. Vertical offsets are divided by it so that normalized
     * offsets match the horizontal scale in clip space.
     */
    private var aspectRatio = 1f
    /**
     * Rebuilt from identity in every applySliceTransform, then handed to renderFilter and to the
     * magnifier group.
     */
    private val mvpMatrix = FloatArray(16)
    /**
     * Android-side counterpart of mvpMatrix holding the inverse scale and the rotation. Offsets
     * given in screen space are mapped through it so that, after translateM on the already scaled
     * and rotated mvpMatrix, they land at the intended screen position.
     */
    private val transformMatrix = Matrix()

    /**
     * Returned by the PositionProvider given to positionFilter; this class never changes it.
     */
    private val currentPosition = AnimationPosition()
    /**
     * Both buffers are filled once in initBuffers and shared by the chain and every helper group's
     * onDraw.
     */
    private var vertexBuffer: FloatBuffer? = null
    private var texCoordBuffer: FloatBuffer? = null
    /**
     * Groups that draw outside the main chain. Each one gets onOutputSizeChanged and destroy from
     * this class.
     */
    private val filterGroups = ArrayList<FilterChain>()
    /**
     * Stands in when a filter id is 0 or when no GPU filter can be created for it.
     */
    private val emptyFilter = GPUImageFilter()
    private var filterChain: FilterChain? = null
    /**
     * First filter in the chain, fed with the video or image texture; its draw-complete callback
     * drives the alpha SDF group.
     */
    private var transformFilter: ImageVideoFilter? = null
    private var cutoutStrokeOutlineFilter: CutoutStrokeOutlineFilter? = null
    private var imageVideoAlphaSdfFilterGroup: EditorAlphaSdfFilterGroup? = null
    private var cropFilter: CropFilter? = null
    private var shadowBlendFilter: ShadowBlendFilter? = null
    private var alphaSdfShadowFilter: AlphaSdfShadowFilter? = null
    private var shadowsAlphaSdfFilterGroup: EditorShadowsAlphaSdfFilterGroup? = null
    private var waterMarkFilter: EditorImageWaterMarkFilter? = null
    private var passThroughFilter: GroupFilter? = null
    private var contentFilterGroup: FilterHolder? = null
    private var frameStrokeFilter: EditorFrameStrokeFilter? = null
    private var chromaKeyFilter: ChromaKeyFilter? = null
    private var chromaSpillFilter: ChromaSpillFilter? = null
    private var customParamFilterHelper: EditorImageCustomParamFilterHelper? = null
    private var blurController: BlurController? = null
    private var borderFilter: BorderFilter? = null
    private var fxFilterHelper: EditorImageFxFilterHelper? = null
    private var magnifierGroup: EditorImageMagnifierFilterGroup? = null
    private var mosaicGroup: EditorImageMosaicFilterGroup? = null
    private var positionFilter: AnimationRenderer? = null
    private var resizeFilter: ContentInsetFilter? = null
    private var renderFilter: MaskFilter2? = null
    private var maskFilter: MaskGroupFilter? = null
    /**
     * Texture created in initMaskFilter, drawn by maskFilter and deleted in release.
     */
    private var textureId: Int = -1
    private var opacityFilter: AlphaFilter? = null

    /**
     * Id of the filter currently installed in contentFilterGroup, so updateFilter creates a new
     * GPU filter only when the id changes.
     */
    private var appliedFilterId: Int = 0

    fun drawSlice(slice: VideoSlice?, currentTime: Long) {
        // A null slice returns before any filter state is touched, so the previous frame's
        // settings stay in place.
        slice ?: return

        updateWatermark(slice)
        updateFrameStroke(slice)

        // Sizes are only known after onOutputSizeChanged.
        if (outputWidth > 0 && outputHeight > 0) {
            slice.setContainerSize(outputWidth, outputHeight)
        }

        blurController?.applyBlurInfo(slice.blurInfo)
        // Animation time is relative to the slice. For example, a slice spanning 2,000,000 to
        // 5,000,000 us drawn at 3,000,000 gets an elapsed 1,000,000 out of a 3,000,000 duration.
        positionFilter?.update(
            slice.animationParameters,
            currentTime - slice.startTimeUs,
            slice.endTimeUs - slice.startTimeUs,
            slice.renderRotation
        )

        updateVideoTexture(slice)

        setFilterParams(
            slice.filterId,
            slice.filterIntensity,
            slice.filterAdjustArray
        )

        // Fall back to no filter when the filter id can't be resolved
        val filter = FilterManager.getInstance().getFilterById(filterId)
        // Missing filters fall back to id 0, and the slice itself is rewritten with that id and a
        // price of 0.
        if (filter == null) {
            filterId = 0
            slice.setFilterIdAndPrice(filterId, 0.0)
        }
        // Reads the fields rather than the slice, so the fallback to 0 above takes effect here.
        updateFilter(
            filterId,
            filterIntensity,
            filterAdjusts
        )

        // Must run before updateMagnifier below, which reads the mvpMatrix this call rebuilds.
        applySliceTransform(slice)

        fxFilterHelper?.updateEffect(
            slice.effectSlices,
            currentTime - slice.startTimeUs,
            slice.cropWidth / slice.cropHeight
        )

        // Only still images supply a bitmap for the SDF; for video, null is passed.
        imageVideoAlphaSdfFilterGroup?.updateStroke(
            if (transformFilter?.isUseVideo != true) transformFilter?.imageFilter?.bitmap else null,
            slice.cutoutStroke,
            slice.contentWidth,
            slice.contentHeight
        )
        // The outline gets the SDF bitmap's readiness so it can wait until the SDF exists.
        cutoutStrokeOutlineFilter?.setStroke(slice.cutoutStroke, imageVideoAlphaSdfFilterGroup?.isBitmapReady == true)
        // The three shadow filters are switched together; a shadow type equal to NONE's ordinal
        // hides all of them.
        if (slice.shadowsAttributes.type != ShadowsType.NONE.ordinal) {
            shadowsAlphaSdfFilterGroup?.setIgnored(false)
            shadowBlendFilter?.setIgnored(false)
            alphaSdfShadowFilter?.setIgnored(false)
            shadowsAlphaSdfFilterGroup?.updateInputs(
                if (transformFilter?.isUseVideo != true) transformFilter?.imageFilter?.bitmap else null,
                slice.cropWidth,
                slice.cropHeight
            )
            alphaSdfShadowFilter?.updateAttributes(slice.shadowsAttributes)
            // Resetting to the default transform before applying the slice's shadow transform
            // keeps values from a previous frame from carrying over.
            ShadowTransforms.applyDefaultTransform(shadowBlendFilter)
            ShadowTransforms.applyShadowTransform(shadowBlendFilter, slice.shadowsAttributes)
        } else {
            shadowsAlphaSdfFilterGroup?.setIgnored(true)
            shadowBlendFilter?.setIgnored(true)
            alphaSdfShadowFilter?.setIgnored(true)
        }

        // Gets the matrix and scaled crop size produced by applySliceTransform for this same slice
        // and frame.
        magnifierGroup?.updateMagnifier(
            slice.magnifier,
            slice.componentNormalizedCenterX,
            slice.componentNormalizedCenterY,
            mvpMatrix,
            slice.cropWidth * slice.scaleX,
            slice.cropHeight * slice.scaleY,
            slice.backgroundScale
        )
        // Every filter has been configured by now; the actual draw happens in drawFrame.
        mosaicGroup?.applyMosaic(slice.mosaic)
    }

    fun setSurfaceTexture(surfaceTexture: SurfaceTexture?) {
        this.surfaceTexture = surfaceTexture
    }

    /**
     * Stores the values only; updateFilter applies them.
     */
    private fun setFilterParams(
        filterId: Int,
        filterIntensity: Float,
        filterAdjusts: ArrayList<FilterAdjust>?
    ) {
        this.filterId = filterId
        this.filterIntensity = filterIntensity
        this.filterAdjusts = filterAdjusts
    }

    private fun updateWatermark(slice: VideoSlice) {
        // Paid slice or paid filter: draw the watermark unless the manager turns it off
        if (watermarkRenderManager.isWatermarkRemoved() != true && (slice.price > 0.0 || slice.filterPrice > 0.0)) {
            // The pass-through group and the watermark filter are always switched together.
            passThroughFilter?.setIgnored(false)
            waterMarkFilter?.apply {
                setIgnored(false)
                // The watermark follows the crop's aspect ratio and the slice's mirror and flip.
                setWatermarkTransform(
                    slice.cropWidth / slice.cropHeight,
                    watermarkRenderManager.getWatermark(), slice.isMirror, slice.isFlip
                )
            }
        } else {
            waterMarkFilter?.setIgnored(true)
            passThroughFilter?.setIgnored(true)
        }
    }

    private fun updateFrameStroke(slice: VideoSlice) {
        val maskSVG = slice.mask?.maskSVGInfo
        // representation type 1: image
        if (slice.representationType == 1 &&
            maskSVG != null && slice.frameStrokeInfo.strokeWidth != 0f && slice.frameStrokeInfo.strokeColor != 0
        ) {
            frameStrokeFilter?.setIgnored(false)
            // 同步MASK 的 mirror 和 flip
            frameStrokeFilter?.updateMaskTransform(
                slice.cropWidth / slice.cropHeight, slice, slice.isMirror, slice.isFlip
            )
        } else {
            frameStrokeFilter?.setIgnored(true)
        }
    }

    /**
     * Example: on the first frame with id 12 and intensity 0.8, a GPU filter is created, intensity
     * becomes NaN, and 0.8 is then pushed. Later frames with the same values do no GPU filter
     * work.
     */
    private fun updateFilter(
        filterId: Int,
        filterIntensity: Float,
        filterAdjusts: ArrayList<FilterAdjust>?
    ) {
        // With forceIgnored, the group is skipped but still gets the filter for the id, so
        // clearing the flag needs no rebuild.
        contentFilterGroup?.setIgnored(filterId == 0 || forceIgnored)
        if (filterId != 0) {
            if (appliedFilterId != filterId) {
                val filter = FilterManager.getInstance().getFilterById(filterId)
                // A missing filter or a null creation result installs emptyFilter; appliedFilterId
                // still records the id, so creation is not retried every frame.
                val glFilter = filter?.createGPUImageFilter() ?: emptyFilter
                appliedFilterId = filterId
                contentFilterGroup?.filter = glFilter
                intensity = Float.NaN
            }
            if (intensity != filterIntensity) {
                val glFilter = contentFilterGroup?.filter
                // Only a LookupTableFilter receives intensity. For other filter types the value is
                // only recorded.
                if (glFilter is LookupTableFilter) {
                    glFilter.setIntensity(filterIntensity)
                }
                intensity = filterIntensity
            }
        } else {
            // 取消滤镜效果
            appliedFilterId = 0
            intensity = 1f
            contentFilterGroup?.filter = emptyFilter
        }

        // Runs for every id, including 0, so adjustments apply even without a color filter.
        customParamFilterHelper?.updateAdjusts(filterAdjusts)
    }

    private fun updateVideoTexture(slice: VideoSlice) {
        // A slice with a freeze time available is drawn from the image path even if it is a video.
        val useVideo = slice.isVideo && !slice.isFreezeTimeUsAvailable
        transformFilter?.isUseVideo = useVideo

        // Both matrices start from identity each frame, so mirror, flip and rotation never
        // accumulate across frames.
        GLMatrix.setIdentityM(transformFilter?.vertexMatrix, 0)
        GLMatrix.setIdentityM(transformFilter?.textureMatrix, 0)

        if (useVideo) {
            TransformUtil.applyMirrorFlip(transformFilter?.vertexMatrix, slice.isMirror, slice.isFlip)
            // If updateTexImage throws, the error is logged and getTransformMatrix is skipped, so
            // the texture matrix stays identity for this frame.
            try {
                surfaceTexture?.updateTexImage()
                // 拿到 这一帧正确的 textureMatrix
                surfaceTexture?.getTransformMatrix(transformFilter?.textureMatrix)
            } catch (e: Exception) {
                Logger.e(e, "error while updateTexImage")
            }
        } else if (slice.type == 10000) {
            TransformUtil.applyMirrorFlip(transformFilter?.vertexMatrix, slice.isMirror, slice.isFlip)
        } else {
            // Every slice that is neither video nor type 10000 gets the opposite vertical flip
            // from the slice's flag.
            TransformUtil.applyMirrorFlip(transformFilter?.vertexMatrix, slice.isMirror, !slice.isFlip)
        }
        // Translate, rotate, translate back: this rotates texture coordinates around their center
        // (0.5, 0.5), and in the video case it is applied after the SurfaceTexture's matrix.
        GLMatrix.translateM(transformFilter?.textureMatrix, 0, 0.5f, 0.5f, 0f)
        GLMatrix.rotateM(transformFilter?.textureMatrix, 0, slice.rotation, 0f, 0f, 1f)
        GLMatrix.translateM(transformFilter?.textureMatrix, 0, -0.5f, -0.5f, 0f)

        // The crop rectangle comes from the slice, and the bounds it sits in span the full content
        // size.
        cropFilter?.setRect(slice.cropRectF)
        cropFilter?.setCropRect(RectF(0f, 0f, slice.contentWidth, slice.contentHeight))
    }

    private fun applySliceTransform(slice: VideoSlice) {
        // Example: a 400x300 crop with scale 1.5 gives a 600x450 source.
        val sourceWidth = slice.cropWidth * slice.scaleX
        val sourceHeight = slice.cropHeight * slice.scaleY
        borderFilter?.setBorder(slice.borderColor, slice.borderWidth)
        borderFilter?.setSourceSize(sourceWidth, sourceHeight)
        borderFilter?.updateBorder()
        // When the border is active, half its scale is added on each side; both axes use the same
        // padding.
        val borderPadding = if (!borderFilter?.isIgnored()!!) (borderFilter?.scale ?: 0f) / 2f else 0f
        val borderPaddingH = borderPadding
        resizeFilter?.updateInset(
            sourceWidth,
            sourceHeight,
            slice.scaleX,
            slice.scaleY,
            slice.resizeCapInset
        )

        // The mask render filter gets the full padding per axis, which is twice the per-side
        // value.
        renderFilter?.setSourceSizeAndPadding(
            sourceWidth,
            sourceHeight,
            borderPadding * 2,
            borderPaddingH * 2
        )

        // matrix
        GLMatrix.setIdentityM(mvpMatrix, 0)
        // Chooses which axis fits the output. Example: output 1080x1920 (0.5625) with a 400x300
        // crop at scale 1 (1.333) takes the first branch and the height formula. With a per-side
        // padding of 15 on a 300 height, the factor is 330/300 = 1.1.
        var widthHeightRatio = outputWidth.toFloat() / outputHeight
        val imageRatio = slice.cropWidth / slice.cropHeight
        val sourceRatio = sourceWidth / sourceHeight
        var backgroundScale: Float
        if (widthHeightRatio < sourceRatio) {
            backgroundScale = if (imageRatio > widthHeightRatio) {
                slice.backgroundScale * slice.scaleY * (borderPaddingH + borderPaddingH + sourceHeight) / sourceHeight
            } else {
                slice.backgroundScale * slice.scaleY / imageRatio * widthHeightRatio * (borderPaddingH + borderPaddingH + sourceHeight) / sourceHeight
            }
        } else {
            backgroundScale = if (imageRatio > widthHeightRatio) {
                slice.backgroundScale * slice.scaleX * imageRatio / widthHeightRatio * (borderPadding + borderPadding + sourceWidth) / sourceWidth
            } else {
                slice.backgroundScale * slice.scaleX * (borderPadding + borderPadding + sourceWidth) / sourceWidth
            }
        }
        transformMatrix.reset()
        // The animation's scale is multiplied in, so later translations scale with it.
        backgroundScale *= (positionFilter?.scale ?: 1f) // shader scale
        GLMatrix.scaleM(mvpMatrix, 0, backgroundScale, backgroundScale, 1f)
        // Reuses the variable as the inverse scale: a backgroundScale of 2 prescales
        // transformMatrix by 0.5, so mapped offsets are not enlarged by the mvp scale.
        widthHeightRatio = 1f / backgroundScale
        transformMatrix.preScale(widthHeightRatio, widthHeightRatio)

        // shader rotation
        if (Math.abs(positionFilter?.anchorX ?: 0f) > 1e-3f || Math.abs(positionFilter?.anchorY ?: 0f) > 1e-3f) {
            val anchorX = positionFilter?.anchorX!!
            val anchorY = positionFilter?.anchorY!!
            GLMatrix.translateM(mvpMatrix, 0, anchorX, anchorY, 0f)
            GLMatrix.rotateM(mvpMatrix, 0, positionFilter?.rotation ?: 0f, 0f, 0f, 1f)
            GLMatrix.translateM(mvpMatrix, 0, -anchorX, -anchorY, 0f)
        } else {
            val customRotation = slice.renderRotation
            // Example: a renderRotation of 30 with an animation rotation of 10 rotates mvpMatrix
            // by -20 and transformMatrix by +20. The opposite signs cancel for the translation
            // mapping below.
            val rotation = customRotation - (positionFilter?.rotation ?: 0f)
            GLMatrix.rotateM(mvpMatrix, 0, -rotation, 0f, 0f, 1f)
            transformMatrix.preRotate(rotation)
        }

        // translation
        var translateX = slice.translationX
        var translateY = slice.translationY
        var component: EditorComponent? = slice.parent
        // Subtracts each ancestor's center offset from 0.5 to undo it; the parent transform loop
        // below adds those offsets back inside each ancestor's rotation and scale. The loop stops
        // at a null parent or one equal to the slice.
        while (component != null && component != slice) {
            translateX -= component.componentNormalizedCenterX - 0.5f
            translateY -= component.componentNormalizedCenterY - 0.5f
            component = component.parent
        }
        // Animation offsets are scaled to match the mvp scale; Y is subtracted because screen Y
        // grows downward.
        translateX += (positionFilter?.translateX ?: 0f) * backgroundScale
        translateY -= (positionFilter?.translateY ?: 0f) * backgroundScale
        var translation = floatArrayOf(translateX, -(translateY / aspectRatio))
        transformMatrix.mapPoints(translation)
        // Normalized offsets are doubled because clip space spans 2 units. Example: translationX
        // 0.25 with no parent, scale 1 and no rotation moves by 0.5.
        GLMatrix.translateM(mvpMatrix, 0, 2 * translation[0], 2 * translation[1], 0f)

        // parent component transform
        component = slice.parent
        // For each ancestor, the slice is moved to the ancestor's center, rotated by its rotation
        // and scaled by its scale there, then moved back. The pivot vector is divided by the
        // accumulated backgroundScale because the mvp is already scaled.
        while (component != null && component != slice) {
            translation = floatArrayOf(
                2 * (component.componentNormalizedCenterX - slice.componentNormalizedCenterX) / backgroundScale,
                -(2 * (component.componentNormalizedCenterY - slice.componentNormalizedCenterY) / backgroundScale / aspectRatio),
            )
            transformMatrix.reset()
            transformMatrix.setRotate(slice.componentRotateDegree)
            transformMatrix.mapPoints(translation)
            GLMatrix.translateM(mvpMatrix, 0, translation[0], translation[1], 0f)
            transformMatrix.reset()
            transformMatrix.setRotate(slice.componentRotateDegree)
            transformMatrix.preRotate(component.componentRotateDegree)
            GLMatrix.rotateM(mvpMatrix, 0, -component.componentRotateDegree, 0f, 0f, 1f)
            // Scales accumulate up the parent chain, so each outer ancestor's offsets are divided
            // by every inner scale.
            backgroundScale *= component.componentScale
            val cs = 1f / backgroundScale
            // transformMatrix is rebuilt with the slice and ancestor rotations and the inverse
            // accumulated scale before the component offset is mapped.
            transformMatrix.preScale(cs, cs)
            GLMatrix.scaleM(mvpMatrix, 0, component.componentScale, component.componentScale, 1f)
            GLMatrix.translateM(mvpMatrix, 0, -translation[0], -translation[1], 0f)

            // component translation
            val componentTranslation = floatArrayOf(
                component.componentNormalizedCenterX - 0.5f,
                -((component.componentNormalizedCenterY - 0.5f) / aspectRatio),
            )
            transformMatrix.mapPoints(componentTranslation)
            GLMatrix.translateM(
                mvpMatrix, 0, 2 * componentTranslation[0], 2 * componentTranslation[1], 0f
            )
            component = component.parent
        }

        renderFilter?.setTransform3D(mvpMatrix)
        renderFilter?.setTextureAlpha(1f)

        // The animation alpha multiplies the slice's opacity: 0.8 × 0.5 draws at 0.4.
        opacityFilter?.setAlpha(slice.opacity * (positionFilter?.alpha ?: 1f))

        if (slice.isChromaEnable && !forceIgnored) {
            chromaKeyFilter?.setChroma(slice.chromaColor, slice.chromaIntensity)
            chromaSpillFilter?.setSpill(slice.chromaColor, slice.chromaSpill)
        } else {
            // A transparent color with zero strength disables keying and spill without removing
            // the filters.
            chromaKeyFilter?.setChroma(Color.TRANSPARENT, 0F)
            chromaSpillFilter?.setSpill(Color.TRANSPARENT, 0F)
        }
        val mask = slice.mask
        // A mask built from the magnifier or mosaic SVG takes priority over the slice's own mask.
        val imageMask = createMask(slice) ?: mask
        if (imageMask != null) {
            // The source size is passed as both sizes, with all offsets zero.
            maskFilter?.updateMask(
                imageMask,
                sourceWidth, sourceHeight,
                sourceWidth, sourceHeight,
                0f, 0f,
                0f, 0f, 0f
            )
            renderFilter?.updateMask(
                imageMask.type,
                imageMask.centerX,
                imageMask.centerY,
                imageMask.rotation,
                imageMask.radius,
                imageMask.gradualRadius,
                imageMask.isForward,
                true
            )
        } else {
            // type 0: no mask
            renderFilter?.updateMask(0, 0f, 0f, 0f, 0f, 0f, false, false)
        }
    }

    /**
     * Builds an SVG mask from a magnifier (type 4001) or mosaic (type 4002) slice.
     */
    private fun createMask(slice: VideoSlice): Mask? = when (slice.type) {
        4001 -> slice.magnifier?.maskSVGContent
        4002 -> {
            slice.mosaic?.mask?.svgContent
        }
        else -> null
    }?.takeIf { it.isNotBlank() }?.let {
        // Blank or missing SVG content yields null, so the caller uses slice.mask. The scales are
        // copied so the mask matches the scaled source.
        Mask().apply {
            // custom SVG mask type
            type = 5001
            customSVGContent = it
            radius = 1f
            scaleX = slice.scaleX
            scaleY = slice.scaleY
        }
    }

    /**
     * Like the other group builders, this initializes the group on the shared off-track buffers
     * and registers it in filterGroups for resizing and destroy.
     */
    private fun createAlphaSdfGroup(): EditorAlphaSdfFilterGroup {
        return EditorAlphaSdfFilterGroup(
            singleTrackOtherProxyFrameBuffers,
        ).also { filterGroup ->
            filterGroup.ifNeedInit()
            filterGroups.add(filterGroup)
        }
    }

    /**
     * Gets the current output size at creation, which is still -1 by -1 if init runs before
     * onOutputSizeChanged.
     */
    private fun createShadowsGroup(outputWidth: Int, outputHeight: Int): EditorShadowsAlphaSdfFilterGroup {
        return EditorShadowsAlphaSdfFilterGroup(
            singleTrackOtherProxyFrameBuffers
        ).also { filterGroup ->
            filterGroup.ifNeedInit()
            filterGroup.onOutputSizeChanged(outputWidth, outputHeight)
            filterGroups.add(filterGroup)
        }
    }

    private fun createMagnifierGroup(): EditorImageMagnifierFilterGroup {
        return EditorImageMagnifierFilterGroup(
            singleTrackOtherProxyFrameBuffers,
        ).also { filterGroup ->
            filterGroup.ifNeedInit()
            // Unlike the other groups, the magnifier group also gets ensureInitialized.
            filterGroup.ensureInitialized()
            filterGroups.add(filterGroup)
        }
    }

    private fun createMosaicGroup(): EditorImageMosaicFilterGroup {
        return EditorImageMosaicFilterGroup(
            singleTrackOtherProxyFrameBuffers,
        ).also { filterGroup ->
            filterGroup.ifNeedInit()
            filterGroups.add(filterGroup)
        }
    }

    /**
     * The group draws into textureId, which is created here with GpuUtils.
     */
    private fun initMaskFilter() {
        maskFilter =
            MaskGroupFilter(
                singleTrackOtherProxyFrameBuffers
            ).also { it ->
                filterGroups.add(it)
                it.ifNeedInit()
                // renderFilter's callback reads textureId at draw time, so creating it after the
                // chain is initialized still works as long as drawing follows init.
                textureId = GpuUtils.createTextureID(false)
            }
    }

    fun init() {
        initBuffers()
        // filterGroups is emptied before the groups are recreated.
        filterGroups.clear()

        // The chain receives filters in the order of the calls below, from the image/video filter
        // to the opacity filter.
        filterChain = FilterChain(proxyFrameBuffers).also { it.setNotDrawIgnored(true) }
        ImageVideoFilter().also {
            transformFilter = it
            filterChain?.addFilter(it)
        }
        CutoutStrokeOutlineFilter().also {
            cutoutStrokeOutlineFilter = it
            filterChain?.addFilter(it)
        }
        imageVideoAlphaSdfFilterGroup = createAlphaSdfGroup()
        // After transformFilter draws, the SDF group processes that output, and the stroke outline
        // gets the SDF texture id, or -1 when there is none.
        transformFilter?.setOnDrawCompleteInGroup { sourceTextureId ->
            imageVideoAlphaSdfFilterGroup?.onDraw(sourceTextureId, vertexBuffer, texCoordBuffer)
            cutoutStrokeOutlineFilter?.setSdfTextureId(imageVideoAlphaSdfFilterGroup?.drawTextureId ?: -1)
        }
        CropFilter().also {
            cropFilter = it
            filterChain?.addFilter(it)
        }
        ShadowBlendFilter().also {
            shadowBlendFilter = it
            filterChain?.addFilter(it)
        }
        AlphaSdfShadowFilter().also {
            alphaSdfShadowFilter = it
            filterChain?.addFilter(it)
        }
        shadowsAlphaSdfFilterGroup = createShadowsGroup(outputWidth, outputHeight)
        // This runs before the blend filter draws, so the shadow texture id is current when the
        // blend runs.
        shadowBlendFilter?.setOnDrawBeforeInGroup { sourceTextureId ->
            shadowsAlphaSdfFilterGroup?.onDraw(sourceTextureId, vertexBuffer, texCoordBuffer)
            alphaSdfShadowFilter?.setShadowTextureId(shadowsAlphaSdfFilterGroup?.drawTextureId ?: -1)
        }
        // Created before the pass-through group but added to the chain after it.
        waterMarkFilter = EditorImageWaterMarkFilter()
        GroupFilter().also {
            passThroughFilter = it
            filterChain?.addFilter(it)
        }
        filterChain?.addFilter(waterMarkFilter)
        EditorFrameStrokeFilter().also {
            frameStrokeFilter = it
            filterChain?.addFilter(it)
        }
        ChromaKeyFilter().also {
            chromaKeyFilter = it
            filterChain?.addFilter(it)
        }
        ChromaSpillFilter().also {
            chromaSpillFilter = it
            filterChain?.addFilter(it)
        }
        contentFilterGroup = FilterHolder().also {
            it.filter = GPUImageFilter()
        }
        filterChain?.addFilter(contentFilterGroup)
        customParamFilterHelper = EditorImageCustomParamFilterHelper().also {
            it.attachTo(filterChain)
        }
        blurController = BlurController().also {
            it.addFiltersTo(filterChain)
        }
        BorderFilter().also {
            borderFilter = it
            filterChain?.addFilter(it)
        }
        // Not added as a single filter: it gets currentPosition through the provider and attaches
        // its own filters below.
        positionFilter = AnimationRenderer().also {
            it.setPositionProvider(object : AnimationRenderer.PositionProvider {
                override fun getCurrentPosition(): AnimationPosition {
                    return currentPosition
                }
            })
        }
        positionFilter?.attachFilters(filterChain)
        ContentInsetFilter().also {
            resizeFilter = it
            filterChain?.addFilter(it)
        }
        // The first argument is true while not in export mode.
        fxFilterHelper = EditorImageFxFilterHelper(
            !watermarkRenderManager.isExportMode(),
            singleTrackOtherProxyFrameBuffers
        ).also {
            // Attached before renderFilter, while addFiltersTo below adds the helper's remaining
            // filters after it.
            it.applyToEditorFilterGroup(filterChain, vertexBuffer, texCoordBuffer)
        }
        renderFilter = MaskFilter2().also {
            // Before the mask render filter draws, the mask group renders and its texture id (-1
            // if none) is handed over.
            it.setOnDrawBeforeInGroup {
                // the mask group draws into its own texture, not the incoming one
                maskFilter?.onDraw(textureId, vertexBuffer, texCoordBuffer)
                renderFilter?.setMaskTexture(maskFilter?.drawTextureId ?: -1)
            }
        }
        filterChain?.addFilter(renderFilter)
        fxFilterHelper?.addFiltersTo(filterChain)
        createMagnifierGroup().also {
            magnifierGroup = it
            it.addFiltersTo(filterChain)
        }
        createMosaicGroup().also {
            mosaicGroup = it
            it.attachMagnifierTo(filterChain)
        }
        AlphaFilter().also {
            opacityFilter = it
            filterChain?.addFilter(it)
        }

        // Runs once every filter has been added.
        filterChain?.ifNeedInit()

        initMaskFilter()
    }

    private fun initBuffers() {
        // Direct buffers in native byte order, 4 bytes per float, so GL can read them. The
        // position is reset to 0 after put so reads start at the first vertex.
        vertexBuffer = ByteBuffer.allocateDirect(FilterChain.VERTEX_COORDINATES.size * 4).apply {
            order(ByteOrder.nativeOrder())
        }.asFloatBuffer().apply {
            put(FilterChain.VERTEX_COORDINATES)
            position(0)
        }

        texCoordBuffer = ByteBuffer
            .allocateDirect(EditorTextureUtil.TEXTURE_COORDINATES.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(EditorTextureUtil.TEXTURE_COORDINATES)
        texCoordBuffer?.position(0)
    }

    /**
     * Magnifier and mosaic read lastBlendTextureId, the composited result so far, not this slice's
     * input texture. Returns the chain's output texture, or -1 if init has not run.
     */
    fun drawFrame(
        textureId: Int,
        drawByFrameBuffer: Boolean,
        lastBlendTextureId: Int
    ): Int {
        magnifierGroup?.setTextureId(lastBlendTextureId)
        mosaicGroup?.setInputTextureId(lastBlendTextureId)

        filterChain?.setDrawByFrameBuffer(drawByFrameBuffer)
        filterChain?.onDraw(textureId, vertexBuffer, texCoordBuffer)
        return filterChain?.drawTextureId ?: -1
    }

    fun release() {
        // Needs the GL context current on this thread, like the other GL calls here.
        filterChain?.destroy()
        filterGroups.forEach { group ->
            group.destroy()
        }
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        fxFilterHelper?.dispose()
    }

    fun onPause() {
        // Frees the cached SDF, shadow, magnifier and effect data but keeps the chain, so drawing
        // can resume without init.
        imageVideoAlphaSdfFilterGroup?.release()
        shadowsAlphaSdfFilterGroup?.clearCache()
        magnifierGroup?.resetMagnifier()
        fxFilterHelper?.recycle()
    }

    /**
     * Must run before drawSlice. Stores the size used for aspect ratio and scale fitting, then
     * passes it to the chain, effects, animation offset, blur and every registered group.
     */
    fun onOutputSizeChanged(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        aspectRatio = width.toFloat() / height
        fxFilterHelper?.setCanvasSize(width, height)
        filterChain?.onOutputSizeChanged(outputWidth, outputHeight)
        positionFilter?.setOffset(outputWidth.toFloat(), outputHeight.toFloat())
        blurController?.setSize(width, height)
        filterGroups.forEach { filterGroup ->
            filterGroup.onOutputSizeChanged(outputWidth, outputHeight)
        }
    }

    /**
     * Takes effect on the next drawSlice, in updateFilter and the chroma branch.
     */
    fun setForceIgnored(ignored: Boolean) {
        forceIgnored = ignored
    }

    /**
     * Hands the bitmap to transformFilter's setImage; drawSlice later reads it back through
     * imageFilter.bitmap for the SDF and shadow groups.
     */
    fun setMaskBitmap(maskBitmap: Bitmap?) {
        transformFilter?.setImage(maskBitmap)
    }

}
