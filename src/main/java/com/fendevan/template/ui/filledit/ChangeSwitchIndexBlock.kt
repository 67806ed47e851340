/*
 * Stores the chosen switch index as FlowSwitchJson component data on the current video slice, then
 * refreshes the draft state.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.core.extensions.setComponentJson
import com.fendevan.core.util.svg.flow.FlowSwitchJson

internal suspend fun TemplateFillEditViewModel.changeSwitchIndexBlock(state: TemplateFillEditViewState, index: Int) {
    // With no current slice selected, nothing is written and updateDraftState is not called.
    val videoSlice = state.currentVideoSlice ?: return
    videoSlice.setComponentJson(FlowSwitchJson(index))
    updateDraftState()
}
