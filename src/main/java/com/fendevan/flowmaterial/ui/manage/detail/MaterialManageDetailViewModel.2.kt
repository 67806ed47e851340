/*
 * Runs the detail screen for one material folder. It lists that folder's materials, or every
 * favorite when the folder is the favorites folder, together with their favorite records, and lays
 * them out in rows. It also handles selection, moving, importing, deleting, favoriting and
 * sharing. Public entry points read a state snapshot with withState and launch the work on
 * Dispatchers.IO. Most actions that change data finish by calling loadDataAsync again, which
 * rebuilds the list, the favorite map and the row layout from the repository. Helper action
 * objects and coroutines return their reducers through setState or updateState.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.component.manager.importMaterials
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Instances are built through the companion Dagger factory, which supplies the context and
 * repository together with the initial state.
 */
class MaterialManageDetailViewModel(
    initialState: MaterialManageDetailState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository,
) : UiEffectViewModel<MaterialManageDetailState>(initialState) {

    /**
     * Set before the load coroutine starts and cleared when loadDataAsync returns, so a loadData
     * call made while a load is in flight is dropped; direct loadDataAsync calls from other
     * actions ignore this flag.
     */
    private var loading = false
    private var dataLoaded = false

    /**
     * Read once from the initial state, so later folder updates in state never change which
     * listing mode is used.
     */
    private val favoriteFolder: Boolean =
        initialState.materialCategoryChildren.folderMaskId == "FAVORITED"
    /**
     * Either of two mask ids marks a cut-out folder.
     */
    private val cutOutFolder: Boolean =
        (initialState.materialCategoryChildren.folderMaskId == "DEFAULT_WITHOUT_BG") ||
                (initialState.materialCategoryChildren.folderMaskId == "CUT_OUT")

    fun isFavoriteFolder(): Boolean = favoriteFolder

    fun isCutOutFolder(): Boolean = cutOutFolder

    internal fun getContext(): Context = context

    internal fun isDataLoaded(): Boolean = dataLoaded

    /** The reducers of the view model's coroutine pieces (MaterialManageDetailViewModelOn*) go through here. */
    internal fun updateState(reducer: MaterialManageDetailState.() -> MaterialManageDetailState) = setState(reducer)

    private var importJob: Job? = null

    /**
     * Receives one LineItem per listed material from refreshMaterials, in list order.
     */
    private val materialAdapter = RowLayouter()

    /**
     * The inset passed to the layout config uses the list padding on three values, and
     * bottomActionHeight plus padding on the third; for example, padding 16 and height 56 give 72.
     */
    init {
        logStateChanges()
        val padding =
            context.resources.getDimensionPixelOffset(R.dimen.material_manage_list_padding).toFloat()
        val bottomActionHeight =
            context.resources.getDimensionPixelOffset(R.dimen.material_manage_bottom_action_height)
        materialAdapter.attach(
            context,
            EditorLayoutConfig
                .create(
                    context.applicationContext,
                    context.resources.getDimensionPixelSize(R.dimen.material_manage_list_division),
                    LayoutContentInset(padding, padding, bottomActionHeight + padding, padding)
                )
        )
    }

    /**
     * Switches the request to Loading before launching, so the UI shows progress even though the
     * data arrives later from IO.
     */
    fun loadData(): Unit = withState {
        if (loading) return@withState
        setState { copy(materialsRequest = Loading()) }
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            loadDataAsync(it)
            loading = false
        }
    }

    /**
     * Any exception thrown while listing, while querying favorites or inside refreshMaterials ends
     * in Fail with an empty favorite map. If refreshMaterials throws after Success was set, Fail
     * replaces it. Both outcomes reset the folder-delete and import requests to Uninitialized.
     */
    private suspend fun loadDataAsync(state: MaterialManageDetailState) {
        runCatching {
            val list = listMaterials(state.materialCategoryChildren)
            // The favorite records of the listed materials, keyed by material id.
            val favorites = list.mapNotNull { material ->
                materialsRepository.queryMaterialFavorite(material.uniqueId)?.let { material.uniqueId to it }
            }.toMap()
            setState {
                copy(
                    materialsRequest = Success(list),
                    deleteFolderRequest = Uninitialized,
                    importMaterialsRequest = Uninitialized,
                    currentMaterialFavoriteMap = favorites
                )
            }
            refreshMaterials(list)
        }.onFailure {
            setState {
                copy(
                    materialsRequest = Fail(it),
                    deleteFolderRequest = Uninitialized,
                    importMaterialsRequest = Uninitialized,
                    currentMaterialFavoriteMap = mapOf()
                )
            }
        }
    }

    /** The favorites folder lists every favorite material; any other folder lists its own materials. */
    private suspend fun listMaterials(folder: MaterialCategoryChildren): List<Material> =
        if (isFavoriteFolder()) {
            // Takes only the first emission of the favorites flow and drops entries whose material
            // is null.
            materialsRepository.observeAllFavorites().first().mapNotNull { it.material }
        } else {
            materialsRepository.getMaterials(folder.uniqueId)
        }

    /**
     * Builds the row layout sizes. Favorites are always square. Elsewhere, a material wider than
     * five times its height becomes square; for example, 1200x200 (ratio 6) becomes 1x1, while
     * 1000x200 (ratio exactly 5) keeps its own size.
     */
    private fun refreshMaterials(list: List<Material>) {
        materialAdapter.layoutItems(
            list.map {
                val decoration = if (isFavoriteFolder()) {
                    // 收藏文件夹强制正方形排列
                    RowLayouter.LineItem(size = Size(1, 1))
                } else {
                    // Float division: height 0 with a positive width gives Infinity and becomes
                    // square, while 0x0 gives NaN, fails the comparison, and keeps Size(0, 0).
                    val shouldClip =
                        it.width.toFloat() / it.height > 5.0f
                    if (shouldClip) {
                        RowLayouter.LineItem(size = Size(1, 1))
                    } else {
                        RowLayouter.LineItem(size = Size(it.width, it.height))
                    }
                }
                decoration
            }
        , MaterialManageDetailViewModelRefreshMaterials2(list))
    }

    fun updateMaterialCategoryChildren(folderName: String, folderMask: String, folderColor: Int) =
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                updateMaterialCategoryChildrenAsync(
                    it,
                    folderName,
                    folderMask,
                    folderColor
                )
            }
        }


    /**
     * Works on the snapshot taken when the call was made, not on state that changes during the
     * coroutine.
     */
    private suspend fun updateMaterialCategoryChildrenAsync(
        state: MaterialManageDetailState,
        folderName: String,
        folderMask: String,
        folderColor: Int
    ) {
        // Builds the action and invokes it immediately; every reducer it emits is applied through
        // setState.
        MaterialManageDetailViewModelUpdateMaterialCategoryChildrenAction(
            state, folderName, folderMask, folderColor, materialsRepository
        ) { setState(it) }()
    }

    private fun updateSelectedMaterials(selectedMaterials: List<Material>) {
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                updateSelectedMaterialsAsync(
                    selectMaterials = selectedMaterials,
                    state = it
                )
            }
        }
    }

    private suspend fun updateSelectedMaterialsAsync(
        selectMaterials: List<Material>,
        state: MaterialManageDetailState
    ) {
        MaterialManageDetailViewModelUpdateSelectedMaterialsAction(selectMaterials, state) { setState(it) }()
    }

    internal fun setSelectMaterials(selectMaterials: List<Material>) = updateSelectedMaterials(selectMaterials)

    /**
     * Works as a toggle: unless everything is already selected, it selects the whole loaded list,
     * which is empty when the request has not succeeded; otherwise it clears the selection.
     */
    fun onSelectAllClicked() = withState {
        if (!it.isSelectedAll) {
            updateSelectedMaterials(it.materialsRequest.invoke() ?: emptyList())
        } else {
            updateSelectedMaterials(emptyList())
        }
    }

    fun onSelectClicked(material: Material) = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onSelectClickedAsync(
                material = material,
                state = it
            )
        }
    }

    /**
     * The snapshot is taken when the click happens, before the coroutine runs.
     */
    private suspend fun onSelectClickedAsync(material: Material, state: MaterialManageDetailState) {
        onSelectClickedCoroutine(state, material)
    }


    fun onMoveToClicked(
        moveToMaterialCategoryChildren: MaterialCategoryChildren,
        moveToExistMaterials: List<Material>
    ) = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onMoveToClickedAsync(
                state = it,
                moveToMaterialCategoryChildren = moveToMaterialCategoryChildren,
                moveToExistMaterials = moveToExistMaterials
            )
        }
    }

    private suspend fun onMoveToClickedAsync(
        state: MaterialManageDetailState,
        moveToMaterialCategoryChildren: MaterialCategoryChildren,
        moveToExistMaterials: List<Material>
    ) {
        onMoveToClickedCoroutine(state, moveToMaterialCategoryChildren, moveToExistMaterials)
        // The list is read again from the pre-move snapshot's folder, now without the moved materials.
        loadDataAsync(state)
    }

    /**
     * Cancels the job and resets the import request only while it is still running; the reference
     * is cleared in every case.
     */
    fun cancelImportJob() {
        importJob?.takeIf { !it.isCompleted }?.let { job ->
            job.cancel()
            setState { copy(importMaterialsRequest = Uninitialized) }
        }
        importJob = null
    }

    /**
     * Sets the state to Loading before launching and keeps the Job so cancelImportJob can stop it.
     */
    fun importMaterialsByPaths(
        paths: List<String>
    ) = withState {
        setState { copy(importMaterialsRequest = Loading()) }
        importJob = viewModelScope.launch(Dispatchers.IO) {
            importMaterialsByPathsAsync(it, paths)
        }
    }

    private suspend fun importMaterialsByPathsAsync(state: MaterialManageDetailState, paths: List<String>) {
        // Files whose MD5 is already in the folder count as already imported.
        val md5s = state.materialsRequest.invoke().orEmpty().mapNotNull { it.fileMd5 }.toSet()
        val result = MaterialManager.getInstance().importMaterials(context, state.materialCategoryChildren, md5s, paths)
        // The folder count grows by the number of files that imported successfully; for example,
        // 10 existing items plus 3 successes gives 13.
        setState { copy(materialCategoryChildren = materialCategoryChildren.copy(count = materialCategoryChildren.count + result.successCount), importMaterialsRequest = Success(result)) }
        // Reloads using the snapshot taken before the import, which still names the same folder.
        loadDataAsync(state)
    }

    /**
     * Passes the currently loaded materials, or an empty list if none loaded, along with the
     * folder. Afterwards it clears the favorite map and marks the delete done without reloading
     * the list.
     */
    fun deleteFolder() = withState {
        setState { copy(deleteFolderRequest = Loading()) }
        viewModelScope.launch(Dispatchers.IO) {
            MaterialManager.getInstance().deleteFolder(
                materialCategoryChildren = it.materialCategoryChildren,
                materials = it.materialsRequest.invoke() ?: emptyList()
            )
            setState {
                copy(
                    currentMaterialFavoriteMap = emptyMap(),
                    deleteFolderRequest = Success(Unit)
                )
            }
        }
    }

    /**
     * Clears the selection so multi-select always starts with nothing selected.
     */
    fun enterMultiSelect() {
        setState { copy(multiSelectMode = true) }
        updateSelectedMaterials(listOf())
    }

    /**
     * Clears the selection as well, so no selected items remain once the mode is left.
     */
    fun exitMultiSelect() {
        setState { copy(multiSelectMode = false) }
        updateSelectedMaterials(listOf())
    }

    fun onDeleteClicked() = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onDeleteClickedAsync(it)
        }
    }

    private suspend fun onDeleteClickedAsync(state: MaterialManageDetailState) {
        // An empty selection returns before any state change, so deleteRequest never goes to
        // Loading.
        if (state.selectMaterials.isEmpty()) return
        setState { copy(deleteRequest = Loading()) }
        // The manager returns the updated folder, which replaces the one in state.
        val folder = MaterialManager.getInstance().deleteMaterials(state.materialCategoryChildren, state.selectMaterials)
        setState { copy(materialCategoryChildren = folder, deleteRequest = Success(Unit)) }
        // Leaves multi-select and clears the selection before reloading the list.
        exitMultiSelect()
        loadDataAsync(state)
    }

    fun onFavoriteClicked() = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onFavoriteClickedAsync(state = it)
        }
    }

    /**
     * The favorite toggle works from the snapshot taken at click time.
     */
    private suspend fun onFavoriteClickedAsync(state: MaterialManageDetailState) {
        onFavoriteClickedCoroutine(state)
        // The favorites folder drops what was unfavorited.
        if (isFavoriteFolder()) loadDataAsync(state)
    }

    fun onShareClicked() = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onShareClickedAsync(it)
        }
    }

    private suspend fun onShareClickedAsync(state: MaterialManageDetailState) {
        onShareClickedCoroutine(state)
    }

    /**
     * Gets the view model factories from MaterialComponent, which is obtained through
     * MaterialInjector for the application and cast to that type.
     */
    companion object :
        DaggerMvRxViewModelFactory<MaterialManageDetailViewModel, MaterialManageDetailState>(
            MaterialManageDetailViewModel::class.java,
            { app ->
                val component = MaterialInjector.obtainComponent(app) as MaterialComponent
                component.viewModelFactories
            }
        )
}
