/*
 * Loads paged credit details for one credit type filter into Mavericks state. The init block
 * requests the first page. refresh restarts from page 1 and replaces the list, while loadMore
 * requests the next page and appends to it. Both skip the call while a request is Loading. execute
 * writes each Loading, Success or Fail result back into the view state.
 */
package com.fendevan.credit.ui.balance.list

import com.fendevan.common.component.account.AccountManager
import android.app.Application
import com.airbnb.mvrx.Loading
import com.fendevan.credit.component.api.CreditRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.credit.CreditComponent
import reporting.ExceptionReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.logging.LogManager
import app.credit.di.CreditComponentProvider

class CreditDetailListViewModel(
    state: CreditDetailListViewState,
    private val accountManager: AccountManager,
    private val creditRepository: CreditRepository
) : UiEffectViewModel<CreditDetailListViewState>(state) {

    /**
     * Lets Mavericks create this view model by taking the view model factories from the
     * application's CreditComponent.
     */
    companion object : DaggerMvRxViewModelFactory<CreditDetailListViewModel, CreditDetailListViewState>(
        CreditDetailListViewModel::class.java,
        { application: Application ->
            (CreditComponentProvider.obtainComponent(application) as CreditComponent).getViewModelFactories()
        }
    )

    private val logger = LogManager.getInstance().getLogger(CreditDetailListViewModel::class.java.simpleName)

    /**
     * Last page requested, kept outside the view state; refresh resets it to 1 and loadMore
     * increments it before each request, so the first loadMore asks for page 2.
     */
    private var pageNumber = 1

    init {
        // Loads the first page as soon as the view model is created, with showLoading set to true.
        refresh(true)
    }

    fun loadMore() {
        viewModelScope.launch {
            val state = awaitState()
            // Prevents overlapping requests: while either loadMore or refresh is in flight, any
            // further call returns without doing anything.
            if (state.creditListRequest is Loading) return@launch
            pageNumber++
            creditRepository.getCreditDetails(
                pageNum = pageNumber,
                pageSize = 30,
                type = state.creditTypeFilter
            )
                .catch { e -> ExceptionReporter.report(e, "error while loading credit details"); throw e }
                .flowOn(Dispatchers.IO)
                .map { it.data }
                .execute { resp ->
                    // Appends to the list of the state read before the request was started
                    copy(
                        creditList = state.creditList + (resp()?.list ?: emptyList()),
                        creditListRequest = resp,
                        showLoading = false,
                        isLastPage = resp()?.pageInfo?.is_last_page ?: true
                    )
                }
        }
    }

    fun refresh(showLoading: Boolean) {
        viewModelScope.launch {
            val state = awaitState()
            if (state.creditListRequest is Loading) return@launch
            pageNumber = 1
            creditRepository.getCreditDetails(
                pageNum = pageNumber,
                pageSize = 30,
                type = state.creditTypeFilter
            )
                .catch { e -> ExceptionReporter.report(e, "error while loading credit details"); throw e }
                .flowOn(Dispatchers.IO)
                .map { it.data }
                .execute { resp -> copy(creditList = resp()?.list ?: emptyList(), creditListRequest = resp, showLoading = showLoading, isLastPage = resp()?.pageInfo?.is_last_page ?: true) }
        }
    }
}
