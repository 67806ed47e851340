/*
 * Chains two BlurPassFilter instances, built with 1 and 2, in a FilterGroup2 and sends every
 * radius, sigma and step setting to both, so the passes never disagree. As an Effect2 it acts as
 * its own renderer and is driven per frame through applyAdjust.
 */
package app.blur

import app.effect.Effect2
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import com.fendevan.data.bean.EffectAdjust

class ConfigurableGaussianBlur : FilterGroup2(), Effect2 {
    override val shaderName: String
        get() = "gaussianBlur"

    private val firstPass: BlurPassFilter
    private val secondPass: BlurPassFilter

    /**
     * Both passes must exist before the setters below run, because each setter writes to both.
     */
    init {
        firstPass = BlurPassFilter(1)
        secondPass = BlurPassFilter(2)

        addFilter(firstPass)
        addFilter(secondPass)

        setStep(1.25f)
        setRadius(16)
        setSigma(0.3f)
    }

    fun setRadius(blurRadius: Int) {
        firstPass.setRadius(blurRadius)
        secondPass.setRadius(blurRadius)
    }

    fun setSigma(blurSigma: Float) {
        firstPass.setSigma(blurSigma)
        secondPass.setSigma(blurSigma)
    }

    fun setStep(blurStep: Float) {
        firstPass.setStep(blurStep)
        secondPass.setStep(blurStep)
    }

    override fun asRenderer(): CallbackFilter = this

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        val blurSize = effectAdjust.getFloatValue(relativeTime, "blurSize")
        // 固定取16，调节blurSize的时候调节blurStep
        setRadius(16)

        // The adjustment maps linearly onto step. For example, blurSize 12.5 gives step 1.25, the
        // init default, and blurSize 0 gives step 0.
        val step = blurSize / 10
        setStep(step)
    }
}
