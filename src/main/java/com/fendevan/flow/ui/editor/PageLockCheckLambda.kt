/*
 * Guards material adding: if the current page is locked a toast is shown, otherwise
 * requestAddMaterial runs in the activity's lifecycle scope.
 */
package com.fendevan.flow.ui.editor

import androidx.lifecycle.lifecycleScope
import com.fendevan.flow.R
import kotlinx.coroutines.launch

class PageLockCheckLambda(
    private val activity: FlowEditorActivity
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        // A null draft page is treated as unlocked.
        if (state.draftPage?.lock == true) {
            activity.appToast.showToast(R.string.unable_to_operate_the_component)
        } else {
            activity.lifecycleScope.launch { activity.getActivityViewModel().requestAddMaterial() }
        }
    }
}
