/*
 * Holds the personal center screen's state: a toggled login-change signal, the credit balance and
 * the count of styles the user created. Login changes arrive through both the session's login
 * listener and EventBus subscriptions, and every path ends in updateLoginState. The credit balance
 * is observed from construction, but the style count is collected only after observerLanreZoCount
 * is called. EventBus registration in init is paired with unregistration in onCleared.
 */
package com.fendevan.flow.ui.mine

import android.annotation.SuppressLint
import android.content.Context
import app.account.UserSession
import app.credit.di.CreditComponentProvider
import app.di3.MaterialComponentProvider
import app.event.UserLoginEvent
import app.event.UserLogoutEvent
import app.log.Logger
import app.profile.UserProfileChangedEvent
import lanrezo.db.LanreZoStyleDao
import com.fendevan.credit.component.api.CreditRepository
import com.fendevan.flow.App
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalCenterViewModel(
    context: Context,
    state: PersonalCenterViewState,
    private val accountManager: UserSession
) : UiEffectViewModel<PersonalCenterViewState>(state) {
    private val appContext = context

    /**
     * The factory builds instances through Dagger, taking dependencies from the application's
     * component.
     */
    companion object : DaggerMvRxViewModelFactory<PersonalCenterViewModel, PersonalCenterViewState>(
        PersonalCenterViewModel::class.java,
        createDependencies = { application ->
            App[application].getAppComponent(application).activityInjector()
        }
    )

    private val styleDatabase: LanreZoStyleDao by lazy {
        MaterialComponentProvider.getComponent(appContext).lanreZoStyleDao()
    }

    private val lanreZoManager: LanreZoManager by lazy {
        MaterialComponentProvider.getComponent(appContext).lanreZoManager()
    }

    private var lanreZoJob: Job? = null

    /**
     * Lazy, but first touched in init through observeCreditBalance, so it is resolved during
     * construction.
     */
    private val creditRepository: CreditRepository by lazy {
        CreditComponentProvider.getComponent(appContext).creditRepository()
    }

    init {
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        accountManager.addLoginListener {
            updateLoginState()
        }
        observeCreditBalance()
    }

    private fun observeCreditBalance() {
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest cancels an unfinished block when a newer balance arrives, so
            // creditCount ends on the latest emitted value.
            creditRepository.getBalanceFlow().collectLatest { balance ->
                setState { copy(creditCount = balance.balance) }
            }
        }
    }

    private fun updateLoginState() {
        viewModelScope.launch {
            val state = awaitState()
            // Toggled to signal that the login state has changed
            setState {
                // The value itself means nothing: false becomes true, then false again, and
                // observers react only to the change.
                copy(loginStateUpdate = !loginStateUpdate)
            }
        }
    }

    /**
     * Cancels the previous query first so only one collection updates lanreZoStyleCount, using
     * the user id current at call time. While no result is available the count falls back to 0.
     */
    fun observerLanreZoCount() {
        lanreZoJob?.cancel()
        lanreZoJob = viewModelScope.launch(Dispatchers.IO) {
            val collectJob = lanreZoManager
                .queryMyCreateBrandStyleList(accountManager.getUserId())
                .catch { throwable -> Logger.e(throwable) }
                .flowOn(Dispatchers.IO)
                .execute { async ->
                    copy(lanreZoStyleCount = (async() ?: emptyList()).size)
                }
            // Joining keeps lanreZoJob alive as long as the collection runs, so cancelling
            // lanreZoJob on the next call also reaches collectJob through this finally.
            try {
                collectJob.join()
            } finally {
                collectJob.cancel()
            }
        }
    }

    /**
     * The result isn't read here; in this class creditCount changes only through the flow
     * collected in observeCreditBalance.
     */
    fun refreshCredit() {
        viewModelScope.launch(Dispatchers.IO) {
            creditRepository.refreshCredit()
        }
    }

    override fun onCleared() {
        // Guarded for the same reason as registration, and done before the base class clears the
        // view model.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onCleared()
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogin(event: UserLoginEvent) {
        Logger.d("UserLoginEvent")
        updateLoginState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogoutEvent(event: UserLogoutEvent) {
        Logger.d("UserLogoutEvent")
        updateLoginState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileChangedEvent(event: UserProfileChangedEvent) {
        Logger.d("onUserProfileChangedEvent")
        updateLoginState()
    }
}
