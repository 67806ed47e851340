/*
 * Draws a stroked SVG mask outline over video content in a two-texture GL filter.
 * updateMaskTransform renders the slice's mask SVG to a bitmap on the CPU, uploads it into
 * frameTextureId and rebuilds textureMatrix. On each draw, onDrawArraysPre binds that texture to
 * unit 3 and the fragment shader blends it over the content. The vertex shader passes the mask
 * coordinates through textureMatrix2, which is how aspect ratio and flips reach the mask. onInit
 * must run before drawing because it looks up the attribute and uniform handles, and onDestroy
 * frees the mask texture.
 */
package com.fendevan.videogenerator.filter.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.opengl.GLES20
import app.gpu.EditorImageFilterGroup
import app.gpu.EditorTextureUtil
import app.gpu.GroupFilter
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.BitmapHolder
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.videogenerator.util.svg.boundsHeight
import com.fendevan.videogenerator.util.svg.boundsWidth
import app.media2.BitmapUtils
import app.media2.SliceHelper
import svg.SvgDocument
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.HashMap
import kotlin.math.max
import kotlin.math.sqrt

class EditorFrameStrokeFilter : GroupFilter(
    VERTEX_SHADER,
    FRAGMENT_SHADER
) {
    /**
     * Handles stay -1 until onInit. An attribute handle of -1 means the shader has no active input
     * by that name, and the draw code then skips it.
     */
    private var textureCoordinate2Location = -1
    private var inputTexture2Location = -1
    /**
     * GL name of the rendered mask texture, or -1 when there is none. deleteFrameTexture resets it
     * to -1, so the same texture is never deleted twice.
     */
    private var frameTextureId = -1

    /**
     * Column-major 4x4 matrix uploaded as textureMatrix2. It starts as identity and is rebuilt by
     * updateMaskTransform.
     */
    private val textureMatrix = floatArrayOf(
        1f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f,
        0f, 0f, 1f, 0f,
        0f, 0f, 0f, 1f
    )
    /**
     * The 32 bytes hold eight floats, the u/v pairs of four vertices. The buffer is created on
     * first use and rewound before each draw.
     */
    private val texture2CoordinatesBuffer: ByteBuffer by lazy {
        val bytes = ByteBuffer
            .allocateDirect(32)
            .order(ByteOrder.nativeOrder())
        bytes.asFloatBuffer()
            .put(EditorTextureUtil.TEXTURE_NO_ROTATION)
            .flip()
        bytes
    }

    private var textureMatrixLocation = 0

    /**
     * Quad vertices and unrotated coordinates, used only when drawing the mask bitmap into its
     * texture in createMaskTexture.
     */
    private var cubeBuffer: FloatBuffer = ByteBuffer
        .allocateDirect(EditorImageFilterGroup.CUBE.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(EditorImageFilterGroup.CUBE)
        .also { it.position(0) }

    private var textureBuffer: FloatBuffer = ByteBuffer
        .allocateDirect(EditorTextureUtil.TEXTURE_NO_ROTATION.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(EditorTextureUtil.TEXTURE_NO_ROTATION)
        .also { it.position(0) }

    override fun onInit() {
        super.onInit()
        textureCoordinate2Location =
            GLES20.glGetAttribLocation(program, "inputTextureCoordinate2")
        inputTexture2Location =
            GLES20.glGetUniformLocation(program, "inputImageTexture2")
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "textureMatrix2")
    }

    override fun onDestroy() {
        super.onDestroy()
        deleteFrameTexture()
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // The second coordinate set is fed only if the shader exposes it. onDraw disables the same
        // array afterwards.
        if (textureCoordinate2Location >= 0) {
            GLES20.glEnableVertexAttribArray(textureCoordinate2Location)
            texture2CoordinatesBuffer.position(0)
            GLES20.glVertexAttribPointer(
                textureCoordinate2Location,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                texture2CoordinatesBuffer
            )
        }
        // The mask is bound to texture unit 3 and the sampler is pointed at unit 3. With no mask
        // texture, nothing is bound there.
        if (frameTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextureId)
            GLES20.glUniform1i(inputTexture2Location, 3)
        }
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0)
    }

    /**
     * Renders the mask to a bitmap, then draws it through a one-shot BitmapHolder into a new
     * texture and returns that texture's id. The holder is destroyed right away, so only the
     * texture outlives the call.
     */
    private fun createMaskTexture(videoSlice: VideoSlice): Int {
        val maskBitmap = renderMaskBitmap(videoSlice)
        val holder = BitmapHolder(true)
        holder.ifNeedInit()
        holder.setBitmap(maskBitmap)
        return GpuUtils.createTextureID(false).also {
            holder.onDraw(it, cubeBuffer, textureBuffer)
            holder.destroy()
        }
    }

    private fun deleteFrameTexture() {
        if (frameTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(frameTextureId), 0)
            frameTextureId = -1
        }
    }

    /**
     * Returns null when the slice has no mask or the computed size isn't positive. Sizes are crop
     * size times slice scale. The mask centre is given as fractions of that size, so centerX 0.5
     * on a 1080-wide video gives x = 540.
     */
    private fun renderMaskBitmap(videoSlice: VideoSlice): Bitmap? {
        val mask = videoSlice.mask ?: return null
        val videoWidth = videoSlice.cropWidth * videoSlice.scaleX
        val videoHeight = videoSlice.cropHeight * videoSlice.scaleY
        val x = mask.centerX * videoWidth
        val y = mask.centerY * videoHeight
        // A fresh map is made on each call. It goes to putPath under a key built from the SVG
        // identifier and create time, then to loadStroked along with the slice's stroke settings.
        val decodedPathMap = HashMap<Int, Any>()
        BitmapUtils.putPath(
            SvgCipherUtil.buildKey(
                videoSlice.mask?.maskSVGInfo?.identifier,
                videoSlice.mask?.maskSVGInfo?.createTimeMs
            ),
            decodedPathMap
        )
        val filteredDocument = SvgCacheManager.loadStroked(
            videoSlice.mask?.maskSVGInfo?.imagePath,
            videoSlice.frameStrokeInfo,
            decodedPathMap
        )
        var imageWidth = videoWidth
        var imageHeight = videoHeight
        var scale = 1f
        // Caps the longer side at 720 pixels while keeping the aspect ratio. For 1080 x 1920,
        // scale is 720/1920 = 0.375 and the bitmap is 405 x 720. The canvas.scale below lets
        // drawing keep using video coordinates.
        val max = max(videoWidth, videoHeight)
        if (max > 720) {
            if (videoWidth > videoHeight) {
                scale = 720f / videoWidth
                imageHeight = imageHeight * scale
                imageWidth = 720f
            } else {
                scale = 720f / videoHeight
                imageWidth = imageWidth * scale
                imageHeight = 720f
            }
        }
        return if (imageWidth > 0f && imageHeight > 0f) {
            val bitmap =
                Bitmap.createBitmap(imageWidth.toInt(), imageHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.scale(scale, scale)
            // Flip and rotation are applied about the mask centre (x, y) after the downscale, so
            // they turn the mask in place without moving its centre.
            canvas.scale(
                if (mask.isFlipHorizontal) {
                    -1f
                } else {
                    1f
                },
                if (mask.isFlipVertical) {
                    -1f
                } else {
                    1f
                },
                x,
                y
            )
            canvas.rotate(mask.rotation, x, y)
            // Half the diagonal of the video size after dividing each side by the mask scale. For
            // 1080 x 1920 with both scales 1, it is about 1101.4.
            val radiusX =
                sqrt(videoWidth / mask.scaleX * videoWidth / mask.scaleX + videoHeight / mask.scaleY * videoHeight / mask.scaleY) / 2
            drawSvgStroke(
                filteredDocument, canvas, x, y, mask.radius, radiusX,
                mask.gradualRadius, mask.scaleX, mask.scaleY
            )
            bitmap
        } else {
            null
        }
    }


    private fun drawSvgStroke(
        svg: SvgDocument?, canvas: Canvas, cx: Float, cy: Float, circleRadius: Float,
        radiusX: Float, gradualRadius: Float, scaleX: Float, scaleY: Float
    ) {
        // Without a stroked document the bitmap stays blank but is still returned.
        if (svg == null) {
            return
        }
        val matrix = Matrix()
        // radius is the full diagonal of the SVG bounds, so scale maps the half diagonal onto
        // circleRadius * radiusX. A 100 x 100 SVG has a half diagonal of about 70.7; with
        // circleRadius 0.5 and radiusX 1101.4, scale is about 7.8.
        val radius = sqrt(svg.boundsWidth * svg.boundsWidth + svg.boundsHeight * svg.boundsHeight)
        val scale = circleRadius * radiusX / (radius / 2)

        matrix.reset()
        // The translate moves the point at half the bounds width and height onto (cx, cy). The
        // scale then acts about that same point, so the SVG grows around the mask centre,
        // stretched per axis by the mask scaleX and scaleY.
        matrix.setTranslate(cx - svg.boundsWidth / 2, cy - svg.boundsHeight / 2)
        matrix.postScale(scaleX * scale, scaleY * scale, cx, cy)

        // save and restoreToCount keep the concatenated matrix limited to this one SVG render.
        val count = canvas.save()
        canvas.concat(matrix)
        svg.render(canvas)
        canvas.restoreToCount(count)
    }

    override fun onDraw(textureId: Int, vertexBuffer: FloatBuffer?, coordinateBuffer: FloatBuffer?) {
        // After the parent draw, the second coordinate array is disabled so the enable from
        // onDrawArraysPre doesn't stay on.
        super.onDraw(textureId, vertexBuffer, coordinateBuffer)
        if (textureCoordinate2Location >= 0) {
            GLES20.glDisableVertexAttribArray(textureCoordinate2Location)
        }
    }

    /**
     * Rebuilds the mask for a slice. The old texture is freed before the new one is rendered, so
     * textures don't pile up across calls. It issues GL calls, so the filter's GL context must be
     * current. ratio goes to SliceHelper.computeRect, whose width and height scale the mask
     * coordinates.
     */
    fun updateMaskTransform(
        ratio: Float,
        videoSlice: VideoSlice,
        isFlipHorizontal: Boolean,
        isFlipVertical: Boolean
    ) {
        deleteFrameTexture()
        frameTextureId = createMaskTexture(videoSlice)
        // The matrix is built as translate(0.5) * scale * translate(-0.5), so scaling and flipping
        // happen about the texture centre (0.5, 0.5), not the origin.
        android.opengl.Matrix.setIdentityM(textureMatrix, 0)
        android.opengl.Matrix.translateM(textureMatrix, 0, 0.5f, 0.5f, 0f)
        val frameScaleRect = SliceHelper.computeRect(1f, 1f, ratio)
        // V is negated by default, which flips the mask vertically. isFlipVertical removes that
        // flip, while isFlipHorizontal negates U.
        android.opengl.Matrix.scaleM(
            textureMatrix, 0,
            if (isFlipHorizontal) {
                -frameScaleRect.width()
            } else {
                frameScaleRect.width()
            },
            if (isFlipVertical) {
                frameScaleRect.height()
            } else {
                -frameScaleRect.height()
            },
            1f
        )
        android.opengl.Matrix.translateM(textureMatrix, 0, -0.5f, -0.5f, 0f)
    }

    companion object {
        /**
         * Passes the content coordinates through unchanged and multiplies the mask coordinates by
         * textureMatrix2.
         */
        protected const val VERTEX_SHADER = "" +
                "attribute vec4 position;\n" +
                " attribute vec4 inputTextureCoordinate;\n" +
                " attribute vec4 inputTextureCoordinate2;\n" +
                " varying vec2 textureCoordinate;\n" +
                " varying vec2 textureCoordinate2;\n" +
                " uniform mat4 textureMatrix2;\n" +
                " void main()\n" +
                " {\n" +
                "     gl_Position = position;\n" +
                "     textureCoordinate = inputTextureCoordinate.xy;\n" +
                "     textureCoordinate2 = (textureMatrix2 * inputTextureCoordinate2).xy;\n" +
                " }"

        /**
         * Where content is transparent, the content colour is kept and the stroke dropped, so the
         * stroke shows only over visible content. Elsewhere the stroke is blended over the content
         * as content * (1 - stroke alpha) + stroke. For example, stroke alpha 0.25 keeps 75% of
         * the content colour.
         */
        protected const val FRAGMENT_SHADER = "" +
                "varying highp vec2 textureCoordinate;\n" +
                "varying highp vec2 textureCoordinate2;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "void main(){\n" +
                "    highp vec4 frameStrokeColor = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                "    highp vec4 contentColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    if(contentColor.a > 0.0){\n" +
                "        if(frameStrokeColor.a > 0.0){\n" +
                "            gl_FragColor = contentColor * (1.0-frameStrokeColor.a)+frameStrokeColor;\n" +
                "        }else{\n" +
                "            gl_FragColor = contentColor;\n" +
                "        }\n" +
                "    }else{\n" +
                "        gl_FragColor = contentColor;\n" +
                "    }\n" +
                "}"
    }
}
