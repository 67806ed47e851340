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
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MaterialManageDetailViewModel(
    initialState: MaterialManageDetailState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository,
) : UiEffectViewModel<MaterialManageDetailState>(initialState) {

    private var loading = false
    private var dataLoaded = false

    /**
     * Both folder flags are fixed from the initial state. Renaming or remasking the folder later
     * does not change them.
     */
    val isFavoriteFolder: Boolean =
        initialState.materialCategoryChildren.folderMaskId == "FAVORITED"
    val isCutOutFolder: Boolean =
        (initialState.materialCategoryChildren.folderMaskId == "DEFAULT_WITHOUT_BG") ||
                (initialState.materialCategoryChildren.folderMaskId == "CUT_OUT")

    private var importJob: Job? = null

    private val materialAdapter = RowLayouter()

    init {
        logStateChanges()
        // The third inset adds the bottom action height to the padding. For example, 16 + 56 gives
        // 72 px, so the last row clears the bottom bar.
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

    fun loadData(): Unit = withState {
        // Calls are ignored while the flag is set. The flag is set only after the Loading state
        // has been posted.
        if (loading) return@withState
        setState { copy(materialsRequest = Loading()) }
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            // This is the state snapshot taken before the Loading update. loadDataAsync reads only
            // its folder.
            loadDataAsync(it)
        }
    }

    private suspend fun loadDataAsync(state: MaterialManageDetailState) {
        // Any failure in listing becomes Fail and empties the favorite map. Both branches reset
        // the delete and import requests to Uninitialized, so their old results are not seen
        // again.
        runCatching {
            val list = MaterialManager.instance.listMaterialChildren(
                materialCategoryChildren = state.materialCategoryChildren
            )
            setState {
                copy(
                    materialsRequest = Success(list),
                    deleteFolderRequest = Uninitialized,
                    importMaterialsRequest = Uninitialized,
                    currentMaterialFavoriteMap = list.map {
                        // The map is keyed by id. If ids repeat, the later material wins.
                        it.id to it
                    }.toMap()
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

    private fun refreshMaterials(list: List<Material>) {
        materialAdapter.layoutItems(
            list.map {
                val decoration = if (isFavoriteFolder) {
                    // 收藏文件夹强制正方形排列
                    RowLayouter.LineItem(size = Size(1, 1))
                } else {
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
        ) { position -> list[position] }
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


    private suspend fun updateMaterialCategoryChildrenAsync(
        state: MaterialManageDetailState,
        folderName: String,
        folderMask: String,
        folderColor: Int
    ) {
        val orderInfo = state.materialCategoryChildren
        // subCategories is assigned explicitly so the updated folder keeps the old folder's
        // children.
        val newOrderInfo = orderInfo.copy(folderName = folderName, folderMaskId = folderMask, folderColor = folderColor).apply {
            subCategories = orderInfo.subCategories
        }
        // The old folder is passed too, so the manager sees both the old and new folder values.
        MaterialManager.instance.updateMaterialCategoryChildren(
            materialCategoryChildren = newOrderInfo,
            oldMaterialCategoryChildren = orderInfo
        )

        val list = MaterialManager.instance.listMaterialChildren(newOrderInfo)
        // The reload leaves multi-select mode but keeps whatever selection is in the state.
        setState {
            copy(
                materialsRequest = Success(list),
                setMultiSelect = false,
                materialCategoryChildren = newOrderInfo
            )
        }
        refreshMaterials(list)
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
        // Only counts are compared. An empty or unloaded list is never treated as all selected.
        val materials = state.materialsRequest.invoke() ?: emptyList()
        setState {
            copy(
                selectedMaterials = selectMaterials,
                isSelectedAll = materials.isNotEmpty() && selectMaterials.size == materials.size
            )
        }
    }

    fun onSelectAllClicked() = withState {
        // This toggles the selection: it either selects everything loaded or clears it.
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

    private suspend fun onSelectClickedAsync(material: Material, state: MaterialManageDetailState) {
        val selected = state.selectedMaterials
        // Membership uses Material equality, so clicking an equal material deselects it.
        updateSelectedMaterials(if (selected.contains(material)) selected - material else selected + material)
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
        MaterialManager.instance.moveMaterials(
            state.materialCategoryChildren,
            moveToMaterialCategoryChildren,
            state.selectedMaterials,
            moveToExistMaterials
        )
        // The reload uses the pre-move snapshot, so it lists the source folder again.
        loadDataAsync(state)
    }

    fun cancelImportJob() {
        // Only an unfinished job is cancelled. Clearing the reference makes a repeated call do
        // nothing.
        importJob?.takeIf { !it.isCompleted }?.cancel()
        importJob = null
    }

    fun importMaterialsByPaths(
        paths: List<String>
    ) = withState {
        // Loading is posted before the job starts. Success is set only after importMaterials
        // returns.
        setState { copy(importMaterialsRequest = Loading()) }
        importJob = viewModelScope.launch(Dispatchers.IO) {
            importMaterialsByPathsAsync(it, paths)
        }
    }

    private suspend fun importMaterialsByPathsAsync(state: MaterialManageDetailState, paths: List<String>) {
        materialsRepository.importMaterials(state.materialCategoryChildren, paths)
        setState { copy(importMaterialsRequest = Success(Unit)) }
    }

    fun deleteFolder() = withState {
        setState { copy(deleteFolderRequest = Loading()) }
        viewModelScope.launch(Dispatchers.IO) {
            MaterialManager.instance.deleteFolder(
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

    fun enterMultiSelect() {
        // The mode flag is set at once, and the selection is cleared later on the IO dispatcher.
        setState { copy(setMultiSelect = true) }
        updateSelectedMaterials(listOf())
    }

    fun exitMultiSelect() {
        setState { copy(setMultiSelect = false) }
        updateSelectedMaterials(listOf())
    }

    fun onDeleteClicked() = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onDeleteClickedAsync(it)
        }
    }

    private suspend fun onDeleteClickedAsync(state: MaterialManageDetailState) {
        MaterialManager.instance.deleteMaterials(state.materialCategoryChildren, state.selectedMaterials)
        // After deleting, the folder is listed again so the grid and favorite map match what
        // remains.
        loadDataAsync(state)
    }

    fun onFavoriteClicked() = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onFavoriteClickedAsync(state = it)
        }
    }

    private suspend fun onFavoriteClickedAsync(state: MaterialManageDetailState) {
        MaterialManager.instance.favoriteMaterials(state.selectedMaterials)
        loadDataAsync(state)
    }

    fun onShareClicked() = withState {
        viewModelScope.launch(Dispatchers.IO) {
            onShareClickedAsync(it)
        }
    }

    private suspend fun onShareClickedAsync(state: MaterialManageDetailState) {
        MaterialManager.instance.shareMaterials(context, state.selectedMaterials)
    }

    companion object :
        DaggerMvRxViewModelFactory<MaterialManageDetailViewModel, MaterialManageDetailState>(
            MaterialManageDetailViewModel::class.java,
            viewModelFactories = {
                val component = MaterialInjector.obtainComponent(it) as MaterialComponent
                component.viewModelFactories
            }
        )
}
