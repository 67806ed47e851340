/*
 * Mavericks state for the element home tabs: the async filtered category list and a flag toggled
 * to force refreshes.
 */
package com.fendevan.flowmaterial.ui.element

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.material.MaterialCategory

data class ElementHomeState(
        val tabsRequest: Async<List<MaterialCategory>> = Uninitialized,
        val forceRefreshFlag: Boolean = false
) : MavericksState
