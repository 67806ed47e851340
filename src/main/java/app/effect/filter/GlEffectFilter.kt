/*
 * Combines a base filter shader with a private pipeline: an ImageOverlayFilter that holds a
 * TransformFilter. On each frame, drawFrame first renders that pipeline into a texture created on
 * first use. It then hands the pipeline's output to the base filter, and only after that runs the
 * base draw. Adjustments, resizes, release and destroy are forwarded to the pipeline so the two
 * stay in step.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.Effect2
import app.video.buffers.CallbackFilter
import app.video.buffers.PingPongFrameBuffers
import app.video.filter.BaseFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.data.bean.EffectAdjust
import java.nio.FloatBuffer

abstract class GlEffectFilter(
    isSync: Boolean,
    proxyFrameBuffers: PingPongFrameBuffers,
    fragmentShader: String
) : BaseFilter(fragmentShader), Effect2 {

    private val proxyPipeline = ImageOverlayFilter(isSync, proxyFrameBuffers)
    private val delegate = TransformFilter()
    private var outputTexture: Int = -1

    init {
        proxyPipeline.addFilter(delegate)
    }

    override fun release() {
        super.release()
        proxyPipeline.release()
    }

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        proxyPipeline.applyAdjust(relativeTime, sourceRatio, effectAdjust)
        // The TransformFilter receives the adjust values only when the EffectAdjust carries one of
        // its properties.
        val hasTransform = delegate.hasAnyProperty(effectAdjust)
        delegate.isEnabled = !hasTransform
        if (hasTransform) {
            delegate.applyAdjust(relativeTime, sourceRatio, effectAdjust)
        }
        // This filter is switched on and off together with the pipeline, after the pipeline has
        // seen the new adjust.
        this.isEnabled = proxyPipeline.isEnabled
    }

    override fun asRenderer(): CallbackFilter = this

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        proxyPipeline.onOutputSizeChanged(width, height)
    }

    override fun onDestroy() {
        super.onDestroy()
        proxyPipeline.destroy()
        GLES20.glDeleteTextures(1, intArrayOf(outputTexture), 0)
    }

    override fun drawFrame(
        textureId: Int,
        cubeBuffer: FloatBuffer,
        textureBuffer: FloatBuffer
    ) {
        // Render the proxy pipeline into the output texture, created lazily
        if (outputTexture == -1) {
            outputTexture = GpuUtils.createTextureID(false)
        }
        proxyPipeline.onDraw(outputTexture, cubeBuffer, textureBuffer)
        // This is done before super.drawFrame so the base draw works with this frame's pipeline
        // output rather than the previous one.
        setOutputTexture(proxyPipeline.outputTexture)

        super.drawFrame(textureId, cubeBuffer, textureBuffer)
    }

}
