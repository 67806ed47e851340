/*
 * Gets or creates an activity-scoped Mavericks view model whose state is MaterialHomeViewState,
 * and subscribes the activity so it redraws on every state change. The class is a function object,
 * so the view model is only created when it is invoked.
 */
package com.fendevan.template.ui.filledit

import app.util.BaseActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.vlog.base.mvrx.mvRxExtras
import kotlin.reflect.KClass

internal class ActivityViewModelInitializer<VM : MavericksViewModel<MaterialHomeViewState>>(
    private val viewModelClass: KClass<VM>,
    private val activity: BaseActivity,
    private val keyClass: KClass<*>
) : () -> VM {

    override fun invoke(): VM {
        // The key class's name is the lookup key, so view models of the same class but with
        // different key classes stay separate instances.
        val keyString = keyClass.java.name
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            MaterialHomeViewState::class.java,
            ActivityViewModelContext(activity, activity.mvRxExtras()),
            keyString
        ).also {
            // Redraw the activity whenever the view model's state changes
            (activity as MavericksView).run {
                // The cast throws ClassCastException unless the activity implements MavericksView.
                it.onEach { postInvalidate() }
            }
        }
    }
}
