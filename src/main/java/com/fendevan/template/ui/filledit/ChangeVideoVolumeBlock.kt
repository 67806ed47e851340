/*
 * Sets a volume and fade-in and fade-out durations, given in microseconds, either on the current
 * slice only or on every video slice and every sticker's slice in the draft. updateDraftState runs
 * only when applySliceVolume reports a change for at least one slice. This avoids a state refresh
 * when nothing was changed.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal suspend fun TemplateFillEditViewModel.changeVideoVolumeBlock(
    applyAll: Boolean,
    state: TemplateFillEditViewState,
    videoVolume: Float,
    fadeInDurationUs: Long,
    fadeOutDurationUs: Long
) {
    if (applyAll) {
        var changed = false
        // A null draft or a null slice list skips this loop, and changed stays false.
        state.draft?.videoSlices?.forEach {
            if (changeVideoVolumeForVideoSlice(
                    videoVolume = videoVolume,
                    fadeInDurationUs = fadeInDurationUs,
                    fadeOutDurationUs = fadeOutDurationUs,
                    videoSlice = it
                )
            ) {
                changed = true
            }
        }

        // Stickers carry their own slice in stickerDalnoRel, so applying to all covers sticker
        // slices too.
        state.draft?.stickerItems?.forEach { sticker ->
            if (changeVideoVolumeForVideoSlice(
                    videoVolume = videoVolume,
                    fadeInDurationUs = fadeInDurationUs,
                    fadeOutDurationUs = fadeOutDurationUs,
                    videoSlice = sticker.stickerDalnoRel
                )
            ) {
                changed = true
            }
        }

        // A single refresh after both loops, rather than one refresh for each changed slice.
        if (changed) {
            updateDraftState()
        }
    } else {
        // Without a current slice, this branch returns without changing anything.
        val videoSlice = state.currentVideoSlice ?: return

        val changedSlice =
            applySliceVolume(videoSlice, videoVolume, fadeInDurationUs, fadeOutDurationUs)

        if (changedSlice) {
            updateDraftState()
        }
    }
}

/**
 * Forwards to applySliceVolume with reordered arguments. The loops above treat the returned
 * Boolean as whether this slice changed.
 */
private fun TemplateFillEditViewModel.changeVideoVolumeForVideoSlice(
    videoVolume: Float,
    fadeInDurationUs: Long,
    fadeOutDurationUs: Long,
    videoSlice: VideoSlice
): Boolean {
    return applySliceVolume(videoSlice, videoVolume, fadeInDurationUs, fadeOutDurationUs)
}
