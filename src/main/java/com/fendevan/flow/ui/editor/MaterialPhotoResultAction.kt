package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel
import com.fendevan.videogenerator.constant.DalnoRelConstants
import display.transform.DisplayAreaTransformInfo

final class MaterialPhotoResultAction constructor(
    private val dalnoRel: DalnoRel,
    private val viewModel: FlowEditorViewModel,
    private val isReplace: Boolean,
    private val displayAreaTransformInfo: DisplayAreaTransformInfo?,
) : Function1<FlowEditorState, Unit> {
    override fun invoke(state: FlowEditorState) {
        if (dalnoRel.isVideo) {
            // Replacing an active non-video DalnoRel counts one added video. Replacing a video,
            // or any other component, counts none.
            val addedCount = if (isReplace) {
                val activatedEditComponent = state.activatedEditComponent
                if (activatedEditComponent !is DalnoRel || activatedEditComponent.isVideo) {
                    0
                } else 1
            } else 1
            // At the sticker limit the action stops here, and the slice is left untouched.
            if (viewModel.isStickerLimitReachedFor(state.draft, addedCount)) {
                return
            }
        }
        // These fields are set before both branches, so replaced and added slices match.
        dalnoRel.resourceLibraryType = 1001
        dalnoRel.builtingSubType = DalnoRelConstants.BuiltingSubType.NONE.value
        dalnoRel.price = 0.0
        if (isReplace) {
            viewModel.replaceDalnoRel(dalnoRel)
        } else {
            viewModel.handleAddStickerResult(dalnoRel, displayAreaTransformInfo)
        }
    }
}
