/*
 * Holds the state for a screen that browses materials by category and picks grid layouts. The init
 * block sets up filtering, measures a column width and loads recently used items. Paging then runs
 * repository flows and writes each result back through setState. Two counters track the paging:
 * categoryPage counts pages of category children, and scrollPage counts pages of materials for one
 * scroll-layout child, with release choosing which one advances. Each paging entry point returns
 * early while materialsRequest is Loading, sets Loading before it launches and resets it when
 * done, so a second request is ignored while one is running.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Loading
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.google.gson.reflect.TypeToken
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.core.MediaApplication
import app.lanrezo.MaterialSearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class MaterialAggregationViewModel(
    state: MaterialAggregationState,
    private val materialsRepository: MaterialsRepository,
    private val context: Context,
    private val materialSearchHistoryPreference: MaterialSearchHistory
) : RecentMaterialAggregationViewModel(state, materialsRepository) {

    /**
     * The factory casts the injected component to MaterialComponent, so a component of any other
     * type throws ClassCastException when the view model is created.
     */
    companion object : DaggerMvRxViewModelFactory<MaterialAggregationViewModel, MaterialAggregationState>(
        MaterialAggregationViewModel::class.java,
        {
            (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories
        }
    )

    /**
     * Both counters are incremented before their fetch. The first category next-page asks for page
     * 1 and the first scroll next-page asks for page 2. Neither counter is rolled back when a
     * request fails.
     */
    internal var categoryPage = 0
    internal var scrollPage = 1
    /**
     * pageSize is both the number of children asked for per category page and the multiplier in
     * the has-next arithmetic.
     */
    internal val pageSize = 10
    internal val maxPageSize = 50

    private val gridLayoutHelper = RowLayouter()

    init {
        initFilter()
        initColumnWidth()
        initRecentlyUsed()
    }

    private fun initColumnWidth() {
        gridLayoutHelper.attach(
            context, EditorLayoutConfig.create(
                context.applicationContext,
                16.dpToPxInt(),
                LayoutContentInset(
                    20.dpToFloatPxInt(),
                    20.dpToFloatPxInt(),
                    20.dpToFloatPxInt(),
                    20.dpToFloatPxInt()
                )
            )
        )
        // Laying out a single 1x1 item with 16dp spacing and 20dp insets on every side gives the
        // width of one column, which the callback puts into state.
        gridLayoutHelper.layoutItems(listOf(RowLayouter.LineItem(Size(1, 1)))) { _, newSize ->
            setState(columnWidthUpdate(newSize))
        }
    }

    /**
     * The first page: the type's categories are fetched from the server (which stores their children), then the
     * first pageSize children are read back with their first materials.
     */
    override fun initialize() = withState { state ->
        if (state.materialsRequest is Loading) return@withState
        // Loading is set before the coroutine starts, so a repeated call made before the first
        // page arrives returns early.
        setState { copy(materialsRequest = Loading()) }
        viewModelScope.launch { loadFirstPage(this@MaterialAggregationViewModel, state, Ref.IntRef()) }
    }

    /**
     * The next page: more materials of the scroll-layout child once there is one, else the next page of children.
     */
    override fun release() = withState { state ->
        if (state.scrollMaterialChild == null) getCategoryNextPage() else getScrollMaterialNextPage()
    }

    private fun getCategoryNextPage() {
        withState { state ->
            if (state.materialsRequest is Loading) return@withState
            // The page number is read inside the launched flow, so it must be advanced before the
            // launch.
            categoryPage++
            val returnSize = Ref.IntRef()
            setState { copy(materialsRequest = Loading()) }
            viewModelScope.launch {
                materialsRepository.getMaterialCategoryChildren(state.type, categoryPage, pageSize)
                    .flatMapConcat { flattenFirstPageChildren(it, returnSize) }
                    .flatMapConcat { loadFirstPageMaterials(it) }
                    .catch { handleFirstPageError(it) }
                    .onCompletion {
                        // onCompletion runs on both success and caught failure. Example: 25
                        // categories, categoryPage 3 and 5 returned gives 25 > 2*10+5, which is
                        // false, so paging ends. With categoryPage 2 and 10 returned, 25 > 20, so
                        // there is more.
                        handleCategoryHasNextFor(returnSize.element)
                        setState(ResetMaterialsRequestUpdate)
                    }
                    .collect()
            }
        }
    }

    /**
     * Moves the container to the front of a fresh list. remove drops only the first equal element.
     * A container not already in the list is simply prepended, and the list passed in is left
     * unchanged.
     */
    fun prependRecentGridContainer(gridContainer: GridContainer, oldRecentGridList: List<GridContainer>): List<GridContainer> {
        val recentGridContainerList = oldRecentGridList.toMutableList()
        recentGridContainerList.remove(gridContainer)
        recentGridContainerList.add(0, gridContainer)
        return recentGridContainerList
    }

    internal fun handleCategoryHasNextFor(returnSize: Int) = withState { state ->
        val hasNext = Ref.BooleanRef()
        hasNext.element = state.materialCategoryCounts > (categoryPage - 1) * pageSize + returnSize
        // When the category children are used up, paging continues only if the scroll child
        // reports more materials than are loaded. A null child or a null count means there is no
        // next page.
        if (!hasNext.element) hasNext.element = state.scrollMaterialChild?.count?.let { it > state.scrollMaterials.size } ?: false
        setState(handleCategoryHasNextUpdate(hasNext))
    }

    private fun getScrollMaterialNextPage() {
        withState { state ->
            if (state.materialsRequest is Loading) return@withState
            val materialCategoryChild = state.scrollMaterialChild ?: return@withState
            // The loading state is set before scrollPage is incremented and before the launch,
            // which blocks a second scroll request while this one is running.
            setState(scrollMaterialNextPageLoading)
            scrollPage++
            viewModelScope.launch {
                loadScrollMaterialNextPage(this@MaterialAggregationViewModel, materialCategoryChild, state)
                // The request ends with the fetch, also when the repository gave no page (it only logs a failure).
                setState(ResetMaterialsRequestUpdate)
            }
        }
    }

    fun loadGridLayoutInfo() {
        val gson = MediaApplication.getApplication().gson
        viewModelScope.launch(Dispatchers.IO) {
            setState(gridLayoutInfoLoadingUpdate)
            try {
                // The anonymous TypeToken keeps the generic List<GridContainer> type, so Gson
                // builds GridContainer objects rather than maps.
                val data: List<GridContainer> = context.assets.open("grid/grid.json").bufferedReader().use { reader ->
                    gson.fromJson<List<GridContainer>>(
                        reader,
                        object : TypeToken<List<GridContainer>>() {}.type
                    )
                }
                withState(refreshGridContainersUpdate(data))

                // Recently used grids are stored by identifier; keep only those still present in the asset.
                val recent = materialSearchHistoryPreference.getGridRecentUsed()
                val recentUsed = mutableListOf<GridContainer>()
                // Recent grids come out in stored order, and identifiers that no longer appear in
                // the asset are dropped.
                recent.forEach {
                    data.find { container -> container.identifier == it }?.let { recentUsed.add(it) }
                }

                setState(gridLayoutSuccessUpdate(data, recentUsed))
            } catch (e: Exception) {
                // Any exception from opening, reading or parsing the asset ends up in this failure
                // update.
                setState(gridLayoutFailureUpdate(e))
            }
        }
    }

    /**
     * These accessors let helpers outside the class reach the repository, the paging limits and
     * setState.
     */
    internal fun getRepositoryOf() = materialsRepository

    internal fun getScrollPageOf() = scrollPage

    internal fun getMaxPageSizeOf() = maxPageSize

    internal fun applyStateUpdateOf(update: MaterialAggregationState.() -> MaterialAggregationState) = setState(update)

    /**
     * Stores a child's materials in a new copy of the map, so the state before holds its own map.
     */
    internal fun tidyMaterialCategoryChildrenMapFor(materialCategoryChild: MaterialCategoryChildren, materials: List<Material>) = setState {
        copy(materialCategoryChildren = LinkedHashMap(materialCategoryChildren)).also {
            // The callback gets the new state, which already holds the copied map, inside the
            // reducer.
            TidyMaterialCategoryChildrenMapCallback(materialCategoryChild, materials, this@MaterialAggregationViewModel)(it)
        }
    }

}
