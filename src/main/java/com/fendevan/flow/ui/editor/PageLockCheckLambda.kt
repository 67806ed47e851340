package com.fendevan.flow.ui.editor

import com.fendevan.flow.R

class PageLockCheckLambda(
    private val activity: FlowEditorActivity
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        // A null page counts as unlocked; only a locked page shows the toast.
        if (state.draftPage?.lock == true) {
            activity.appToast.show(R.string.unable_to_operate_the_component)
        } else {
            activity.getActivityViewModel().requestAddMaterial()
        }
    }
}
