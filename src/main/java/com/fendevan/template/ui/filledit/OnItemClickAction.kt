package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

internal class OnItemClickAction(
    val dalnoRel: DalnoRel,
    val viewModel: TemplateFillEditViewModel,
    val timeUs: Long
) : Function1<TemplateFillEditViewState, Unit> {
    override fun invoke(state: TemplateFillEditViewState) {
        // indexOf gives -1 when the slice is not in editVideoSlices.
        val index = state.editVideoSlices.indexOf(dalnoRel)
        // Clicking the already selected slice changes nothing.
        if (index == state.currentSlicePosition) {
            return
        }
        viewModel.updateState(
            OnItemClickUpdate(dalnoRel, timeUs, index)
        )
    }
}
