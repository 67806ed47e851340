/*
 * Loads materials for one category or for a recently used type, filters them, and gives each one a
 * display size before publishing a snapshot into the state. The first page asks the repository for
 * a total count, then fetches against that count; later pages append only items whose ids have not
 * been seen before. The page number, the hasNext flag, the seen-id set and the material list are
 * plain fields shared by both load paths. List changes and size calculation synchronize on the
 * view model. Each emission is written into state through execute.
 */
package com.fendevan.flowmaterial.ui.list

import android.content.Context
import android.util.Size
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.permission.DeviceUtils
import com.airbnb.mvrx.Loading
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.toArrayList
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MaterialListViewModel(
    initialState: MaterialListState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<MaterialListState>(initialState) {
    /**
     * The factory takes its view model factories from the MaterialComponent that MaterialInjector
     * obtains for the given argument.
     */
    companion object : DaggerMvRxViewModelFactory<MaterialListViewModel, MaterialListState>(MaterialListViewModel::class.java, { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories })

    private val className = MaterialListViewModel::class.java.name
    // Receives the state's top category and a material; returns whether the material is shown
    var materialFilter: ((String?, Material) -> Boolean)? = null

    /**
     * Page numbers start at 1; the first-page load resets this, and each next-page load increments
     * it before fetching.
     */
    private var page = 1
    /**
     * Copied into hasNextPage on every emission; it becomes false once the loaded count reaches
     * materialCounts or a page comes back empty.
     */
    private var hasNext = true
    /**
     * Holds the ids of every fetched item, including ones the filter later drops, so a later page
     * never re-adds them; the linked set keeps insertion order.
     */
    private val loadedMaterialIds = linkedSetOf<String>()
    /**
     * Holds only filtered items; state receives materials.toArrayList() rather than this field.
     */
    private var materials = ArrayList<Material>()
    private val sizeCalculator = RowLayouter()
    /**
     * The line spacing depends on largeMargin, and each side has a 20dp inset; both feed the grid
     * width maths and the row layouter.
     */
    private val contentLayout = EditorLayoutConfig.create(context.applicationContext, lineSpacing =
    if (initialState.largeMargin) {
        context.resources.getDimensionPixelSize(R.dimen.material_list_division_large)
    } else {
        context.resources.getDimensionPixelSize(R.dimen.material_list_division)
    }, sectionInset = LayoutContentInset(20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt()))
    private var initialized = false

    /**
     * A true isRecentlyUsed counts by topCategory, while false or null counts by the child
     * category id; a missing key becomes "".
     */
    private suspend fun requestMaterialCount(it: MaterialListState) = if (true == it.isRecentlyUsed) {
        materialsRepository.getRecentUsedCountByType(it.topCategory ?: "")
    } else {
        materialsRepository.getMaterialCountByCategoryId(it.materialCategoryChildren?.uniqueId ?: "")
    }

    /**
     * A "local_import" category is queried without a page number. Other categories ask
     * getRequestPageCount for the page size, and fall back to 50 when there is no child category.
     */
    private suspend fun fetchMaterials(it: MaterialListState, materialCounts: Int) = if (true == it.isRecentlyUsed) {
        materialsRepository.getRecentUsedByType(it.topCategory ?: "", page)
    } else {
        when (it.materialCategoryChildren?.type) {
            "local_import" -> {
                materialsRepository.queryAllMaterialsByCategoryIdOrderByUpdateTime(it.materialCategoryChildren.uniqueId)
            }
            else -> {
                materialsRepository.getMaterialsByCategoryId(it.materialCategoryChildren?.uniqueId ?: "", page,
                    it.materialCategoryChildren?.getRequestPageCount(50, materialCounts) ?: 50
                )
            }
        }
    }

    /**
     * Example: with 50 items loaded and materialCounts 120, hasNext is true; at 120 it becomes
     * false.
     */
    private fun handleHasNext(currentSize: Int) {
        withState {
            hasNext = currentSize < it.materialCounts
        }
    }

    @Synchronized
    private fun refreshMaterials() {
        // Takes the same lock as the list changes in the load methods, so sizing never walks the
        // list while it is being replaced.
        withState { state -> synchronized(this@MaterialListViewModel) {
            if (state.topCategory == MaterialElementType.LAYOUTS.type) {
                val lineColumnCount = EditorLayoutConfig.resolveColumnCount(context, 2)
                // Example: on a 1080px screen with 60px insets, 2 columns and 30px spacing,
                // (1080−60−60−30)/2 gives 465px per column.
                val width = (DeviceUtils.getScreenWidth(context) - contentLayout.sectionInset.left - contentLayout.sectionInset.right - (lineColumnCount - 1) * contentLayout.lineSpacing).toFloat() / lineColumnCount
                materials.forEach {
                    it.flexboxWidth = width.toInt()
                    // A zero height means there is no aspect ratio, so the item is shown square.
                    if (it.height == 0) {
                        it.flexboxHeight = it.flexboxWidth
                    } else {
                       // The height keeps the material's aspect ratio: with a width of 465 and an
                       // 800×400 material, 465/2 gives 232.
                       it.flexboxHeight = (width / (it.width.toFloat() / it.height.toFloat())).toInt()
                    }
                }
            } else {
                val rowDataList = materials.map {
                    // SVGs and square categories always get a 1×1 item, so the layouter treats
                    // them as squares.
                    if (!it.isSVG && !state.isMaterialCategorySquare) {
                        //宽高比超过 5:1 按正方形处理
                        if ((it.width.toFloat() / it.height) > 5) {
                            RowLayouter.LineItem(Size(1, 1))
                        } else {
                            RowLayouter.LineItem(Size(it.width.toInt(), it.height.toInt()))
                        }
                    } else {
                        RowLayouter.LineItem(Size(1, 1))
                    }
                }
                // The callback's index refers back to materials, which works because map keeps the
                // list order.
                sizeCalculator.layoutItems(rowDataList) { index, size ->
                    val m = materials[index]
                    m.flexboxWidth = size.width
                    m.flexboxHeight = size.height
                }
            }
        } }
    }

    init {
        initialize()
        initialized = true
        // Gives the row layouter the context and contentLayout it needs before refreshMaterials
        // runs it.
        sizeCalculator.attach(context, contentLayout)
    }

    fun loadFirstPageStickerMaterials() {
        withState { state ->
            if (state.firstPageMaterialsRequest is Loading) {
                return@withState
            }
            page = 1
            viewModelScope.launch {
                // flatMapLatest stores each count in state before fetching, and a newer count
                // cancels a fetch that is still running.
                val dataTransFlow = requestMaterialCount(state).flatMapLatest {
                    setState { copy(materialCounts = it) }
                    fetchMaterials(state, it)
                }.map {
                    // A first-page result replaces everything, so both the seen ids and the list
                    // are rebuilt from it.
                    loadedMaterialIds.clear()
                    it.forEach { m -> loadedMaterialIds.add(m.uniqueId)
                    }
                    synchronized(this@MaterialListViewModel) {
                        materials.clear()
                        materials.addAll(it.filter { m ->
                            materialFilter?.invoke(state.topCategory, m) ?: true
                        })
                    }
                    // Uses the unfiltered size: of 50 fetched items with 10 filtered out, 50 still
                    // counts against the total.
                    handleHasNext(it.size)
                    refreshMaterials()
                    delay(300L)
                }
                // update is flipped on every emission, even when the list contents are unchanged.
                dataTransFlow.execute { copy(firstPageMaterialsRequest = it, materials = this@MaterialListViewModel.materials.toArrayList(), update = !update, hasNextPage = hasNext) }
            }
        }
    }

    fun loadNextStickerMaterials() {
        withState { state ->
            if (state.nextPageMaterialsRequest is Loading || state.firstPageMaterialsRequest is Loading || !state.hasNextPage) {
                return@withState
            }
            page += 1
            // Marks the request as loading at once, before the coroutine starts.
            setState { copy(nextPageMaterialsRequest = Loading()) }
            this@MaterialListViewModel.viewModelScope.launch {
                fetchMaterials(state, state.materialCounts).map {
                    val added = arrayListOf<Material>()
                    it.forEach { m ->
                        if (!loadedMaterialIds.contains(m.uniqueId)) {
                            loadedMaterialIds.add(m.uniqueId)
                            added.add(m)
                        }
                    }
                    val oldCount = materials.size
                    synchronized(this@MaterialListViewModel) {
                        materials.addAll(added.filter { m ->
                            materialFilter?.invoke(state.topCategory, m) ?: true
                        })
                    }
                    // An empty page ends paging whatever the count says.
                    if (it.isEmpty()) {
                        hasNext = false
                    } else {
                        // Example: with 50 items already held, a 50-item page and a count of 120,
                        // 100 < 120 keeps paging on.
                        handleHasNext(oldCount + it.size)
                    }
                    refreshMaterials()
                    delay(300L)
                }.execute {
                    copy(nextPageMaterialsRequest = it, materials = this@MaterialListViewModel.materials.toArrayList(), hasNextPage = hasNext)
                }
            }
        }
    }
}
