/*
 * Loads the picture-type material categories into the shared MaterialHomeViewState as soon as the
 * view model is built. The result of the request is kept as an MvRx Async value in tabsRequest.
 * Dagger supplies the view model through the companion factory, which reads viewModelFactories
 * from the MaterialComponent obtained for the application.
 */
package com.fendevan.flowmaterial.ui.picture

import com.airbnb.mvrx.Loading
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector

class PictureHomeViewModel(
    state: MaterialHomeViewState,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<MaterialHomeViewState>(state) {

    /**
     * The factory lambda casts the injector's component to MaterialComponent, so the application
     * must provide that component type.
     */
    companion object :
        DaggerMvRxViewModelFactory<PictureHomeViewModel, MaterialHomeViewState>(
            PictureHomeViewModel::class.java,
            { application ->
                (MaterialInjector.obtainComponent(application) as MaterialComponent).viewModelFactories
            }
        )

    init {
        // initialize() runs before getTabs(), so the request starts only after it returns.
        initialize()
        getTabs()
    }

    private fun getTabs() {
        // The Loading check and the request start both read the same state snapshot, so a call
        // made while tabsRequest is Loading returns without sending a second request.
        withState { state ->
            // A request is already in flight
            if (state.tabsRequest is Loading) {
                return@withState
            }
            // Only the categorys list of the response is kept.
            materialsRepository.getAllMaterialsCategoriesByType(MaterialType.PICTURE.type)
                .map { it.categorys }
                .execute {
                    // execute writes Loading first, then Success with the list or Fail with the
                    // error, into tabsRequest.
                    copy(tabsRequest = it)
                }
        }
    }
}
