/*
 * Creates the fill-edit view model on demand: invoking the object asks MavericksViewModelProvider
 * for the instance scoped to the given activity and its arguments, using the state class name as
 * the key. It then subscribes the activity to that view model's state.
 */
package com.fendevan.template.ui.filledit

import app.util.BaseActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.fendevan.vlog.base.mvrx.activityArgs
import kotlin.reflect.KClass

class ActivityViewModelInitializer(
    private val viewModelClass: KClass<out MavericksViewModel<TemplateFillEditViewState>>,
    private val activity: BaseActivity,
    private val stateClass: KClass<*>
) : () -> MavericksViewModel<TemplateFillEditViewState> {
    override fun invoke(): MavericksViewModel<TemplateFillEditViewState> =
        MavericksViewModelProvider.get(
            viewModelClass.java,
            TemplateFillEditViewState::class.java,
            ActivityViewModelContext(
                activity,
                activityArgs(activity)
            ),
            stateClass.java.name
        )
            .also {
                // onEach needs a MavericksView receiver, so the activity is cast to one, and a
                // ClassCastException is thrown if it is not. Every state emission then posts an
                // invalidate through ViewModelInvalidateCoroutine.
                with(activity as MavericksView) {
                    it.onEach {
                        ViewModelInvalidateCoroutine(activity)
                    }
                }
            }
}
