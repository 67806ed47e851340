package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.lifecycleAwareLazy
import com.fendevan.vlog.base.BaseActivity
import kotlin.reflect.KClass

/**
 * The activity's view model of [viewModelClass], made on first read and kept under the key from
 * [keyFactory]; every state change redraws the activity.
 */
@OptIn(InternalMavericksApi::class)
@Suppress("UNCHECKED_CAST")
inline fun <T, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.activityViewModel(
    viewModelClass: KClass<VM> = VM::class,
    noinline keyFactory: () -> String = ActivityViewModel1(viewModelClass)
): Lazy<VM> where T : BaseActivity, T : MavericksView = lifecycleAwareLazy(this) {
    ActivityViewModel2(
        viewModelClass as KClass<MavericksViewModel<MavericksState>>,
        this,
        keyFactory,
        S::class.java as Class<out MavericksState>
    ).invoke() as VM
}
