/*
 * A state callback that writes a FlowSwitchJson holding the chosen index into the current video
 * slice's component JSON, then refreshes the view model; without a current slice it does nothing.
 */
package com.fendevan.template.ui.filledit

import slice.writeComponentJson
import com.fendevan.videogenerator.util.svg.flow.FlowSwitchJson

internal class ChangeSwitchIndexLambda(val index: Int, val viewModel: TemplateFillEditViewModel) :
    Function1<TemplateFillEditViewState, Unit> {
    override fun invoke(state: TemplateFillEditViewState) {
        val currentVideoSlice = state.currentVideoSlice ?: return
        writeComponentJson(currentVideoSlice, FlowSwitchJson(index))
        viewModel.refreshState()
    }
}
