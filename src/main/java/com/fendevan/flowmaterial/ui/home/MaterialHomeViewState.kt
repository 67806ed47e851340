/*
 * Immutable Mavericks state for the material home screen: the tab categories, the selected
 * material's unique id, and two requests tracked as Async values.
 */
package com.fendevan.flowmaterial.ui.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.material.MaterialCategory
import com.fendevan.flowmaterial.MaterialArgument

/**
 * Both Async fields start as Uninitialized, which Mavericks uses before a request has run.
 */
data class MaterialHomeViewState(
    val isReplace: Boolean = false,
    val materialArgumentRequest: Async<MaterialArgument> = Uninitialized,
    val tabsList: List<MaterialCategory> = emptyList(),
    val tabsRequest: Async<Any> = Uninitialized,
    val selectMaterialUniqueId: String? = null,
    val extraMap: HashMap<String, Any>? = null,
) : MavericksState
