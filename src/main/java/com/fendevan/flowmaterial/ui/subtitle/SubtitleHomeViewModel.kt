/*
 * Holds the subtitle home screen's MaterialHomeViewState, and its only state change is the
 * isReplace flag set by setIsReplace. Instances come from the Dagger view-model factories of the
 * material component, and every state change is logged from init onward.
 */
package com.fendevan.flowmaterial.ui.subtitle

import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

class SubtitleHomeViewModel(
    state: MaterialHomeViewState,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<MaterialHomeViewState>(state) {

    fun setIsReplace(isReplace: Boolean) {
        setState {
            copy(isReplace = isReplace)
        }
    }

    private val className = SubtitleHomeViewModel::class.java.name

    /**
     * Mavericks uses this companion to build the view model, taking the factory from the component
     * that the injector returns.
     */
    companion object : DaggerMvRxViewModelFactory<SubtitleHomeViewModel, MaterialHomeViewState>(
        SubtitleHomeViewModel::class.java,
        { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories }
    )

    init {
        logStateChanges()
    }
}
