/*
 * Holds the Mavericks state for picking an import folder; the title and excluded ids come from the
 * argument, while the category list, chosen category and material request start empty, null and
 * Uninitialized.
 */
package com.fendevan.flowmaterial.ui.imported.select

import androidx.annotation.StringRes
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material

data class SelectImportFolderState(
    @StringRes val residTitle: Int,
    val excludeIds: List<String>,
    val materialCategoryChildrens: List<MaterialCategoryChildren> = emptyList(),
    val selectMaterialCategoryChildren: MaterialCategoryChildren? = null,
    val selectMaterialsRequest: Async<List<Material>> = Uninitialized
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from the screen argument alone.
     */
    constructor(argument: SelectImportFolderArgument) : this(
        residTitle = argument.residTitle,
        excludeIds = argument.excludeIds
    )
}
