/*
 * Holds the immutable Mavericks state for the material detail view. It contains the folder being
 * shown, the loaded material list, favorites keyed by unique id, and the current selection with
 * its action enable flags. Each operation has its own Async request field. Actions derive new
 * states from it through copy.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.component.manager.MaterialManager

/**
 * Every Async field starts Uninitialized, and every flag starts false except updateMaterials, so
 * only the folder and favorateDefaultSelectMode must be supplied.
 */
data class MaterialManageDetailState(
    val materialCategoryChildren: MaterialCategoryChildren,
    val favorateDefaultSelectMode: Boolean,
    val materialsRequest: Async<List<Material>> = Uninitialized,
    val currentMaterialFavoriteMap: Map<String, MaterialFavorite> = emptyMap(),
    val updateMaterials: Boolean = true,
    val multiSelectMode: Boolean = false,
    val selectMaterials: List<Material> = emptyList(),
    val isFavorite: Boolean = false,
    val isShareEnable: Boolean = false,
    val isMoveToEnable: Boolean = false,
    val isFavoriteEnable: Boolean = false,
    val isDeleteEnable: Boolean = false,
    val isSelectedAll: Boolean = false,
    val shareRequest: Async<String> = Uninitialized,
    val favoriteRequest: Async<Unit> = Uninitialized,
    val deleteRequest: Async<Unit> = Uninitialized,
    val deleteFolderRequest: Async<Unit> = Uninitialized,
    val moveToRequest: Async<Unit> = Uninitialized,
    val importMaterialsRequest: Async<MaterialManager.MaterialImportResult> = Uninitialized
) : MavericksState {
    /**
     * Only these two fields come from the argument; every other field keeps its default.
     */
    constructor(args: MaterialManageDetailArgument) : this(
        materialCategoryChildren = args.materialCategoryChildren,
        favorateDefaultSelectMode = args.favorateDefaultSelectMode
    )
}
