/*
 * Drives an imported-materials page by reusing the recent-materials page logic of its parent view
 * model. On construction it sets up filtering, derives the square-layout flag from the material
 * manager's default layout and starts recently-used loading. initialize subscribes once to the
 * category children of the state's type on the IO dispatcher. Each emission is turned into a map
 * from category to its first materials and published into the state. importMaterialsByPaths runs
 * an import job that cancelImport can cancel, and reports through importMaterialsRequest.
 */
package com.fendevan.flowmaterial.ui.aggregation.imported

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.material.MaterialLayout
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.component.manager.importMaterials
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationState
import com.fendevan.flowmaterial.ui.aggregation.RecentMaterialAggregationViewModel
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Imported Material 页面,导入的素材,复用Recent最近使用的素材的展示页面逻辑
 */
internal class ImportedMaterialAggregationViewModel @AssistedInject constructor(
    @Assisted state: MaterialAggregationState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository,
) : RecentMaterialAggregationViewModel(state, materialsRepository) {

    init {
        initFilter()
        setState {
            // The flag is true only when the manager's default layout value equals the SQUARE
            // value.
            copy(isMaterialRecentlySquare = MaterialManager.getInstance().defaultLayoutValue == MaterialLayout.SQUARE.value)
        }
        initRecentlyUsed()
    }

    /**
     * 首页数据是否已开始加载
     */
    private var firstPageLoading = false

    override fun initialize() {
        withState { state ->
            if (!firstPageLoading) {
                // Set before launching so that a later initialize call takes the else branch and
                // starts no second collector.
                firstPageLoading = true
                viewModelScope.launch(Dispatchers.IO) {
                    // distinctUntilChanged skips an emission equal to the previous list, so an
                    // unchanged category list is not queried again; collection lasts as long as
                    // viewModelScope.
                    materialsRepository.observeCategoryChildrenByType(state.type).distinctUntilChanged().collect { categoryList ->
                        val result = mutableMapOf<MaterialCategoryChildren, List<Material>>()
                        categoryList.forEach {
                            // This runs one query per category and keeps only non-empty results;
                            // for example, categories holding 5, 0 and 2 materials give a map of
                            // two entries.
                            val materials = materialsRepository.getMaterialsByLimit(it.uniqueId, maxItems)
                            if (materials.isNotEmpty()) {
                                result[it] = materials
                            }
                        }
                        // Each emission stamps a new update time, so the published state carries a
                        // new timestamp every time.
                        setState {
                            copy(
                                materialsRequest = Success(""),
                                materialCategoryChildren = result,
                                updateMaterialsUpdateTime = System.currentTimeMillis()
                            )
                        }
                    }
                }
            } else {
                firstPageLoading = true
            }
        }
    }

    override fun release() {
    }


    fun cancelImport(){
        // The job is cancelled only if it has not completed, and the reference is cleared either
        // way.
        importJob?.let {
            if(! it.isCompleted){
                it.cancel()
            }
        }
        importJob = null
    }

    private var importJob: Job? = null

    /**
     * 导入素材
     */
    fun importMaterialsByPaths(paths: List<String>, selectMaterialCategoryChildren: MaterialCategoryChildren, selectMaterials: List<Material>) {
        withState { _ ->
            setState { copy(importMaterialsRequest = Loading()) }
            // A new call overwrites importJob without cancelling an earlier job, so cancelImport
            // reaches only the latest one.
            importJob = viewModelScope.launch(Dispatchers.IO) {
                val materialManager = MaterialManager.getInstance()
                val imported = materialManager.importMaterials(context,
                    selectMaterialCategoryChildren,
                    selectMaterials.mapNotNull { material -> material.fileMd5}.toSet(),
                    paths
                    )
                setState { copy(importMaterialsRequest = Success(imported)) }
            }
        }
    }

    /**
     * The factory obtains the material component from the injector for the given argument and
     * builds the view model through its viewModelFactories.
     */
    companion object : DaggerMvRxViewModelFactory<ImportedMaterialAggregationViewModel, MaterialAggregationState>(
        ImportedMaterialAggregationViewModel::class.java,
        { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories }
    )

}
