/*
 * Renders a background layer from a still bitmap or a video frame through a chain of image render,
 * transform and blur filters, run in the order they are added in init. setBackgroundInfo sets the
 * blur distance and decides whether the image filter samples video or the bitmap. updateFrame,
 * called once per frame, resets the render matrices, applies mirror, flip and crop, and gives the
 * transform filter a rotation and a scale that makes the content fill the output.
 * onOutputSizeChanged rebuilds the output corner points that updateFrame rotates to get that
 * scale.
 */
package com.fendevan.videogenerator.filter.background

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import app.filter.BlurGroup
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.ImageVideoFilter
import com.fendevan.videogenerator.filter.TransformFilter2
import app.permission.RectFUtils
import app.gpu.FilterChain
import kotlin.math.max
import app.media2.SliceHelper
import rounding.roundFloatToInt
import transform.TransformUtil

class BackgroundImageFilter : FilterChain() {
    private val imageRenderFilter = ImageVideoFilter()
    private val transformFilter = TransformFilter2()
    private val blurFilter = BlurGroup()
    private val rotationMatrix = Matrix()
    /**
     * Eight floats holding the four output corners as x,y pairs, rebuilt in onOutputSizeChanged;
     * all zero until the first size change.
     */
    private var cornerPoints = FloatArray(8)
    /**
     * Output buffer for the rotated corners, reused on every frame instead of allocating.
     */
    private val mappedCorners = FloatArray(8)
    private val pointRotationMatrix = Matrix()

    private var backgroundInfo: BackgroundInfo? = null
    private var videoSlice: VideoSlice? = null

    private var bitmap: Bitmap? = null

    init {
        addFilter(imageRenderFilter)
        addFilter(transformFilter)
        addFilter(blurFilter)
    }

    fun setBackgroundInfo(backgroundInfo: BackgroundInfo?) {
        this.backgroundInfo = backgroundInfo

        // The blur distance is blurRadius / 10, so a radius of 25 gives 2.5 and a radius of 0
        // gives no blur; a null info or null radius falls back to 3.
        blurFilter.radius = 10
        blurFilter.distance = backgroundInfo?.blurRadius?.div(10f) ?: 3f

        val url = backgroundInfo?.imagePath
        // With no image path the source follows the slice's video flag, and with no slice it is
        // not video; any image path forces the bitmap source.
        if (url.isNullOrEmpty()) {
            imageRenderFilter.setUseVideo(videoSlice?.isVideo ?: false)
        } else {
            imageRenderFilter.setUseVideo(false)
        }
    }

    fun setBitmap(bp: Bitmap?) {
        bitmap = bp
        imageRenderFilter.setImage(bp)
    }

