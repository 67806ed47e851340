/*
 * Holds the import-management home screen state as one immutable MvRx snapshot: the paths to
 * import, the category children, a favorites count, a first-load flag and the async import
 * request, which starts as Uninitialized.
 */
package com.fendevan.flowmaterial.ui.imported.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.component.manager.MaterialManager

data class ImportManageHomeState(
    val importMaterialPaths: List<String> = emptyList(),
    val materialCategoryChildrens: List<MaterialCategoryChildren> = emptyList(),
    val favoritesCount: Int = 0,
    val isFirstLoadSuccess: Boolean = false,
    val importMaterialsRequest: Async<MaterialManager.MaterialImportResult> = Uninitialized
) : MvRxState {

    /**
     * Builds initial state from the screen argument, copying only the import paths so every other
     * field keeps its default.
     */
    constructor(argument: ImportManageHomeArgument) : this(
        importMaterialPaths = argument.importMaterialPaths
    )
}
