/*
 * Applies one volume and fade-in/fade-out setting either to every video slice of the draft or only
 * to the current slice, and refreshes state only when applyVolumeAndFadeOf reports a change.
 */
package com.fendevan.template.ui.filledit

internal class ChangeVideoVolumeLambda(
    val applyAll: Boolean,
    val viewModel: TemplateFillEditViewModel,
    val videoVolume: Float,
    val fadeInDurationUs: Long,
    val fadeOutDurationUs: Long
) : Function1<TemplateFillEditViewState, Unit> {
    override fun invoke(state: TemplateFillEditViewState) {
        if (applyAll) {
            // The flag makes refreshState run at most once for the whole batch instead of once per
            // changed slice.
            var changed = false
            state.draft?.videoSlices?.forEach { videoSlice ->
                if (viewModel.applyVolumeAndFadeOf(videoSlice, videoVolume, fadeInDurationUs, fadeOutDurationUs)) {
                    changed = true
                }
            }
            if (changed) {
                viewModel.refreshState()
            }
        } else {
            // With no current slice the call ends without touching anything.
            val currentVideoSlice = state.currentVideoSlice ?: return
            if (viewModel.applyVolumeAndFadeOf(currentVideoSlice, videoVolume, fadeInDurationUs, fadeOutDurationUs)) {
                viewModel.refreshState()
            }
        }
    }
}
