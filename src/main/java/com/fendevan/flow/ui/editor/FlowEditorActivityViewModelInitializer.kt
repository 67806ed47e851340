/*
 * Builds the editor's view model for an activity. invoke fetches or creates it through the
 * Mavericks provider, using the activity's arguments as the view model context. It then subscribes
 * the activity so that each state change posts a redraw.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.mvrx.getMvRxArg
import kotlin.reflect.KClass

class FlowEditorActivityViewModelInitializer(
    private val viewModelClass: KClass<out MavericksViewModel<FlowEditorState>>,
    private val activity: BaseActivity,
    private val inlinedViewModelClass: KClass<out MavericksViewModel<FlowEditorState>>
) : () -> MavericksViewModel<FlowEditorState> {

    @OptIn(InternalMavericksApi::class)
    override fun invoke(): MavericksViewModel<FlowEditorState> {
        // Keyed by the name of inlinedViewModelClass, not viewModelClass. forExistingViewModel =
        // false lets the provider create the instance when nothing is stored under that key.
        val viewModel = MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = FlowEditorState::class.java,
            viewModelContext = ActivityViewModelContext(activity, activity.getMvRxArg()),
            key = inlinedViewModelClass.java.name,
            forExistingViewModel = false
        )
        // Re-render the activity on every state change
        with(activity as MavericksView) {
            viewModel.onEach {
                postInvalidate()
            }
        }
        return viewModel
    }
}
