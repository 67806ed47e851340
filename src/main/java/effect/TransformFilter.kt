/*
 * Draws a transformed layer whose colour is scaled by an opacity uniform, with geometry and
 * opacity driven by keyframed values. onInitialized must run before applyAdjust, because it looks
 * up the opacity uniform in the compiled program; until then opacityLocation stays -1. On each
 * frame, applyAdjust samples all ten keys at the given time through getFloatValue. It passes nine
 * of them to the inherited applyTransform and writes opacity to the shader. hasAdjustValues tells
 * callers whether an adjust touches any of those keys.
 */
package effect

import android.opengl.GLES20
import com.fendevan.data.bean.EffectAdjust
import com.fendevan.videogenerator.filter.TransformFilter as BaseTransformFilter
import app.gpu.GroupFilter

class TransformFilter : BaseTransformFilter(fragment), ValueAnimatable {
    private var opacityLocation = -1

    /**
     * Holds the ten keys applyAdjust reads; hasAdjustValues checks adjusts against this set.
     */
    private val animatedKeys = mutableSetOf<String>()

    init {
        animatedKeys.add("anchorX")
        animatedKeys.add("anchorY")
        animatedKeys.add("scaleX")
        animatedKeys.add("scaleY")
        animatedKeys.add("rotationX")
        animatedKeys.add("rotationY")
        animatedKeys.add("rotationZ")
        animatedKeys.add("translationX")
        animatedKeys.add("translationY")
        animatedKeys.add("opacity")
    }

    /**
     * Missing keys fall back to identity: anchor 0.5, scale 1, rotation and translation 0, and
     * opacity 1, which leaves the texture colour unchanged.
     */
    override fun applyAdjust(time: Float, hwRatio: Float, effectAdjust: EffectAdjust) {
        val anchorX = getFloatValue(time, effectAdjust.valueMap?.get("anchorX"), 0.5f)
        val anchorY = getFloatValue(time, effectAdjust.valueMap?.get("anchorY"), 0.5f)
        val scaleX = getFloatValue(time, effectAdjust.valueMap?.get("scaleX"), 1.0f)
        val scaleY = getFloatValue(time, effectAdjust.valueMap?.get("scaleY"), 1.0f)
        val rotationX = getFloatValue(time, effectAdjust.valueMap?.get("rotationX"))
        val rotationY = getFloatValue(time, effectAdjust.valueMap?.get("rotationY"))
        val rotationZ = getFloatValue(time, effectAdjust.valueMap?.get("rotationZ"))
        val translationX = getFloatValue(time, effectAdjust.valueMap?.get("translationX"))
        val translationY = getFloatValue(time, effectAdjust.valueMap?.get("translationY"))
        applyTransform(hwRatio, anchorX, anchorY, scaleX, scaleY, rotationX, rotationY, rotationZ, translationX, translationY)
        val opacity = getFloatValue(time, effectAdjust.valueMap?.get("opacity"), 1.0f)
        setFloat(opacityLocation, opacity)
    }

    override fun asFilterRenderer(): GroupFilter {
        return this
    }

    // Whether the adjust holds values for any key this filter animates
    fun hasAdjustValues(effectAdjust: EffectAdjust): Boolean {
        // A null map compares as null != false, so a null map and an empty map both return false.
        if (effectAdjust.valueMap?.isEmpty() != false) {
            return false
        }
        animatedKeys.forEach { key ->
            if (effectAdjust.valueMap?.containsKey(key) == true) return true
        }
        return false
    }

    override fun onInitialized() {
        super.onInitialized()
        // Must come after super.onInitialized so that the program this lookup uses exists.
        opacityLocation = GLES20.glGetUniformLocation(program, "opacity")
    }

    companion object {
        /**
         * The sampled colour, including alpha, is multiplied by opacity; 0 gives fully transparent
         * black.
         */
        private const val fragment = """varying highp vec2 textureCoordinate;
 
uniform sampler2D inputImageTexture;
uniform highp float opacity;
 
void main()
{
     gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * opacity;
}"""
    }

}
