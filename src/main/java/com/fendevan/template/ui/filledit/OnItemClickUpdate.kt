package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

internal class OnItemClickUpdate(
    val dalnoRel: DalnoRel,
    val timeUs: Long,
    val index: Int
) : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(
            currentDalnoRel = dalnoRel,
            currentSlicePositionSet = mutableSetOf(index),
            lastTimeUsBySliceChanged = timeUs
        )
    }
}
