/*
 * Loads the background-material categories into the shared home view state. Construction sets up
 * effects and then requests the categories. The companion builds instances through a Dagger-backed
 * factory, taking the view model factories from the material component.
 */
package com.fendevan.flowmaterial.ui.background

import com.airbnb.mvrx.Loading
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector

/**
 * 素材馆背景素材首页ViewModel
 */
class BackgroundHomeViewModel(
    initialState: MaterialHomeViewState,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<MaterialHomeViewState>(initialState) {

    init {
        initEffects()
        getTabs()
    }

    private fun getTabs() = withState {
        // A call made while the previous request is still Loading returns without starting a
        // second, parallel load.
        if (it.tabsRequest is Loading) {
            return@withState
        }

        // execute posts Loading, then Success with the category list or Fail, and each one is
        // copied into tabsRequest.
        materialsRepository.getAllMaterialsCategoriesByType(MaterialType.BACKGROUND.type)
            .map { it.categorys }
            .execute {
                copy(tabsRequest = it)
            }
    }

    companion object : DaggerMvRxViewModelFactory<BackgroundHomeViewModel, MaterialHomeViewState>(
        BackgroundHomeViewModel::class.java,
        { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories }
    )
}
