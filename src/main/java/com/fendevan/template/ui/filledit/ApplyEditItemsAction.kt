/*
 * Replays edited items into the editor panel using the current view state: each subtitle is added
 * as a texture, main-track slices are added as video slices, and other slices are added as the
 * draft's matching sticker. All subtitles are added before any slice.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem

class ApplyEditItemsAction(
    private val editSubtitles: List<VideoTextureItem>,
    private val editVideoSlices: List<VideoSlice>,
    private val activity: AbstractTemplateFillEditActivity,
) : (TemplateFillEditViewState) -> Unit {

    override fun invoke(state: TemplateFillEditViewState) {
        editSubtitles.forEach {
            activity.binding.editorPanel.addVideoTexture(it, state.draft)
        }
        editVideoSlices.forEach {
            if (it.isMainTrack) {
                activity.binding.editorPanel.addVideoSlice(it, state.draft)
            } else {
                // Only the first sticker whose relation has the same slice id is added; if the
                // draft or its sticker list is null, or no sticker matches, the slice is skipped.
                state.draft?.stickerItems?.firstOrNull { item ->
                    item.stickerDalnoRel.sliceId == it.sliceId
                }?.let { item ->
                    activity.binding.editorPanel.addSticker(item, state.draft)
                }
            }
        }
    }
}
