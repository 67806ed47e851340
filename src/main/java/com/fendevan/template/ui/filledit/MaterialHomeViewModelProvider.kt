/*
 * Gets the activity-scoped view model for MaterialHomeViewState from Mavericks, using the class
 * name of viewModelClassInlined as its key. It then subscribes to the model's state so that every
 * change posts an invalidate on the activity. The activity must also implement MavericksView and
 * MvRxView, or the casts throw.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.MvRxView
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.mvrx.getMvRxArg
import kotlin.reflect.KClass

class MaterialHomeViewModelProvider(
    private val viewModelClass: KClass<out MavericksViewModel<MaterialHomeViewState>>,
    private val activity: BaseActivity,
    private val viewModelClassInlined: KClass<*>
) : () -> MavericksViewModel<MaterialHomeViewState> {

    override fun invoke(): MavericksViewModel<MaterialHomeViewState> {
        val provider = MavericksViewModelProvider
        val viewModelJavaClass = viewModelClass.java
        // The context ties the view model to this activity and supplies the arguments that
        // getMvRxArg reads from it.
        val viewModelContext = ActivityViewModelContext(activity, getMvRxArg(activity))
        val name = viewModelClassInlined.java.name
        val model =
            provider.get(viewModelJavaClass, MaterialHomeViewState::class.java, viewModelContext, name)

        // Redraw the activity whenever the view model state changes
        with(activity as MavericksView) {
            model.onEach { (activity as MvRxView).postInvalidate() }
        }

        return model
    }
}