    fun updateFrame(
        surfaceTexture: SurfaceTexture?,
        videoSlice: VideoSlice?,
        transparent: Boolean
    ) {
        val preVideoSlice = this.videoSlice
        this.videoSlice = videoSlice

        // Ids are compared null-safely, so going from no slice to a slice counts as a change, and
        // two null slices do not. The info is re-applied because its video choice reads the slice
        // just stored.
        if (preVideoSlice?.sliceId != videoSlice?.sliceId) {
            setBackgroundInfo(backgroundInfo)
        }

        // In transparent mode the matrices go back to identity and the crop comes from
        // SliceHelper.cropRectFor for a 1×1 source at the output aspect ratio. The transform stage
        // is skipped and the method returns before any slice mirroring, crop or rotation.
        if (transparent) {
            android.opengl.Matrix.setIdentityM(imageRenderFilter.vertexMatrix, 0)
            android.opengl.Matrix.setIdentityM(imageRenderFilter.textureMatrix, 0)
            imageRenderFilter.applyCropTransform(
                0f,
                SliceHelper.cropRectFor(
                    1f,
                    1f,
                    outputWidth / outputHeight.toFloat(),
                )
            )
            transformFilter.setIgnored(true)
            return
        }
        // The ignored flag persists across frames, so it has to be turned back on for every frame
        // that is not transparent.
        transformFilter.setIgnored(false)

        // With no slice, the matrices and transform keep whatever the previous frame set.
        if (videoSlice != null) {
            android.opengl.Matrix.setIdentityM(imageRenderFilter.vertexMatrix, 0)
            android.opengl.Matrix.setIdentityM(imageRenderFilter.textureMatrix, 0)

            // Clip backgrounds on video latch the newest frame with updateTexImage, then copy its
            // transform into the texture matrix. The bitmap path passes the inverted flip flag
            // instead.
            if (backgroundInfo?.type == 2 && videoSlice.isVideo) {
                TransformUtil.applyMirrorFlip(
                    imageRenderFilter.vertexMatrix,
                    videoSlice.isMirror,
                    videoSlice.isFlip
                )
                surfaceTexture?.updateTexImage()
                surfaceTexture?.getTransformMatrix(imageRenderFilter.textureMatrix)
            } else {
                TransformUtil.applyMirrorFlip(
                    imageRenderFilter.vertexMatrix,
                    videoSlice.isMirror,
                    !videoSlice.isFlip
                )
            }

            // The slice rotation is negated before cropping; an out-of-bounds crop falls back to
            // the full unit rectangle.
            val sliceRotation = -videoSlice.rotation
            if (!videoSlice.isCropOutOfBounds) {
                imageRenderFilter.applyCropTransform(sliceRotation, videoSlice.cropRectF)
            } else {
                imageRenderFilter.applyCropTransform(sliceRotation, RectF(0f, 0f, 1f, 1f))
            }

            // The output rect is rotated by the negated render rotation and mapRect replaces it
            // with its bounding box. The scale is the larger ratio of box size to the rotated
            // corner segments. For example, a 1920×1080 box with segments 1080 and 1920 gives
            // max(1.78, 0.56) = 1.78.
            val rotation = -videoSlice.renderRotation
            val outputRect = RectF(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat())
            this.rotationMatrix.reset()
            this.rotationMatrix.setRotate(rotation)
            this.rotationMatrix.mapRect(outputRect)

            this.pointRotationMatrix.reset()
            this.pointRotationMatrix.setRotate(rotation)
            this.pointRotationMatrix.mapPoints(this.mappedCorners, this.cornerPoints)
            val segments = RectFUtils.segmentLengths(this.mappedCorners)
            val scale = max(outputRect.width() / segments[0], outputRect.height() / segments[1])

            val imagePath = backgroundInfo?.imagePath
            // A video with no image path sizes the transform from the rounded crop size, or from
            // the content size when the crop is out of bounds. Every other case uses the loaded
            // image's dimensions.
            if (imagePath.isNullOrEmpty() && videoSlice.isVideo) {
                if (!videoSlice.isCropOutOfBounds) {
                    transformFilter.setInputSize(roundFloatToInt(videoSlice.cropWidth), roundFloatToInt(videoSlice.cropHeight))
                } else {
                    transformFilter.setInputSize(roundFloatToInt(videoSlice.contentWidth), roundFloatToInt(videoSlice.contentHeight))
                }
            } else {
                transformFilter.setInputSize(imageRenderFilter.imageWidth, imageRenderFilter.imageHeight)
            }
            // Rotation is applied only about the third axis, and updateMatrix must follow the
            // setters so they take effect.
            transformFilter.setRotation(0f, 0f, rotation)
            transformFilter.setScale(scale, true)
            transformFilter.updateMatrix()
        }
    }

    /**
     * The corners are rebuilt from the new size and re-rotated with the last rotation stored in
     * pointRotationMatrix, which is the identity before any frame.
     */
    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        this.cornerPoints = RectFUtils.getCornersFromRect(
            RectF(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat()),
        )
        this.pointRotationMatrix.mapPoints(this.mappedCorners, this.cornerPoints)
    }

    companion object
}
