package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

internal suspend fun TemplateFillEditViewModel.changeVideoVolumeBlock(
    applyAll: Boolean,
    state: TemplateFillEditViewState,
    videoVolume: Float,
    fadeInDurationUs: Long,
    fadeOutDurationUs: Long
) {
    // Apply-all covers the main video slices and the stickers' video slices. A null draft changes
    // nothing.
    if (applyAll) {
        var changed = false
        state.draft?.videoSlices?.forEach {
            if (changeVideoVolumeForDalnoRel(
                    videoVolume = videoVolume,
                    fadeInDurationUs = fadeInDurationUs,
                    fadeOutDurationUs = fadeOutDurationUs,
                    dalnoRel = it
                )
            ) {
                changed = true
            }
        }

        state.draft?.stickerItems?.forEach { sticker ->
            if (changeVideoVolumeForDalnoRel(
                    videoVolume = videoVolume,
                    fadeInDurationUs = fadeInDurationUs,
                    fadeOutDurationUs = fadeOutDurationUs,
                    dalnoRel = sticker.stickerDalnoRel
                )
            ) {
                changed = true
            }
        }

        // Refresh once, after both loops, and only if some slice actually changed.
        if (changed) {
            updateDraftState()
        }
    } else {
        // Without a current slice, return without refreshing the state.
        val dalnoRel = state.currentDalnoRel ?: return

        val changedSlice =
            applySliceVolume(dalnoRel, videoVolume, fadeInDurationUs, fadeOutDurationUs)

        if (changedSlice) {
            updateDraftState()
        }
    }
}

/**
 * Returns whether the slice changed, as reported by applySliceVolume.
 */
private fun TemplateFillEditViewModel.changeVideoVolumeForDalnoRel(
    videoVolume: Float,
    fadeInDurationUs: Long,
    fadeOutDurationUs: Long,
    dalnoRel: DalnoRel
): Boolean {
    return applySliceVolume(dalnoRel, videoVolume, fadeInDurationUs, fadeOutDurationUs)
}
