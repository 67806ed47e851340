/*
 * Backs a material folder's detail screen with Mavericks state: it loads the folder's materials
 * and deletes, favorites or imports materials. loadData picks a source flow and collects it,
 * turning each emission into the material list, the folder count and a map from material uniqueId
 * to favorite record. Delete and favorite work on state.selectedMaterials, update that map
 * locally, call MaterialManager and then exitMultiSelect. Import passes the MD5s of the loaded
 * materials to MaterialManager and adds its success count to the folder count. Each action sets
 * its request to Loading before the work and to Success after it.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.flowmaterial.api.model.FavoriteAndMaterial
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.vlog.base.extensions.toHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.f
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MaterialManageDetailViewModel(
    initialState: MaterialManageDetailState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository
) : BaseMavericksViewModel<MaterialManageDetailState>(initialState) {

    /**
     * Each call launches a new collection in viewModelScope, and collect suspends until the flow
     * completes or the scope is cancelled, so every emission rewrites the state below.
     */
    fun loadData() {
        withState { state ->
            setState {
                copy(
                    materialsRequest = Loading(),
                    favorateDefaultSelectMode = defaultSelectMode
                )
            }
            viewModelScope.launch {
                // The favorite folder is built from the favorite records; entries without a material are skipped
                val flow: Flow<List<FavoriteAndMaterial>> =
                    if (isFavoriteFolder()) {
                        materialsRepository.observeAllFavorites().map { list ->
                            list.mapNotNull { item ->
                                val material = item.material
                                if (material == null) null
                                else FavoriteAndMaterial(material, item.materialFavorite)
                            }
                        }
                    } else {
                        // Folders that are not the favorite folder are looked up by the category's
                        // uniqueId.
                        materialsRepository.getMaterials(state.materialCategoryChildren.uniqueId)
                    }
                f.l(flow)
                    .collect { list ->
                        val materials = list.map { item -> item.material }
                        // associate keeps the last pair for a repeated key, so two entries with
                        // the same material uniqueId leave only the second favorite in the map.
                        val currentMaterialFavoriteMap =
                            list.associate { item -> item.material.uniqueId to item.materialFavorite }
                        refreshMaterialsFrom(materials)
                        setState {
                            copy(
                                materialCategoryChildren = materialCategoryChildren.copy(
                                    count = materials.size
                                ),
                                materialsRequest = Success(materials),
                                currentMaterialFavoriteMap = currentMaterialFavoriteMap,
                                updateMaterials = !updateMaterials
                            )
                        }
                    }
            }
        }
    }

    fun onDeleteClicked() {
        withState { state ->
            viewModelScope.launch {
                // An empty selection returns before Loading is set, so deleteSelectedRequest is
                // left unchanged.
                if (state.selectedMaterials.isEmpty()) return@launch
                setState { copy(deleteSelectedRequest = Loading()) }
                // The folder value returned by deleteMaterials replaces materialCategoryChildren
                // below.
                val materials = state.materialCategoryChildren.let { folder ->
                    MaterialManager.getInstance().deleteMaterials(folder, state.selectedMaterials)
                }
                // toHashMap gives a copy, so the captured state's map is not changed while the
                // deleted ids are removed.
                val currentMap = state.currentMaterialFavoriteMap.toHashMap().apply {
                    state.selectedMaterials.forEach { m -> remove(m.uniqueId) }
                }
                setState {
                    copy(
                        materialCategoryChildren = materials,
                        currentMaterialFavoriteMap = currentMap,
                        deleteSelectedRequest = Success(value = Unit)
                    )
                }
                exitMultiSelect()
            }
        }
    }

    fun onFavoriteClicked() {
        withState { state ->
            viewModelScope.launch {
                if (state.selectedMaterials.isEmpty()) return@launch
                setState { copy(favoriteSelectedRequest = Loading()) }
                // put replaces any existing record for the id, so an already favorited material
                // gets a new record with the current time.
                val currentMap = state.currentMaterialFavoriteMap.toHashMap().apply {
                    state.selectedMaterials.forEach { m ->
                        put(m.uniqueId, MaterialFavorite(materialId = m.uniqueId, topCategory = "local_import", favoriteTimeMs = System.currentTimeMillis()))
                    }
                }
                // The category passed here is the same "local_import" as in the local records
                // above.
                MaterialManager.getInstance().markFavorites(state.selectedMaterials, true, "local_import")
                setState {
                    copy(
                        currentMaterialFavoriteMap = currentMap,
                        favoriteSelectedRequest = Success(value = Unit)
                    )
                }
                exitMultiSelect()
            }
        }
    }

    fun importMaterialsByPaths(paths: List<String>) {
        withState { state ->
            setState { copy(importMaterialRequest = Loading()) }
            viewModelScope.launch {
                // MD5s of the materials already in the folder
                val currentMaterials =
                    state.materialsRequest()?.mapNotNull { it.fileMd5 }?.toSet() ?: emptySet()
                val result = MaterialManager.getInstance().importMaterials(
                    context = context,
                    folder = state.materialCategoryChildren,
                    currentMaterials = currentMaterials,
                    materialPaths = paths,
                )
                setState {
                    copy(
                        materialCategoryChildren = materialCategoryChildren.copy(
                            count = materialCategoryChildren.count + result.successCount
                        ),
                        importMaterialRequest = Success(value = result)
                    )
                }
            }
        }
    }

}
