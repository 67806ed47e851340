/*
 * Holds the favorites screen state: the async material list, favorites keyed by material id, and
 * an updateMaterials flag that the view model flips on each emission so successive states always
 * differ.
 */
package com.fendevan.flowmaterial.ui.favorite

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite

data class MaterialFavoriteListState(
    val materialsRequest: Async<List<Material>> = Uninitialized,
    val materialFavoriteMap: Map<String, MaterialFavorite> = emptyMap(),
    val updateMaterials: Boolean = true
) : MavericksState
