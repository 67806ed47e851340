/*
 * Holds the folder list and the outcome of choosing a destination folder. loadData starts one
 * collector on the IO dispatcher, which keeps the "local_import" folders in state minus those
 * whose uniqueId is in excludeIds. onFolderClicked loads the chosen folder's materials.
 * createNewFolder creates and inserts a folder. Both methods publish the chosen folder with a
 * Success result in selectMaterialsRequest.
 */
package com.fendevan.flowmaterial.ui.imported.select

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SelectImportFolderViewModel(
    state: SelectImportFolderState,
    private val materialsRepository: MaterialsRepository,
) : UiEffectViewModel<SelectImportFolderState>(state) {

    /**
     * It is set before launching, so any later call returns at once and only one collector ever
     * runs for this view model.
     */
    private var isDataLoaded = false

    companion object :
        DaggerMvRxViewModelFactory<SelectImportFolderViewModel, SelectImportFolderState>(
            SelectImportFolderViewModel::class.java,
            { app ->
                val component =
                    (MaterialInjector.obtainComponent(app) as MaterialComponent)
                /**
                 * The injector's component must be a MaterialComponent, or this cast throws when
                 * the factory resolves.
                 */
                component.viewModelFactories
            })

    fun loadData() {
        if (isDataLoaded) return
        isDataLoaded = true

        viewModelScope.launch(Dispatchers.IO) {
            // Equal consecutive lists are skipped, so state is only rewritten on real changes.
            // Collection lasts until viewModelScope is cancelled.
            materialsRepository.observeCategoryChildrenByType("local_import").distinctUntilChanged().collect {
                setState {
                    copy(materialCategoryChildrens = it.filterNot { info ->
                        excludeIds.contains(info.uniqueId)
                    })
                }
            }
        }
    }

    fun onFolderClicked(materialCategoryChildren: MaterialCategoryChildren) {
        withState {
            // The Loading value is shared with createNewFolder, so while either request is in
            // flight, further clicks and creates are ignored.
            if (it.selectMaterialsRequest is Loading) {
                return@withState
            }
            setState { copy(selectMaterialsRequest = Loading()) }
            viewModelScope.launch(Dispatchers.IO) {
                val materials = materialsRepository.getMaterials(materialCategoryChildren.uniqueId)
                setState {
                    copy(
                        selectMaterialCategoryChildren = materialCategoryChildren,
                        selectMaterialsRequest = Success(materials)
                    )
                }
            }
        }
    }

    fun createNewFolder(folderName: String, folderMask: String, folderColor: Int) {
        withState {
            if (it.selectMaterialsRequest is Loading) {
                return@withState
            }
            setState { copy(selectMaterialsRequest = Loading()) }
            viewModelScope.launch(Dispatchers.IO) {
                val folder = MaterialManager.getInstance().createLocalCategory(
                    folderName,
                    folderMask,
                    folderColor
                )
                // A fresh folder has no materials, so the result is an empty list and no query is
                // made.
                materialsRepository.insertMaterialCategoryChildren(folder)
                setState {
                    copy(
                        selectMaterialCategoryChildren = folder,
                        selectMaterialsRequest = Success(emptyList())
                    )
                }
            }
        }
    }

}
