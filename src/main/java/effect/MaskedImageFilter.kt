/*
 * Multiplies every channel of the incoming frame by the alpha of an image drawn by an inner
 * ImageFilter, which has a TransformFilter step appended. With an overlay alpha of 0.5, base
 * colour and alpha are halved. Each draw renders the image chain into a texture created on first
 * use and passes its result as the second texture, then runs the blend. Init, size and destroy
 * calls are forwarded to the inner chain.
 */
package effect

import app.gpu.FrameBufferManagerImpl
import app.gpu.GroupFilter
import app.layerfilter.TwoInputLayerFilter
import com.fendevan.data.bean.EffectAdjust
import com.fendevan.videogenerator.gles.util.GpuUtils
import java.nio.FloatBuffer

class MaskedImageFilter(
    isSync: Boolean,
    proxyFrameBuffers: FrameBufferManagerImpl
) :
    TwoInputLayerFilter(
        //language=glsl
        """precision mediump float;
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
 
void main()
{
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);
    gl_FragColor = base * overlay.a;
}""",
    ), ValueAnimatable {

    private val imageFilter = ImageFilter(isSync, proxyFrameBuffers)
    private val maskFilter = TransformFilter()
    private var textureId = -1

    init {
        imageFilter.addFilter(maskFilter)
    }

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
        // The inner ImageFilter crops using its own output size, so it has to follow this filter's
        // size.
        imageFilter.onOutputSizeChanged(width, height)
    }

    override fun applyAdjust(relativeTime: Float, duration: Float, effectAdjust: EffectAdjust) {
        imageFilter.updateAdjust(relativeTime, duration, effectAdjust)

        // The transform step runs only when the adjust carries values for it. The whole filter is
        // ignored whenever the image filter resolves no image.
        val hasMask = maskFilter.hasAdjustValues(effectAdjust)
        maskFilter.setIgnored(!hasMask)
        if (hasMask) {
            maskFilter.applyAdjust(relativeTime, duration, effectAdjust)
        }
        setIgnored(imageFilter.isIgnored)
    }

    override fun asFilterRenderer(): GroupFilter {
        return this
    }
}
