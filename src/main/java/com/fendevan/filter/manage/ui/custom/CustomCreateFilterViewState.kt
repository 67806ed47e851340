/*
 * Immutable state holding the target filter group and the last created filter.
 */
package com.fendevan.filter.manage.ui.custom

import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup

data class CustomCreateFilterViewState(
    val selectFilterGroup: FilterGroup? = null,
    val createSuccessFilter: Filter? = null
) : MavericksState
