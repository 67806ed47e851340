/*
 * Chains a linear MixFilter with a PixelFilter whose pixel value rises to 36 at mid-progress and
 * falls back, never going below 1.
 */
package filter

import kotlin.math.max

class PixelMixFilterGroup : ShaderFilterGroup() {
    private val pixelFilter = PixelFilter()

    init {
        addFilter(MixFilter())
        addFilter(pixelFilter)
    }

    override fun setProgress(progress: Float) {
        super.setProgress(progress)

        // For example, 0.25 and 0.75 both give 18, while 0.01 gives 0.72, which max raises to 1.
        pixelFilter.setPixel(
            max(
                1f, if (progress < 0.5f) {
                    progress * 72f
                } else {
                    72f - progress * 72f
                }
            )
        )

    }
}
