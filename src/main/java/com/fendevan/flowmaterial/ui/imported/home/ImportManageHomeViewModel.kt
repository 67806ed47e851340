/*
 * Runs the import-management home screen: it loads the favorites count and the local-import
 * folders, creates local folders, and imports selected materials into a chosen folder. loadData
 * combines two repository flows and writes each distinct pair into state. importMaterialsByPaths
 * sets importMaterialsRequest to Loading, then Success or Fail. The running import is kept in
 * importJob so cancelImport can stop it, and all work runs on Dispatchers.IO in viewModelScope.
 */
package com.fendevan.flowmaterial.ui.imported.home

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.component.manager.importMaterials
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ImportManageHomeViewModel(
    state: ImportManageHomeState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<ImportManageHomeState>(state) {

    /**
     * Guards loadData so a second call does not start a second collector.
     */
    private var dataLoaded = false
    /**
     * Counts collected emissions so that only the first one sets isFirstLoadSuccess.
     */
    private var loadCount = 0
    private var importJob: Job? = null

    fun cancelImport() {
        importJob?.let {
            if (!it.isCompleted) it.cancel()
        }

        // Cleared even when the job already finished, so a later cancel does nothing.
        importJob = null
    }

    fun createNewFolder(folderName: String, folderMask: String, folderColor: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val updatedCategoryChildren =
                MaterialManager.getInstance().createLocalCategory(folderName, folderMask, folderColor)

            materialsRepository.insertMaterialCategoryChildren(updatedCategoryChildren)
        }
    }

    fun importMaterialsByPaths(
        selectMaterialCategoryChildren: MaterialCategoryChildren,
        selectMaterials: List<Material>
    ) = withState { state ->
        setState {
            copy(importMaterialsRequest = Loading())
        }

        // If an import is already running, this overwrites importJob without cancelling the old
        // job, and cancelImport then only reaches the newest one.
        importJob = viewModelScope.launch(Dispatchers.IO) {
            // Materials with a null fileMd5 are dropped, and duplicate hashes collapse into one
            // entry.
            val selectMaterialsMd5s = selectMaterials.map { it.fileMd5 }.filterNotNull().toSet()
            try {
                // The paths come from the state snapshot taken by withState when the call started.
                val response = MaterialManager.getInstance().importMaterials(
                    context, selectMaterialCategoryChildren, selectMaterialsMd5s, state.importMaterialPaths
                )

                setState {
                    copy(importMaterialsRequest = Success(response))
                }
            } catch (e: Throwable) {
                setState {
                    copy(importMaterialsRequest = Fail(e))
                }
                // Rethrowing keeps coroutine cancellation working, but the state has already been
                // set to Fail with the CancellationException.
                if (e is CancellationException) throw e
            }
        }
    }

    fun loadData() {
        if (dataLoaded) return
        dataLoaded = true

        viewModelScope.launch(Dispatchers.IO) {
            combine(
                materialsRepository.observeFavoriteCount(),
                materialsRepository.observeCategoryChildrenByType("local_import")
            ) { favoritesCount, folder ->
                favoritesCount to folder
            }.distinctUntilChanged().collect { (favoritesCount, folder) ->
                loadCount++

                // Only the first emission counts as the first successful load
                setState {
                    copy(
                        materialCategoryChildrens = folder,
                        favoritesCount = favoritesCount,
                        isFirstLoadSuccess = loadCount == 1
                    )
                }
            }

            materialsRepository.observeCategoryChildrenByType("local_import")
        }
    }

    /**
     * Builds this ViewModel through the Dagger factories taken from the application's
     * MaterialComponent.
     */
    companion object : DaggerMvRxViewModelFactory<ImportManageHomeViewModel, ImportManageHomeState>(
        ImportManageHomeViewModel::class.java,
        { application ->
            (MaterialInjector.obtainComponent(application) as MaterialComponent).viewModelFactories
        }
    )
}
