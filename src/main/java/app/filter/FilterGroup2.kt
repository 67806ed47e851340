/*
 * Passes a second source texture id and a mix fraction to each ParameterizedFilter in
 * mergedFilters, skipping other filters; both methods do nothing when mergedFilters is null.
 */
package app.filter

import app.video.buffers.CallbackFilterGroup

open class FilterGroup2(): CallbackFilterGroup() {
    fun setFilterSourceTexture2(filterSourceTexture2: Int) {
        for (filter in mergedFilters ?: return){
            if (filter is ParameterizedFilter){
                filter.setFilterSourceTexture2(filterSourceTexture2)
            }
        }
    }

    open fun setMixturePercent(mix: Float) {
        for (filter in mergedFilters ?: return){
            if (filter is ParameterizedFilter){
                filter.setMixturePercent(mix)
            }
        }
    }
}
