/*
 * Crossfades two inputs with MixFilter, then blurs with a Gaussian whose size climbs from 0 at mix
 * 0 to 50 at mix 0.5 and falls back to 0 at mix 1.
 */
package app.filter

import app.blur.GaussianBlurFilter

class TwoStageMixFilter : FilterGroup2() {

    private val blendFilter = GaussianBlurFilter()

    init {
        addFilter(MixFilter())
        addFilter(blendFilter)
    }

    override fun setMixturePercent(mix: Float) {
        super.setMixturePercent(mix)
        // Mix 0.2 or 0.8 gives a blur size of 20.
        val blur = if (mix < 0.5f) {
            mix * 100f
        } else {
            mix * -100f + 100f
        }
        blendFilter.setBlurSize(blur)
    }

}
