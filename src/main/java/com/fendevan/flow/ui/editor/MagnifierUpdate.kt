/*
 * Replaces the magnifier on the active component when it is a VideoSlice, then hands a
 * MagnifierTimeUpdate stamped with the current time to the view model. Other component types, and
 * a null active component, leave everything unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.VideoSlice

internal class MagnifierUpdate(
    private val magnifier: Magnifier,
    private val viewModel: FlowEditorViewModel,
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val model = state.activatedEditComponent ?: return
        when (model) {
            is VideoSlice -> {
                model.magnifier = magnifier
                val draftUpdateTime = System.currentTimeMillis()
                viewModel.reduceStateFromModel(MagnifierTimeUpdate(draftUpdateTime))
            }
        }
    }
}
