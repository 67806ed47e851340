/*
 * Handles a picked photo or video slice. A video is first checked against the sticker limit. Then
 * the slice's library, subtype and price fields are reset, and it either replaces the active
 * component or is added as a sticker with the given transform.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.constant.VideoSliceConstants
import display.transform.DisplayAreaTransformInfo

final class MaterialPhotoResultAction constructor(
    private val videoSlice: VideoSlice,
    private val viewModel: FlowEditorViewModel,
    private val isReplace: Boolean,
    private val displayAreaTransformInfo: DisplayAreaTransformInfo?,
) : Function1<FlowEditorState, Unit> {
    override fun invoke(state: FlowEditorState) {
        if (videoSlice.isVideo) {
            // The count is 1 when adding, or when replacing a VideoSlice that is not a video.
            // Replacing a video, or a component that is not a VideoSlice, counts 0.
            val addedCount = if (isReplace) {
                val activatedEditComponent = state.activatedEditComponent
                if (activatedEditComponent !is VideoSlice || activatedEditComponent.isVideo) {
                    0
                } else 1
            } else 1
            // Returning here leaves the slice's fields untouched and calls nothing else on the
            // view model.
            if (viewModel.isStickerLimitReachedFor(state.draft, addedCount)) {
                return
            }
        }
        videoSlice.resourceLibraryType = 1001
        videoSlice.builtingSubType = VideoSliceConstants.BuiltingSubType.NONE.value
        videoSlice.price = 0.0
        if (isReplace) {
            viewModel.replaceVideoSlice(videoSlice)
        } else {
            viewModel.handleAddStickerResult(videoSlice, displayAreaTransformInfo)
        }
    }
}
