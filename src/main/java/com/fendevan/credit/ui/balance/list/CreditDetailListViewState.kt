/*
 * Holds the credit list screen state: the type filter, the loaded items, the latest request result
 * and the paging flags.
 */
package com.fendevan.credit.ui.balance.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.credit.component.model.CreditDetail
import com.fendevan.credit.component.model.CreditDetailsResponse

data class CreditDetailListViewState(
    val creditTypeFilter: String,
    val creditList: List<CreditDetail> = emptyList(),
    val creditListRequest: Async<CreditDetailsResponse?> = Uninitialized,
    val showLoading: Boolean = false,
    val isLastPage: Boolean = false
) : MavericksState {
    /**
     * Builds the initial state from the argument's filter, leaving every other field at its
     * default.
     */
    constructor(argument: Argument) : this(creditTypeFilter = argument.creditTypeFilter)
}
