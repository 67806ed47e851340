/*
 * Merges slices returned from editing into the draft and the screen state, then gives the view
 * model a slice-update state. Each returned slice is matched by sliceId against three lists: the
 * edit list, the draft's video slices and the slices taken from sticker items. Matched sticker
 * slices are written back into their sticker items before the draft is laid out again. The seek
 * target comes from the state as it was before the merge.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.vlog.base.extensions.replaceWhere

internal fun applyUpdatedVideoSlices(
    draft: Draft,
    state: TemplateFillEditViewState,
    updateVideoSlices: List<VideoSlice>?,
    viewModel: TemplateFillEditViewModel
) {
    draft.lastModifiedTime = System.currentTimeMillis()
    var editVideoSlices = state.editVideoSlices
    var videoSlices = draft.videoSlices
    var stickerSlices = draft.stickerItems?.map { it.stickerDalnoRel }
    val stickerItems = draft.stickerItems

    // A null or empty update list skips the draft changes but still computes a seek target and
    // pushes a new state.
    if (!updateVideoSlices.isNullOrEmpty()) {
        updateVideoSlices.forEach { slice ->
            editVideoSlices = editVideoSlices.replaceWhere(slice, { it.sliceId == slice.sliceId })
            videoSlices = ArrayList(videoSlices.replaceWhere(slice, { it.sliceId == slice.sliceId }))
            stickerSlices = ArrayList(
                stickerSlices?.replaceWhere(slice, { it.sliceId == slice.sliceId }) ?: emptyList()
            )
        }

        // The sticker slices were mapped out of each item's stickerDalnoRel, so each match is
        // assigned back to the item with the same sliceId.
        stickerSlices?.forEach { s ->
            stickerItems?.forEach {
                if (s.sliceId == it.stickerDalnoRel.sliceId) {
                    it.stickerDalnoRel = s
                }
            }
        }

        draft.setVideoSlices(ArrayList(videoSlices))
        draft.setStickerItems(stickerItems)
        draft.setupAutoLayoutContainerComponent()
    }

    val targetTimeUs = when {
        state.editVideoSlices.isNotEmpty() -> {
            val startTimeUs =
                state.editVideoSlices.get(state.currentSlicePosition).previewStartTimeUs
            // Example: a slice starting at 2,000,000 us gives 2,001,000 us, capped at durationMs
            // times 1000.
            val updatedTimeUs = startTimeUs + 1000
            minOf(draft.durationMs * 1000, updatedTimeUs)
        }
        else -> state.currentTimeUs
    }

    val updateSlicesRunnable = updateSliceRunnable(
        editVideoSlices, draft,
        editVideoSlices.getOrNull(state.currentSlicePosition), targetTimeUs
    )

    viewModel.setState(updateSlicesRunnable)
}
