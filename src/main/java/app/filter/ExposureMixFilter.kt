/*
 * Crossfades two inputs with MixFilter and then applies an exposure that rises with mix up to 0.5
 * and falls after it.
 */
package app.filter

import com.fendevan.core.filter.ExposureFilter
import kotlin.math.max

class ExposureMixFilter : FilterGroup2() {

    private val exposureFilter = ExposureFilter()

    init {
        addFilter(MixFilter())
        addFilter(exposureFilter)
    }

    override fun setMixturePercent(mix: Float) {
        super.setMixturePercent(mix)
        // Triangle peaking at 36 when mix is 0.5; mix 0.25 or 0.75 gives 18, and the floor of 1
        // takes over near both ends.
        val exposure = max(
            1f,
            if (mix < 0.5f) {
                mix * 72
            } else {
                -72 * mix + 72
            }
        )
        exposureFilter.setExposure(exposure)
    }

}
