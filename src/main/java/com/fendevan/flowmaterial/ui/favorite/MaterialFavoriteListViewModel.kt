/*
 * Loads favorite materials once and keeps them live. loadData marks the request as loading, then
 * collects the repository's favorites flow on the IO dispatcher for the life of viewModelScope.
 * Each emission is rebuilt from scratch into a material list and a favorite map, filtered through
 * materialFilter when it is set.
 */
package com.fendevan.flowmaterial.ui.favorite

import android.content.Context
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaterialFavoriteListViewModel(
    initialState: MaterialFavoriteListState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<MaterialFavoriteListState>(initialState) {

    /**
     * The factory resolves the injected view model factories from the MaterialComponent obtained
     * for the application.
     */
    companion object : DaggerMvRxViewModelFactory<MaterialFavoriteListViewModel, MaterialFavoriteListState>(
        MaterialFavoriteListViewModel::class.java,
        { application ->
            val component = MaterialInjector.obtainComponent(application) as MaterialComponent
            component.viewModelFactories
        }
    )

    /**
     * Read on every emission with null as its first argument, so a change affects only later
     * emissions.
     */
    var materialFilter: ((String?, Material) -> Boolean)? = null

    private var loadRequested: Boolean = false

    fun loadData() {
        // Repeat calls return early, so only one collector is ever started.
        if (loadRequested) return
        setState { copy(materialsRequest = Loading()) }
        loadRequested = true
        viewModelScope.launch(Dispatchers.IO) {
            materialsRepository.observeAllFavorites()
                .collect {
                    val materials = mutableListOf<Material>()
                    val materialFavoriteMap = mutableMapOf<String, MaterialFavorite>()
                    // Favorites without a material are skipped. Kept ones are keyed by materialId,
                    // so a duplicate id replaces the earlier map entry while both materials stay
                    // in the list.
                    it.forEach { item ->
                        val material = item.material ?: return@forEach
                        if (materialFilter == null || materialFilter?.invoke(null, material) == true) {
                            materials.add(material)
                            materialFavoriteMap[item.materialFavorite.materialId] =
                                item.materialFavorite
                        }
                    }
                    // updateMaterials flips even when the list is unchanged, so subscribers always
                    // receive a new state.
                    setState {
                        copy(
                            materialsRequest = Success(materials),
                            materialFavoriteMap = materialFavoriteMap,
                            updateMaterials = !updateMaterials
                        )
                    }
                }
        }
    }
}
