/*
 * Gets or creates an activity-scoped Mavericks view model when invoked. It asks the provider for
 * viewModelClass under keyFactory's key, passes the activity's MvRx argument in the context, and
 * subscribes the activity so it redraws on each state change.
 */
package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MvRxView
import com.fendevan.vlog.base.BaseActivity
import kotlin.reflect.KClass

/**
 * Activity must implement MvRxView (a MavericksView), or the casts below throw
 * ClassCastException.
 */
class ActivityViewModel2(
        private val viewModelClass: KClass<MavericksViewModel<MavericksState>>,
        private val activity: BaseActivity,
        private val keyFactory: () -> String,
        private val stateClass: Class<out MavericksState>
    ) : () -> MavericksViewModel<MavericksState> {
        @OptIn(InternalMavericksApi::class)
        override fun invoke(): MavericksViewModel<MavericksState> {
            val javaViewModelClass = viewModelClass.java
            // The false flag lets the provider create the view model when none exists under this
            // key.
            return MavericksViewModelProvider.get(
                javaViewModelClass,
                stateClass,
                ActivityViewModelContext(activity, activity.getMvRxArg()),
                keyFactory(),
                false
            ).apply {
                // Redraw the activity on every state change
                with(activity as MavericksView) {
                    // onEach is the MavericksView extension, hence the with block.
                    onEach {
                        (activity as MvRxView).postInvalidate()
                    }
                }
            }
        }
    }
