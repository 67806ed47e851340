/*
 * Replaces the incoming frame with an image drawn by an inner ImageFilter, because the two-input
 * shader outputs only the second texture. Each draw renders the image chain into a texture created
 * on first use and sets its result as the second input before the blend pass. Init, size and
 * destroy calls are forwarded to the inner chain.
 */
package effect

import app.gpu.FrameBufferManagerImpl
import app.gpu.GroupFilter
import app.layerfilter.TwoInputLayerFilter
import com.fendevan.data.bean.EffectAdjust
import com.fendevan.videogenerator.gles.util.GpuUtils
import java.nio.FloatBuffer

class OverlayMaskFilter(
    isSync: Boolean,
    proxyFrameBuffers: FrameBufferManagerImpl
) :
    TwoInputLayerFilter(
        // language=glsl
        """precision mediump float;
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
 
void main()
{
    gl_FragColor = texture2D(inputImageTexture2, textureCoordinate2);;
}""",
    ), ValueAnimatable {

    private val imageFilter = ImageFilter(isSync, proxyFrameBuffers)
    private var textureId = -1

    override fun ifNeedInit() {
        super.ifNeedInit()
        imageFilter.ifNeedInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        imageFilter.destroy()
    }

    override fun onDraw(inputTexture: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        if (textureId == -1) {
            textureId = GpuUtils.createTextureID(false)
        }
        imageFilter.onDraw(textureId, cubeBuffer, textureBuffer)
        setSecondTextureId(imageFilter.getDrawTextureId())
        super.onDraw(inputTexture, cubeBuffer, textureBuffer)
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        imageFilter.onOutputSizeChanged(width, height)
    }

    override fun applyAdjust(relativeTime: Float, duration: Float, effectAdjust: EffectAdjust) {
        imageFilter.updateAdjust(relativeTime, duration, effectAdjust)
        // This filter copies the image filter's ignored state, so the two are skipped together
        // when no image path resolves.
        setIgnored(imageFilter.isIgnored)
    }

    override fun asFilterRenderer(): GroupFilter {
        return this
    }
}
