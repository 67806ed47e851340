/*
 * Sets opacity on any active component, not only a VideoSlice, then either saves or reduces a
 * fresh timestamp.
 */
package com.fendevan.flow.ui.editor

internal class OpacityUpdate(
    private val opacity: Float,
    private val save: Boolean,
    private val viewModel: FlowEditorViewModel,
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val model = state.activatedEditComponent ?: return
        model.componentOpacity = opacity
        // When save is true, only saveWithDefaults runs; no OpacityTimeUpdate is sent on that
        // path.
        if (save) {
            viewModel.saveWithDefaults()
        } else {
            val draftUpdateTime = System.currentTimeMillis()
            viewModel.reduceStateFromModel(OpacityTimeUpdate(draftUpdateTime))
        }
    }
}
