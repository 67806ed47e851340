/*
 * Returns a copy of the editor state with showAds replaced by the given flag.
 */
package com.fendevan.flow.ui.editor

internal class ShowAdsStateUpdate(private val showAds: Boolean) : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(showAds = showAds)
    }
}
