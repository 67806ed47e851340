/*
 * Composites a rendered mask outline over video content on the GPU. updateMaskTransform rasterises
 * the slice's mask SVG into a bitmap of at most 720 px per side and copies it into a GL texture
 * held in maskTextureId. It also rebuilds a texture matrix that scales the second coordinate set
 * about its centre. On each draw, onDrawArraysPre feeds the default coordinates through that
 * matrix, binds the mask to texture unit 3 and uploads the matrix, and onDraw disables the extra
 * attribute afterwards. The fragment shader blends the outline over the content only where the
 * content alpha is above zero, so fully transparent content stays transparent.
 */
package com.fendevan.core.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.opengl.GLES20
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import app.video.buffers.TextureCoordinates
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.core.util.ParamUtils
import com.fendevan.core.util.SliceGeometry
import com.fendevan.data.bean.VideoSlice
import svg.cache.CacheKeys
import svg.cache.SvgCache
import svgcache.svgHeight
import svgcache.svgWidth
import vectorimage.ImageDimensions
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.sqrt

/**
 * The blend content * (1 - a) + stroke is the "over" operator for a premultiplied stroke colour;
 * for example, a stroke alpha of 0.25 keeps 75% of the content and adds the stroke colour on top.
 */
class MaskFrameFilter : CallbackFilter(
    """attribute vec4 position;
 attribute vec4 inputTextureCoordinate;
 attribute vec4 inputTextureCoordinate2;
 varying vec2 textureCoordinate;
 varying vec2 textureCoordinate2;
 uniform mat4 textureMatrix2;
 void main()
 {
     gl_Position = position;
     textureCoordinate = inputTextureCoordinate.xy;
     textureCoordinate2 = (textureMatrix2 * inputTextureCoordinate2).xy;
 }""".trimIndent(),
    """varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
void main(){
    highp vec4 frameStrokeColor = texture2D(inputImageTexture2, textureCoordinate2);
    highp vec4 contentColor = texture2D(inputImageTexture, textureCoordinate);
    if(contentColor.a > 0.0){
        if(frameStrokeColor.a > 0.0){
            gl_FragColor = contentColor * (1.0-frameStrokeColor.a)+frameStrokeColor;
        }else{
            gl_FragColor = contentColor;
        }
    }else{
        gl_FragColor = contentColor;
    }
}""".trimIndent()
) {

    companion object {
        /**
         * Returns the byte view, not the float view: put and flip act only on the float view, so
         * the byte buffer keeps position 0. The 32 bytes hold 8 floats, which is 4 vertices of 2
         * coordinates each.
         */
        private fun createDefaultTextureBuffer(): ByteBuffer {
            val coordinates = TextureCoordinates.coordinates
            val textureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
            textureBuffer.asFloatBuffer()
                .apply { put(coordinates); flip() }
            return textureBuffer
        }
    }

    /**
     * Lazy, so the buffer is built on the first draw and then shared by all draws, which is why
     * onDrawArraysPre rewinds it.
     */
    private val defaultTextureBuffer by lazy { createDefaultTextureBuffer() }
    /**
     * -1 means there is no mask texture; any other value is a GL texture name owned by this filter
     * and freed by deleteMaskTexture.
     */
    private var maskTextureId = -1
    /**
     * Texture matrix for the second coordinate set; it starts as identity, is rewritten in place
     * by updateMaskTransform, and is uploaded on every draw.
     */
    private val transformMatrix = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f
    )

    /**
     * Full-quad buffers used only by createMaskTexture to draw the mask bitmap; normal draws use
     * the buffers passed to onDraw.
     */
    private var vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(FilterGroup2.getCubeVertices().size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(FilterGroup2.getCubeVertices())
        .apply { position(0) }
        .let { it as FloatBuffer }
    private var textureBuffer: FloatBuffer = ByteBuffer.allocateDirect(4 * TextureCoordinates.coordinates.size)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(TextureCoordinates.coordinates)
        .apply { position(0) }
        .let { it as FloatBuffer }
    private var textureMatrixLocation = 0
    private var textureCoordinate2Location = -1
    private var imageTextureLocation = -1

    /**
     * Centres the SVG on (realCenterX, realCenterY) and scales it about that point so its half
     * diagonal equals sourceHalfHypotenuse * radius, times the per-axis mask scale. Example: a
     * 300x400 SVG has a half diagonal of 250; with sourceHalfHypotenuse 500 and radius 0.5,
     * targetScale is 1 and the SVG is drawn at native size. Does nothing when svg is null.
     */
    private fun drawSvg(
        svg: ImageDimensions?,
        canvas: Canvas,
        realCenterX: Float,
        realCenterY: Float,
        radius: Float,
        sourceHalfHypotenuse: Float,
        gradualRadius: Float,
        scaleX: Float,
        scaleY: Float
    ) {
        if (svg == null) return
        val matrix = Matrix()
        val displayRadius = sqrt(svg.svgWidth() * svg.svgWidth() + svg.svgHeight() * svg.svgHeight()) / 2
        val targetScale = sourceHalfHypotenuse * radius / displayRadius
        val translateX = realCenterX - svg.svgWidth() / 2
        val translateY = realCenterY - svg.svgHeight() / 2
        matrix.reset()
        matrix.setTranslate(translateX, translateY)
        // postScale comes after setTranslate so the scale is taken around the centre point, which
        // leaves the centred SVG centred.
        matrix.postScale(targetScale * scaleX, targetScale * scaleY, realCenterX, realCenterY)
        // Save and restore keep the SVG matrix from staying on the caller's canvas.
        val saveCount = canvas.save()
        canvas.concat(matrix)
        svg.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    /**
     * Needs the GL context current. The bitmap, which may be null, is passed as is to a temporary
     * BitmapGlFilter. That filter is drawn with a fresh texture id from GpuUtils and this class's
     * full-quad buffers, then destroyed; the caller owns the returned id.
     */
    private fun createMaskTexture(slice: VideoSlice): Int {
        val bitmap = slice.renderMaskBitmap()
        val bitmapGlFilter = BitmapGlFilter(true)
        bitmapGlFilter.release()
        bitmapGlFilter.setBitmap(bitmap)
        val glId = GpuUtils.createTextureID(false)
        bitmapGlFilter.onDraw(glId, vertexBuffer, textureBuffer)
        bitmapGlFilter.destroy()
        return glId
    }

    /**
     * Once the id is -1, further calls do nothing.
     */
    private fun deleteMaskTexture() {
        if (maskTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTextureId), 0)
            maskTextureId = -1
        }
    }

    /**
     * Returns null when the slice has no mask or the scaled size is not positive. Sizes are
     * cropped, slice-scaled pixels, and the mask centre is stored as a fraction of them.
     */
    private fun VideoSlice.renderMaskBitmap(): Bitmap? {
        val mask = mask ?: return null
        val width = cropWidth * scaleX
        val height = cropHeight * scaleY
        val centerX = mask.centerX * width
        val centerY = mask.centerY * height
        val svg = let {
            val params = HashMap<Int, Any>()
            ParamUtils.putPathParam(
                CacheKeys.maskKey(
                    this@renderMaskBitmap.mask?.maskSVGInfo?.identifier,
                    this@renderMaskBitmap.mask?.maskSVGInfo?.createTimeMs
                ),
                params
            )
            SvgCache.loadStrokedFile(this@renderMaskBitmap.mask?.maskSVGInfo?.imagePath, frameStrokeInfo, params)
        }
        // The longer side of the bitmap is limited to 720 px.
        val scaleSize = max(width, height)
        val outputLimitSize = 720f
        // Example: 1440x1080 gives outputScale 0.5 and a 720x540 bitmap. The canvas scale below
        // lets all later drawing keep using the unscaled coordinates.
        val (outputScale, outputWidth, outputHeight) = if (scaleSize <= outputLimitSize) {
            Triple(1f, width, height)
        } else if (width > height) {
            val scale = outputLimitSize / width
            Triple(scale, outputLimitSize, height * scale)
        } else {
            val scale = outputLimitSize / height
            Triple(scale, width * scale, outputLimitSize)
        }
        if (outputWidth <= 0f || outputHeight <= 0f) return null
        val bitmap = Bitmap.createBitmap(outputWidth.toInt(), outputHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(outputScale, outputScale)
        // Canvas transforms pre-concatenate, so drawn content is rotated first, then mirrored
        // about the mask centre, then reduced by outputScale.
        canvas.scale(
            if (mask.isFlipHorizontal) -1f else 1f,
            if (mask.isFlipVertical) -1f else 1f,
            centerX,
            centerY
        )
        canvas.rotate(mask.rotation, centerX, centerY)
        drawSvg(
            svg,
            canvas,
            centerX,
            centerY,
            mask.radius,
            sqrt(
                width / mask.scaleX * width / mask.scaleX + height / mask.scaleY * height / mask.scaleY
            ) / 2,
            mask.gradualRadius,
            mask.scaleX,
            mask.scaleY
        )
        return bitmap
    }

    /**
     * Replaces the mask texture and rebuilds the matrix as translate(0.5) * scale *
     * translate(-0.5), which is a scale about the texture centre. Example: with a crop width of
     * 0.5, x from 0 to 1 maps to 0.25 to 0.75, and mirroring turns that into 0.75 to 0.25. Y is
     * negated unless isFlip is true. Calls GL, so the context must be current.
     */
    fun updateMaskTransform(
        frameStrokeRatio: Float,
        videoSlice: VideoSlice,
        isMirror: Boolean,
        isFlip: Boolean
    ) {
        // The old texture is deleted before the new one is made, so its id is not leaked.
        deleteMaskTexture()
        maskTextureId = createMaskTexture(videoSlice)
        val matrix = transformMatrix
        android.opengl.Matrix.setIdentityM(matrix, 0)
        android.opengl.Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
        val cropRect = SliceGeometry.computeCropRect(
            srcWidth = 1.0f,
            srcHeight = 1.0f,
            displayAspectRatio = frameStrokeRatio
        )
        val scaleX = if (isMirror) -cropRect.width() else cropRect.width()
        val scaleY = cropRect.height().run { if (isFlip) this else this.unaryMinus() }
        android.opengl.Matrix.scaleM(matrix, 0, scaleX, scaleY, 1f)
        android.opengl.Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deleting the texture resets the id, which stops onDrawArraysPre from binding an id after
        // destruction.
        deleteMaskTexture()
    }

    /**
     * Vertex attribute enable state is not tied to a program, so the array enabled in
     * onDrawArraysPre is turned off after drawing. This keeps it from applying to later draws with
     * other programs.
     */
    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer)
        if (textureCoordinate2Location >= 0) {
            GLES20.glDisableVertexAttribArray(textureCoordinate2Location)
        }
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (textureCoordinate2Location >= 0) {
            GLES20.glEnableVertexAttribArray(textureCoordinate2Location)
            // The shared buffer is rewound so GL reads from its first coordinate.
            defaultTextureBuffer.position(0)
            GLES20.glVertexAttribPointer(
                textureCoordinate2Location,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                defaultTextureBuffer
            )
        }
        if (maskTextureId != -1) {
            // The mask uses unit 3, and the inputImageTexture2 sampler is pointed at the same
            // unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId)
            GLES20.glUniform1i(imageTextureLocation, 3)
        }
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, transformMatrix, 0)
    }

    /**
     * Locations are looked up after super.onInit provides programHandle. glGetAttribLocation
     * returns -1 for an inactive attribute, and the >= 0 checks skip that case.
     */
    override fun onInit() {
        super.onInit()
        this.textureCoordinate2Location =
            GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate2")
        this.imageTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2")
        textureMatrixLocation = GLES20.glGetUniformLocation(programHandle, "textureMatrix2")
    }
}
