/*
 * Keeps the credit center's balance in sync with the repository. The state is first seeded from
 * the current balance, then every balance the flow emits is copied into state while a refresh runs
 * in parallel. Both coroutines live in viewModelScope and end with the view model.
 */
package com.fendevan.credit.ui.center

import app.credit.CreditComponent
import app.credit.di.CreditComponentProvider
import com.fendevan.credit.component.api.CreditRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.logging.LogManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CreditCenterViewModel(
    initialState: CreditCenterViewState,
    private val creditRepository: CreditRepository,
) : UiEffectViewModel<CreditCenterViewState>(initialState) {

    private val logger = LogManager.getInstance().getLogger(CreditCenterViewModel::class.java.simpleName)

    init {
        // Seeding first means the state shows the current balance before the flow emits anything.
        initData()
        viewModelScope.launch {
            // After catch logs an error the flow completes, so later balance changes no longer
            // reach the state.
            creditRepository.getBalanceFlow()
                .catch { logger.error("error while loading credits", it) }
                .collect { balance -> setState { copy(creditBalance = balance) } }
        }
        viewModelScope.launch {
            // The refresh runs in its own coroutine because collect suspends for the whole life of
            // the flow.
            creditRepository.refreshCredit()
        }
    }

    private fun initData() = setState { copy(creditBalance = creditRepository.getCurrentBalance()) }

    /**
     * The cast throws if the provider returns something other than a CreditComponent.
     */
    companion object Factory : DaggerMvRxViewModelFactory<CreditCenterViewModel, CreditCenterViewState>(
        CreditCenterViewModel::class.java,
        {
            (CreditComponentProvider
                .obtainComponent(it) as CreditComponent).getViewModelFactories()
        },
    )
}
