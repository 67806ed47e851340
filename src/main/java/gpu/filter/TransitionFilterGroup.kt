/*
 * Chains five filters in the order cover, blur, blur, sine blend, blur, and before each draw hands
 * the group's incoming texture to the sine-blend stage.
 */
package gpu.filter

import java.nio.FloatBuffer
import filter.ShaderFilterGroup

class TransitionFilterGroup : ShaderFilterGroup() {

    private val sineBlendFilter = SineBlendFilter()

    init {
        addFilter(CoverTransitionFilter())
        addFilter(GaussianBlurFilter(1.5f))
        addFilter(GaussianBlurFilter(1.5f))
        addFilter(sineBlendFilter)
        addFilter(GaussianBlurFilter(1.5f))
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        // Set before super.onDraw so the blend stage holds this frame's texture when the chain
        // runs.
        sineBlendFilter.setTextureId(textureId)
        super.onDraw(textureId, cubeBuffer, textureBuffer)
    }
}
