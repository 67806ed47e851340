/*
 * Stacks five filters in a fixed order: the cubic edge threshold, two blurs, the sine mix and a
 * final blur, each blur using blurSize 1.5.
 */
package app.filter3

import app.filter.FilterGroup2
import java.nio.FloatBuffer

class MultiFilterGroup : FilterGroup2() {

    private val sineFilter = SineMixFilter()

    init {
        addFilter(CubicEaseTransitionFilter())
        addFilter(GaussianBlurFilter(1.5f))
        addFilter(GaussianBlurFilter(1.5f))
        addFilter(sineFilter)
        addFilter(GaussianBlurFilter(1.5f))
    }

    /**
     * Hands the incoming texture id to the sine stage before the group draws.
     */
    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        sineFilter.setDirectionType(textureId)
        super.onDraw(textureId, cubeBuffer, textureBuffer)
    }

}
