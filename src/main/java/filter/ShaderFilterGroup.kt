package filter

import app.gpu.FilterChain

open class ShaderFilterGroup : FilterChain() {

    /**
     * Set the second input texture on every merged filter.
     *
     * @param textureId Texture ID to use
     */
    fun setTextureId(textureId: Int) {
        // Only ShaderFilter members receive the texture; others are skipped. A null list does
        // nothing.
        mergedFilters?.forEach {
            if (it is ShaderFilter) {
                it.setTextureId(textureId)
            }
        }
    }

    open fun setProgress(progress: Float) {
        // Same rule as setTextureId: non-ShaderFilter members and a null list are skipped.
        mergedFilters?.forEach {
            if (it is ShaderFilter) {
                it.setProgress(progress)
            }
        }
    }
}
