/*
 * Applies an animated transform (anchor, scale, rotation about three axes, translation) and an
 * opacity to a frame as an Effect2. applyAdjust samples each transform key at the relative time
 * and passes them, with the source ratio, to the base class's applyTransform. It then writes
 * opacity to the uniform location found in onInitialized, and the fragment shader multiplies the
 * sampled colour by it.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.Effect2
import app.video.buffers.CallbackFilter
import com.fendevan.videogenerator.filter.TransformFilter as BaseTransformFilter
import com.fendevan.data.bean.EffectAdjust

class TransformFilter : BaseTransformFilter(
    kFragmentShader
), Effect2 {
    private var opacityLocation = -1

    // Property keys this filter reacts to
    private val propertyNames = mutableSetOf<String>().apply {
        add("anchorX")
        add("anchorY")
        add("scaleX")
        add("scaleY")
        add("rotationX")
        add("rotationY")
        add("rotationZ")
        add("translationX")
        add("translationY")
        add("opacity")
    }

    /**
     * Returns false for a null or empty value map, and otherwise true as soon as any key from
     * propertyNames is present.
     */
    fun hasAnyProperty(effectAdjust: EffectAdjust): Boolean {
        if (!effectAdjust.valueMap.isNullOrEmpty()) {
            for (name in propertyNames) {
                if (effectAdjust.valueMap.containsKey(name)) return true
            }
        }
        return false
    }

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        // Anchor defaults to 0.5, the centre, and scale to 1 when the key is absent.
        val anchorX = effectAdjust.getFloatValue(relativeTime, "anchorX", 0.5f)
        val anchorY = effectAdjust.getFloatValue(relativeTime, "anchorY", 0.5f)
        // A relative scale delta, when present, takes precedence over the absolute scale
        val scaleX = if (effectAdjust.getValue("scaleDeltaX").isNullOrEmpty()) {
            effectAdjust.getFloatValue(relativeTime, "scaleX", 1f)
        } else {
            // For example, scaleDeltaX 0.2 gives scaleX 1.2, whatever scaleX holds.
            1f + effectAdjust.getFloatValue(relativeTime, "scaleDeltaX", 0f)
        }
        val scaleY = if (effectAdjust.getValue("scaleDeltaY").isNullOrEmpty()) {
            effectAdjust.getFloatValue(relativeTime, "scaleY", 1f)
        } else {
            1f + effectAdjust.getFloatValue(relativeTime, "scaleDeltaY", 0f)
        }
        val rotationX = effectAdjust.getFloatValue(relativeTime, "rotationX")
        val rotationY = effectAdjust.getFloatValue(relativeTime, "rotationY")
        val rotationZ = effectAdjust.getFloatValue(relativeTime, "rotationZ")
        val translationX = effectAdjust.getFloatValue(relativeTime, "translationX")
        val translationY = effectAdjust.getFloatValue(relativeTime, "translationY")
        applyTransform(
            sourceRatio, anchorX, anchorY,
            scaleX, scaleY,
            rotationX, rotationY, rotationZ,
            translationX, translationY
        )

        val opacity = effectAdjust.getFloatValue(relativeTime, "opacity", 1f)
        // opacityLocation is -1 until onInitialized has run.
        setUniformFloat(opacityLocation, opacity)
    }

    override fun getShaderName(): String {
        return "transform"
    }

    /**
     * The filter is itself a CallbackFilter, so it serves as its own renderer.
     */
    override fun asRenderer(): CallbackFilter {
        return this
    }

    override fun onInitialized() {
        super.onInitialized()
        opacityLocation = GLES20.glGetUniformLocation(program, "opacity")
    }

    companion object {

        /**
         * Multiplies all four channels, so opacity 0.5 halves both colour and alpha.
         */
        private const val kFragmentShader = """varying highp vec2 textureCoordinate;
 
uniform sampler2D inputImageTexture;
uniform highp float opacity;
 
void main()
{
     gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * opacity;
}"""
    }
}
