/*
 * Renders a subtitle layer on the GPU. render draws each RenderNode2, blends the results into one
 * texture, draws a mask pass, and runs the result through a filter chain whose MaskFilter2 applies
 * a transform, opacity and mask. drawSubtitle sets those filter values for one drawable at a given
 * time, combining its stored placement with keyframe values from an AnimationRenderer. When
 * checkSkipRender is set, render draws nothing until init and then setOutputSize have run. release
 * clears both ready flags, and the keyframe position provider reads the subtitle last given to
 * drawSubtitle.
 */
package app.subtitle.render

import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.Matrix as GLMatrix
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.layerfilter.FilterRenderer
import app.matrix.TransformUtil
import app.render.RenderNode2
import animation.presets.AnimationPosition
import animation.presets.AnimationRenderer
import com.fendevan.data.bean.AnimationParameters
import com.fendevan.videogenerator.filter.MaskFilter2
import com.fendevan.videogenerator.filter.MaskGroupFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import java.nio.FloatBuffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * proxyFrameBuffers back the filter chain, and otherProxyFrameBuffers back the mask group filter.
 */
class SubtitleDrawer(
    private val level: Int,
    private val proxyFrameBuffers: FrameBufferManagerImpl,
    private val otherProxyFrameBuffers: FrameBufferManagerImpl
) {
    private var subtitleFilter: MaskFilter2? = null

    private var vertexBuffer: FloatBuffer? = null
    private var texCoordBuffer: FloatBuffer? = null

    private fun setupBuffers() {
        // GL reads vertex data from direct buffers in native byte order, at 4 bytes per float.
        // position(0) rewinds each buffer after the put so that draws start at the first
        // coordinate.
        vertexBuffer = ByteBuffer
            .allocateDirect(FilterChain.vertices().size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterChain.vertices())
            .apply {
                position(0)
            }
        texCoordBuffer = ByteBuffer
            .allocateDirect(EditorTextureUtil.texCoords.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(EditorTextureUtil.texCoords)
            .apply {
                position(0)
            }
    }

    private var filterGroup: FilterChain? = null

    // 是否完成了init
    private var initialized = false
    /**
     * Set by setOutputSize. Together with initialized, it decides isNotReady.
     */
    private var sizeSet = false

    /**
     * The drawable last passed to drawSubtitle, whose box the keyframe position provider reports.
     */
    private var currentSubtitle: BaseVideoTextureVideoDrawable? = null

    private val blender = FilterRenderer()

    private var outputWidth: Int = -1
    private var outputHeight: Int = -1

    private val keyframeTracker = AnimationRenderer()

    private val maskRenderer = MaskGroupFilter(otherProxyFrameBuffers)

    /**
     * Clearing both flags makes isNotReady true, so init and setOutputSize must both run again
     * before render draws.
     */
    fun release() {
        initialized = false
        sizeSet = false
        filterGroup?.destroy()
        blender.release()
        maskRenderer.destroy()

        val textures = IntArray(1)
        textures[0] = textureId
        GLES20.glDeleteTextures(1, textures, 0)
    }

    /**
     * The empty texture created in init, which serves as the mask renderer's source on every
     * render.
     */
    private var textureId = -1

    /**
     * The filter chain is built first because the keyframe tracker attaches to it and MaskFilter2
     * is added to it before the chain's ifNeedInit runs.
     */
    fun init() {
        setupBuffers()

        blender.initBuffers()

        filterGroup = FilterChain(proxyFrameBuffers)

        keyframeTracker.setPositionProvider(object : AnimationRenderer.PositionProvider {
            override fun getCurrentPosition(): AnimationPosition {
                // Converts the subtitle's centre-based normalized box to left, top, width and
                // height. For example, centre x 0.5 with width 0.2 gives left 0.4. With no
                // subtitle, the shared position object is returned with whatever values it held
                // last.
                currentSubtitle?.let {
                    position.setLeft(it.normalizedCenterX - it.normalizedWidth / 2f)
                    position.setTop(it.normalizedCenterY - it.normalizedHeight / 2f)
                    position.setWidth(it.normalizedWidth)
                    position.setHeight(it.normalizedHeight)
                }

                return position
            }

        })
        keyframeTracker.attachFilters(filterGroup!!)

        subtitleFilter = MaskFilter2().also {
            filterGroup?.addFilter(it)
        }

        filterGroup?.ifNeedInit()

        // 渲染空
        textureId = GpuUtils.createTextureID(false)

        maskRenderer.ifNeedInit()

        initialized = true
    }

    fun render(
        onRenders: List<RenderNode2>,
        drawByFrameBuffer: Boolean,
        timeUs: Long,
        checkSkipRender: Boolean
    ): Int {
        if (checkSkipRender && isNotReady()) {
            return -1
        }

        var blendTextureId: Int = -1
        if (onRenders.size == 1) {
            // With exactly one node, its texture is used directly and no blending happens.
            blendTextureId = onRenders.firstOrNull()?.render(timeUs, drawByFrameBuffer, checkSkipRender) ?: -1
        } else {

            // With zero or several nodes the result starts at 0 rather than -1, so the mask and
            // chain pass below runs even when no node draws.
            blendTextureId = 0

            var index = 0
            var blendIndex = 0
            onRenders.size
            onRenders.forEach {
                val t = it.render(timeUs, drawByFrameBuffer, checkSkipRender)
                if (t >= 0) {
                    // When node 0 draws, its texture seeds the blend. Each texture that is drawn
                    // is then blended into the running result, and blendIndex counts only the
                    // nodes that drew.
                    if (index == 0) {
                        blendTextureId = t
                    }
                    val params = FilterRenderer.FilterParams(t, 0)
                    blendTextureId =
                        blender.renderFilter(params, blendTextureId, blendIndex++, true)
                }

                index++
            }
        }

        // The mask renderer draws first so that its output can be given to MaskFilter2 before the
        // chain runs. The chain always draws into a frame buffer, and that buffer's texture is
        // returned.
        if (blendTextureId != -1) {
            maskRenderer.onDraw(textureId, vertexBuffer, texCoordBuffer)
            subtitleFilter?.setMaskTexture(maskRenderer.drawTextureId)

            filterGroup?.setDrawByFrameBuffer(true)
            filterGroup?.onDraw(blendTextureId, vertexBuffer, texCoordBuffer)
            return filterGroup?.drawTextureId ?: -1
        }

        return -1
    }

    /**
     * Passes the size to every stage and records the width-to-height ratio used for y in
     * drawSubtitle. For example, 1920x1080 gives about 1.778, and a height of 0 gives an infinite
     * ratio.
     */
    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        aspectRatio = width.toFloat() / height
        filterGroup?.onOutputSizeChanged(width, height)
        blender.setOutputSize(width, height)
        keyframeTracker.setOffset(width.toFloat(), height.toFloat())
        maskRenderer.onOutputSizeChanged(width, height)
        sizeSet = true
    }

    fun isNotReady(): Boolean {
        return !initialized || !sizeSet
    }

    private val position = AnimationPosition()

    private var aspectRatio: Float = 1.0f

    private val transformMatrix = Matrix()

    private val mvpMatrix = FloatArray(16)

    /**
     * Default parameters that stand in for the drawable's own when its animation is disabled.
     */
    private val emptyAnimation = AnimationParameters()

    /**
     * Only sets keyframe and filter state, which the chain applies in the next render. Keyframe
     * time is relative to the subtitle's start, so timeUs 3,000,000 with start 1,000,000 updates
     * at 2,000,000.
     */
    fun drawSubtitle(subtitle: BaseVideoTextureVideoDrawable, timeUs: Long) {
        currentSubtitle = subtitle
        keyframeTracker.update(
            if (subtitle.isShouldDisableAnimation) {
                emptyAnimation
            } else {
                subtitle.animationParameters
            },
            timeUs - subtitle.startTimeUs,
            subtitle.durationUs,
            subtitle.rotationDeg
        )
        // Does nothing before init, because the filter is created there.
        subtitleFilter?.let { filter ->
            filter.setSourceSize(outputWidth.toFloat(), outputHeight.toFloat())
            GLMatrix.setIdentityM(mvpMatrix, 0)
            val isContainer = subtitle is BaseSubtitleTemplateContainer
            val centerX: Float
            val centerY: Float
            val alpha: Float
            val rotation: Float
            val scale: Float
            // Non-root template containers use their draw-time centre, rotation and scale with
            // alpha 1. Root containers and other drawables use their normalized centre and
            // opacity, with no rotation and a scale of 1.
            if (isContainer) {
                TransformUtil.applyTransform(mvpMatrix, false, false)
                subtitle as BaseSubtitleTemplateContainer
                if (!subtitle.isRoot) {
                    centerX = subtitle.drawCenterX
                    centerY = subtitle.drawCenterY
                    alpha = 1.0f
                    rotation = -subtitle.drawRotateDegree
                    scale = subtitle.drawScale
                } else {
                    centerX = subtitle.normalizedCenterX
                    centerY = subtitle.normalizedCenterY
                    alpha = subtitle.opacity
                    rotation = 0.0f
                    scale = 1.0f
                }
            } else {
                TransformUtil.applyTransform(mvpMatrix, false, false)
                centerX = subtitle.normalizedCenterX
                centerY = subtitle.normalizedCenterY
                alpha = subtitle.opacity
                rotation = 0f
                scale = 1f
            }

            val keyframeRotation = -keyframeTracker.rotation
            val keyframeAnchorY = keyframeTracker.anchorY
            val keyframeTransferY = -keyframeTracker.translateY
            // The keyframe scale multiplies the base scale, so 0.8 × 1.5 gives 1.2.
            val keyframeScale = scale * keyframeTracker.scale

            // Subtracting the negated keyframe rotation adds the two, so 10 and 20 degrees give
            // 30.
            var finalModelRotation = rotation - keyframeRotation

            // 中心点转换到GL坐标
            val offsetX = centerX - 0.5F
            // Maps the 0 to 1 centre to GL's −1 to 1 range, flipping y and dividing it by the
            // aspect ratio. For example, centre (0.75, 0.25) at aspect 2 becomes (0.5, 0.25).
            val glCenterX = offsetX * 2F
            val offsetY = centerY - 0.5F
            val glCenterY = -offsetY * 2F / aspectRatio

            // If either anchor component exceeds 0.001, the keyframe rotation turns about the
            // anchor, which is offset from the centre by the anchor times the subtitle size. In
            // that case the base rotation and scale act about the centre. Otherwise the combined
            // rotation and the scale both act about the centre.
            val anchorEnable =
                abs(keyframeTracker.anchorX) > 0.001f || abs(keyframeAnchorY) > 0.001f
            if (anchorEnable) {
                val realAnchorX = (offsetX + keyframeTracker.anchorX * subtitle.normalizedWidth) * 2
                val realAnchorY = -(offsetY - keyframeAnchorY * subtitle.normalizedHeight) * 2 / aspectRatio

                GLMatrix.translateM(mvpMatrix, 0, realAnchorX, realAnchorY, 0f)
                GLMatrix.rotateM(mvpMatrix, 0, -keyframeRotation, 0f, 0f, 1f)
                GLMatrix.translateM(mvpMatrix, 0, -realAnchorX, -realAnchorY, 0f)

                GLMatrix.translateM(mvpMatrix, 0, glCenterX, glCenterY, 0f)
                GLMatrix.scaleM(mvpMatrix, 0, keyframeScale, keyframeScale, 1f)
                GLMatrix.rotateM(mvpMatrix, 0, rotation, 0f, 0f, 1f)
                GLMatrix.translateM(mvpMatrix, 0, -glCenterX, -glCenterY, 0f)
            } else {
                GLMatrix.translateM(mvpMatrix, 0, glCenterX, glCenterY, 0f)
                GLMatrix.scaleM(mvpMatrix, 0, keyframeScale, keyframeScale, 1f)
                GLMatrix.rotateM(mvpMatrix, 0, finalModelRotation, 0f, 0f, 1f)
                GLMatrix.translateM(mvpMatrix, 0, -glCenterX, -glCenterY, 0f)
            }

            // 由于之前Matrix.rotateM的顺逆时针和正常时钟逆反,现在也是
            finalModelRotation = -finalModelRotation
            // translateM post-multiplies, so this offset lands in the already scaled and rotated
            // model space. It is therefore divided by the scale and rotated before use. For
            // drawables other than template children, the centre difference is zero and only the
            // keyframe translation remains.
            val dragX = (centerX - subtitle.normalizedCenterX + keyframeTracker.translateX) * 2 / keyframeScale
            val dragY =
                (centerY - subtitle.normalizedCenterY - keyframeTransferY) * 2 / aspectRatio / keyframeScale

            transformMatrix.reset()
            transformMatrix.setRotate(finalModelRotation)
            val dragPointIn3D = FloatArray(2)
            dragPointIn3D[0] = dragX
            dragPointIn3D[1] = dragY
            transformMatrix.mapPoints(dragPointIn3D)

            GLMatrix.translateM(mvpMatrix, 0, dragPointIn3D[0], dragPointIn3D[1], 0f)

            filter.setTransform3D(mvpMatrix)
            // The final alpha is the base alpha times the keyframe alpha, so 0.8 × 0.5 gives 0.4.
            filter.setTextureAlpha(alpha * keyframeTracker.alpha)

            // Root containers and VideoSubtitleDrawable also draw their mask through the separate
            // mask renderer. The filter receives this flag in both branches below.
            val isRenderWithOtherMask = (subtitle is BaseSubtitleTemplateContainer
                    && subtitle.isRoot) || subtitle is VideoSubtitleDrawable
            val mask = subtitle.mask
            // A mask type of 0 counts as no mask, and in that case the filter's mask is cleared.
            if (mask != null && mask.type != 0) {
                val maskRotation: Float
                var pivotX: Float
                var pivotY: Float
                var maskCenterX: Float
                var maskCenterY: Float
                var subtitleCenterX = 1f
                var subtitleCenterY = 1f
                // The mask maths works in a space where the shorter side is 1, so rotation is not
                // skewed by the aspect ratio. At 1920x1080, x is multiplied by about 1.778 and y
                // by 1.
                if (outputWidth >= outputHeight) {
                    subtitleCenterX = outputWidth.toFloat() / outputHeight.toFloat()
                } else {
                    subtitleCenterY = outputHeight.toFloat() / outputWidth.toFloat()
                }

                if (isContainer) {
                    subtitle as BaseSubtitleTemplateContainer
                    if (subtitle.isRoot) {
                        pivotX = subtitle.normalizedCenterX * subtitleCenterX
                        pivotY = subtitle.normalizedCenterY * subtitleCenterY

                        // The mask centre is measured in the subtitle box with 0.5 at its middle.
                        // For example, mask.centerX 0.75 with width 0.2 moves the centre by +0.05.
                        maskCenterX = subtitle.normalizedCenterX - (0.5f - mask.centerX) * subtitle.normalizedWidth
                        maskCenterX *= subtitleCenterX

                        maskCenterY =
                            subtitle.normalizedCenterY - (0.5f - mask.centerY) * subtitle.normalizedHeight
                        maskCenterY *= subtitleCenterY

                        maskRotation = subtitle.rotationDeg
                    } else {
                        // Template children rotate the mask about the root's centre by the root's
                        // rotation.
                        pivotX = subtitle.rootCenterX * subtitleCenterX
                        pivotY = subtitle.rootCenterY * subtitleCenterY

                        maskCenterX = subtitle.drawCenterX - (0.5f - mask.centerX) * subtitle.normalizedWidth
                        maskCenterX *= subtitleCenterX

                        maskCenterY = subtitle.drawCenterY - (0.5f - mask.centerY) * subtitle.normalizedHeight
                        maskCenterY *= subtitleCenterY

                        maskRotation = subtitle.rootRotationDeg
                    }
                } else {
                    pivotX = subtitle.normalizedCenterX * subtitleCenterX
                    pivotY = subtitle.normalizedCenterY * subtitleCenterY

                    maskCenterX = subtitle.normalizedCenterX - (0.5f - mask.centerX) * subtitle.normalizedWidth
                    maskCenterX *= subtitleCenterX

                    maskCenterY =
                        subtitle.normalizedCenterY - (0.5f - mask.centerY) * subtitle.normalizedHeight
                    maskCenterY *= subtitleCenterY

                    maskRotation = subtitle.rotationDeg
                }

                val rotateMaskCenter = FloatArray(2)
                rotateMaskCenter[0] = maskCenterX
                rotateMaskCenter[1] = maskCenterY

                transformMatrix.reset()
                // Rotates the mask centre about the pivot. The division by the aspect factors
                // below then returns it to 0 to 1 coordinates.
                transformMatrix.setRotate(maskRotation, pivotX, pivotY)
                transformMatrix.mapPoints(rotateMaskCenter)

                // Radii scale with the box diagonal after the filter's scale, divided by the
                // length of the scale vector. With scale (1, 1) and a 0.3×0.4 box, the diagonal is
                // 0.5 and the factor is √2, so radius 0.2 becomes about 0.071.
                var scaleFactor = sqrt(filter.scaleX * filter.scaleX + filter.scaleY * filter.scaleY)
                var subtitleWidth = subtitle.normalizedWidth * filter.scaleX
                var subtitleHeight = subtitle.normalizedHeight * filter.scaleY
                var subtitleDiagonal =
                    sqrt(subtitleWidth * subtitleWidth + subtitleHeight * subtitleHeight)
                var diagonalRadius = subtitleDiagonal * mask.radius / scaleFactor
                var diagonalGradualRadius = subtitleDiagonal * mask.gradualRadius / scaleFactor

                filter.updateMask(
                    mask.type,
                    rotateMaskCenter[0] / subtitleCenterX,
                    rotateMaskCenter[1] / subtitleCenterY,
                    mask.rotation + maskRotation,
                    diagonalRadius,
                    diagonalGradualRadius,
                    mask.isForward,
                    isRenderWithOtherMask
                )

                if (isRenderWithOtherMask) {
                    // The mask renderer works in pixels, so the box's top-left corner, its size
                    // and its centre are each multiplied by the output size.
                    maskCenterX = (subtitle.normalizedCenterX
                            - subtitle.normalizedWidth * 0.5f) * outputWidth
                    maskCenterY =
                        (subtitle.normalizedCenterY - subtitle.normalizedHeight * 0.5f) * outputHeight

                    subtitleWidth = subtitle.normalizedWidth * outputWidth
                    subtitleHeight = subtitle.normalizedHeight * outputHeight

                    maskRenderer.updateMask(
                        subtitle.mask,
                        subtitleWidth,
                        subtitleHeight,
                        outputWidth.toFloat(),
                        outputHeight.toFloat(),
                        maskCenterX,
                        maskCenterY,
                        subtitle.rotationDeg,
                        subtitle.normalizedCenterX * outputWidth,
                        subtitle.normalizedCenterY * outputHeight
                    )
                }
            } else {
                filter.updateMask(
                    0,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    false,
                    isRenderWithOtherMask
                )
            }
        }
    }

}
