/*
 * Publishes request results as Mavericks state. setResult first blanks the key and then writes the
 * key, code and bundle together, and the companion creates the view model through a Dagger-backed
 * factory.
 */
package com.fendevan.flowmaterial.ui.home.request

import android.content.Context
import android.os.Bundle
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector

class RequestResultViewModel(
    initialState: RequestResultState,
    private val context: Context
) : UiEffectViewModel<RequestResultState>(initialState) {

    fun setResult(requestKey: String, resultCode: Int, resultBundle: Bundle) {
        withState {
            // Reset the request key before publishing the new result.
            setState {
                copy(requestKey = "")
            }
            // The two reducers run in the order they are queued, so this one starts from the state
            // with the blank key.
            setState {
                copy(
                    requestKey = requestKey,
                    resultCode = resultCode,
                    resultBundle = resultBundle
                )
            }
        }
    }

    /**
     * The factories come from the component that MaterialInjector returns; if that component is
     * not a MaterialComponent, the cast throws.
     */
    companion object : DaggerMvRxViewModelFactory<RequestResultViewModel, RequestResultState>(
        RequestResultViewModel::class.java,
        { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories }
    )
}
