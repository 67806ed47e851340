/*
 * Stores a new filter intensity on the current slice and redraws the edit view; null is returned
 * when no slice is current.
 */
package com.fendevan.template.ui.filledit

internal class IntensityChangedCallback(
    private val intensity: Float,
    private val activity: AbstractTemplateFillEditActivity
) : (TemplateFillEditViewState) -> Unit? {
    override fun invoke(state: TemplateFillEditViewState): Unit? {
        val currentVideoSlice = state.currentVideoSlice ?: return null
        currentVideoSlice.filterIntensity = intensity

        activity.binding.editView.refresh()
        return Unit
    }
}
