/*
 * Chains a linear MixFilter with a BlurFilter whose blur size climbs from 0 to 5 at mid-progress
 * and falls back to 0 by the end.
 */
package filter

import app.filter.BlurFilter

class BlurMixFilterGroup : ShaderFilterGroup() {

    private val blurFilter = BlurFilter()

    init {
        addFilter(MixFilter())
        addFilter(blurFilter)
    }

    override fun setProgress(progress: Float) {
        super.setProgress(progress)
        // For example, progress 0.3 gives a size of 3, and progress 0.8 gives -8 + 10 = 2.
        blurFilter.setBlurSize(
            if (progress < 0.5f) {
                progress * 10.0f
            } else {
                progress * -10.0f + 10f
            }
        )
    }
}
