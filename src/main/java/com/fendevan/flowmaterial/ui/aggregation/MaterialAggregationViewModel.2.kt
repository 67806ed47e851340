package com.fendevan.flowmaterial.ui.aggregation

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.videogenerator.CoreApplication
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.google.gson.reflect.TypeToken
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.lanrezo.MaterialSearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MaterialAggregationViewModel(
    state: MaterialAggregationState,
    private val materialsRepository: MaterialsRepository,
    private val context: Context,
    private val materialSearchHistoryPreference: MaterialSearchHistory
) : RecentMaterialAggregationViewModel(state, materialsRepository) {

    companion object : DaggerMvRxViewModelFactory<MaterialAggregationViewModel, MaterialAggregationState>(
        MaterialAggregationViewModel::class.java,
        viewModelFactoryBuilder = {
            (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories
        }
    )

    private var categoryPage = 0
    private var scrollPage = 1
    /**
     * Categories are fetched 10 per page, while each category fetches up to maxPageSize materials.
     */
    private val pageSize = 10
    private val maxPageSize = 50

    private val gridLayoutHelper = RowLayouter()

    init {
        initFilters()
        initColumnWidth()
        initRecentlyUsed()
    }

    private fun initColumnWidth() {
        gridLayoutHelper.attach(
            context, EditorLayoutConfig.factory.create(
                context.applicationContext,
                16.dpToPxInt,
                LayoutContentInset(
                    20.dpToFloatPxInt,
                    20.dpToFloatPxInt,
                    20.dpToFloatPxInt,
                    20.dpToFloatPxInt
                )
            )
        )
        // Lays out a single 1x1 item to derive the column size from the 16dp spacing and 20dp
        // insets.
        gridLayoutHelper.layoutItems(listOf(RowLayouter.LineItem(Size(1, 1)))) { _, newSize ->
            setState { copy(columnWidth = newSize) }
        }
    }

    private fun refreshGridContainers(gridContainers: List<GridContainer>) = withState { _ ->
        setState { copy(gridContainers = gridContainers) }
    }

    override fun getFirstPage() = withState { state ->
        if (state.materialsRequest is Loading) return@withState
        // Restarts both counters; the category page counter must be 1 here for the loaded-count
        // arithmetic in handleCategoryHasNext.
        categoryPage = 1
        scrollPage = 1
        var returnSize = 0
        setState { copy(materialsRequest = Loading()) }
        viewModelScope.launch {
            materialsRepository.getMaterialCategoryChildren(categoryPage, pageSize)
                .flatMapConcat { materialCategoryChildren ->
                    returnSize = materialCategoryChildren.size
                    materialCategoryChildren.asFlow()
                }
                .flatMapConcat { materialCategoryChild ->
                    materialsRepository.getMaterials(materialCategoryChild, 1, maxPageSize)
                        .catch { e ->
                            e.printStackTrace()
                            // Emitting an empty list keeps one failing category from stopping the
                            // others, and still records an empty entry for it.
                            emit(emptyList())
                        }
                        .onEach { materials -> tidyMaterialCategoryChildrenMap(materialCategoryChild, materials) }
                }
                .onCompletion {
                    setState { copy(materialsRequest = Success(Unit)) }
                    handleCategoryHasNext(returnSize)
                }
                .collect()
        }
    }

    override fun getNextPage() = withState { state ->
        if (state.scrollMaterialChild == null) getCategoryNextPage() else getScrollMaterialNextPage()
    }

    private fun getCategoryNextPage() {
        withState { state ->
            if (state.materialsRequest is Loading) return@withState
            categoryPage++
            var returnSize = 0
            setState { copy(materialsRequest = Loading()) }
            viewModelScope.launch {
                materialsRepository.getMaterialCategoryChildren(categoryPage, pageSize)
                    .flatMapConcat { materialCategoryChildren ->
                        val materialCategoryChild = materialCategoryChildren.firstOrNull()
                        if (materialCategoryChild != null) {
                            // The square-layout flag follows only the first child of this page.
                            setState { copy(isMaterialRecentlySquare = materialCategoryChild.isSquareLayout) }
                        }
                        returnSize = materialCategoryChildren.size
                        materialCategoryChildren.asFlow()
                    }
                    .flatMapConcat { materialCategoryChild ->
                        materialsRepository.getMaterials(materialCategoryChild, 1, maxPageSize)
                            .catch { e ->
                                e.printStackTrace()
                                emit(emptyList())
                            }
                            .onEach { materials -> tidyMaterialCategoryChildrenMap(materialCategoryChild, materials) }
                    }
                    .onCompletion {
                        setState { copy(materialsRequest = Success(Unit)) }
                        handleCategoryHasNext(returnSize)
                    }
                    .collect()
            }
        }
    }

    fun prependRecentGridContainer(gridContainer: GridContainer, oldRecentGridList: List<GridContainer>): List<GridContainer> {
        val recentGridContainerList = oldRecentGridList.toMutableList()
        // Removing first means an existing entry moves to the front instead of appearing twice.
        recentGridContainerList.remove(gridContainer)
        recentGridContainerList.add(0, gridContainer)
        return recentGridContainerList
    }

    private fun handleCategoryHasNext(returnSize: Int) = withState { state ->
        var hasNext = state.materialCategoryCounts > (categoryPage - 1) * pageSize + returnSize
        // When categories are exhausted, paging can continue if the scrolled child reports more
        // materials than are held.
        if (!hasNext) hasNext = state.scrollMaterialChild?.count?.let { it > state.scrollMaterials.size } ?: false
        setState { copy(mainContentHasNext = hasNext) }
    }

    private fun getScrollMaterialNextPage() {
        withState { state ->
            if (state.materialsRequest is Loading) return@withState
            setState { copy(materialsRequest = Loading()) }
            // Advanced before the request, so the first scroll call fetches page 2.
            scrollPage++
            val materialCategoryChild = state.scrollMaterialChild
            if (materialCategoryChild != null) {
                viewModelScope.launch {
                    materialsRepository.getMaterials(materialCategoryChild, scrollPage, maxPageSize)
                        .catch { e ->
                            e.printStackTrace()
                            emit(emptyList())
                        }
                        .onEach { materials ->
                            tidyMaterialCategoryChildrenMap(materialCategoryChild, state.scrollMaterials + materials)
                        }
                        .onCompletion { setState { copy(materialsRequest = Success(Unit)) } }
                        .collect()
                }
            }
        }
    }

    fun getGridLayoutInfo() {
        val gson = (CoreApplication.instance() as CoreApplication).gson
        viewModelScope.launch(Dispatchers.IO) {
            setState { copy(gridLayoutInfoLoading = Loading()) }
            try {
                val data: List<GridContainer> = gson.fromJson(
                    context.assets.open("grid/grid.json").bufferedReader(),
                    object : TypeToken<List<GridContainer>>() {}.type
                )
                refreshGridContainers(data)

                // Recently used grids are stored by identifier; keep only those still present in the asset.
                val recent = materialSearchHistoryPreference.gridRecentUsed
                val recentUsed = mutableListOf<GridContainer>()
                // Iterating the stored identifiers keeps the recent list in history order.
                recent.forEach {
                    data.find { container -> container.identifier == it }?.let { recentUsed.add(it) }
                }

                setState { copy(gridLayoutInfoLoading = Success(data), recentlyUsedGrids = recentUsed) }
            } catch (e: Exception) {
                setState { copy(gridLayoutInfoLoading = Fail(e)) }
            }
        }
    }

    private fun tidyMaterialCategoryChildrenMap(materialCategoryChildren: MaterialCategoryChildren, materials: List<Material>) = withState { state ->
        val materialCategoryChildrenMap = state.materialCategoryChildrenMap.toMutableMap()
        materialCategoryChildrenMap[materialCategoryChildren] = materials
        setState { copy(materialCategoryChildrenMap = materialCategoryChildrenMap) }
    }

}
