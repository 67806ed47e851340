/*
 * Keeps two offscreen framebuffers, each backed by an RGBA texture of the output size, and
 * alternates between them on every draw. setFrameBuffersOutputSize must be called first, on a
 * thread with a current GL context, and it rebuilds both buffers only when the size changes.
 * drawFrameBuffers advances the shared index, then binds and clears the next buffer. It returns
 * that buffer's slot and the binding that was active before, so the caller can restore it.
 * destroyFrameBuffers frees the GL objects and nulls both arrays.
 */
package app.gpu

import android.opengl.GLES20
import app.gl2.GlUtil
import log.Logger

class FrameBufferManagerImpl: FrameBufferManager {

    override var frameBuffers: IntArray? = null
    override var frameBufferTextures: IntArray? = null
    override var frameBufferIndex = 0
    private var outputWidth = 0
    private var outputHeight = 0

    override fun destroyFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures!!.size, frameBufferTextures, 0)
            frameBufferTextures = null
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers!!.size, frameBuffers, 0)
            frameBuffers = null
        }
    }

    /**
     * 切换到下一个帧缓冲并清空，返回其下标和之前绑定的帧缓冲
     */
    override fun drawFrameBuffers(): Pair<Int, Int> {
        // The counter grows on every call, and only its parity picks the buffer: calls 1, 2 and 3
        // give slots 1, 0 and 1.
        frameBufferIndex++
        val bufferIndex = frameBufferIndex % 2
        val outputs = IntArray(1)
        // If no buffers exist yet, nothing is bound or cleared, and the pair still reports the
        // slot with a previous binding of 0.
        frameBuffers?.let { buffers ->
            val fbo = buffers[bufferIndex]
            // Saves the framebuffer bound before this call so the caller can rebind it after
            // drawing.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, outputs, 0)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo)
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            // Clearing to transparent black discards what was drawn into this buffer two calls
            // earlier.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        }
        return Pair(bufferIndex, outputs[0])
    }

    override fun setFrameBuffersOutputSize(width: Int, height: Int) {
        // Zero or negative sizes are ignored and keep any existing buffers.
        if (width <= 0 || height <= 0) {
            return
        }
        // The same size with buffers present does nothing, but after destroyFrameBuffers the same
        // size rebuilds them.
        if (outputWidth == width && outputHeight == height && frameBuffers != null) {
            return
        }
        outputWidth = width
        outputHeight = height

        if (frameBuffers != null) {
            destroyFrameBuffers()
        }

        frameBuffers = IntArray(2)
        frameBufferTextures = IntArray(2)
        for (i in frameBuffers!!.indices) {
            GLES20.glGenFramebuffers(1, frameBuffers, i)
            GlUtil.checkGlError("glGenFramebuffers")
            GLES20.glGenTextures(1, frameBufferTextures, i)
            GlUtil.checkGlError("glGenTextures")
            // This check only logs and does not stop setup.
            if (frameBufferTextures!!.get(i) == -1) {
                Logger.w("onOutputSizeChanged $i frameBufferTextures -1")
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures!![i])
            GlUtil.checkGlError("glBindTexture")
            // Allocates texture storage with no pixel data, so the content is undefined until
            // something renders into it.
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_RGBA,
                width,
                height,
                0,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                null
            )
            // Linear filtering and clamped edges apply when this texture is sampled as input for a
            // later draw.
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers!![i])
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                frameBufferTextures!!.get(i),
                0
            )
            // Leaves texture 0 and the default framebuffer bound, not whatever was bound before
            // the call.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }
    }

    companion object
}
