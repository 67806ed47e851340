package com.fendevan.credit.service

import android.app.Activity
import app.dallator.PremiumGate
import app.credit.CreditComponent
import app.credit.di.CreditComponentProvider
import app.di7.BaseEditorActivity
import app.ui.service.PaymentFlow
import app.ui.service.UiState
import com.didi.drouter.annotation.Service
import com.fendevan.credit.ad.AdLoader
import com.fendevan.credit.component.api.CreditRepository
import credit.ui.dialog.InsufficientCreditDialogCompose
import kotlinx.coroutines.flow.first
import router.ServiceLocator

@Service(function = [PaymentFlow::class], cache = 2)
class CreditServerImpl : PaymentFlow {

    companion object {
        private fun lookupAdService(): AdLoader {
            val app = BaseEditorActivity.getApplication()
            return (CreditComponentProvider.getComponent(app) as CreditComponent).adManager
        }

        private fun lookupCreditRepository(): CreditRepository {
            val app = BaseEditorActivity.getApplication()
            return (CreditComponentProvider.getComponent(app) as CreditComponent).creditRepository
        }

        private fun lookupPremiumService(): PremiumGate? {
            return ServiceLocator.get(PremiumGate::class.java).getOptional()
        }

        /**
         * Declared as an extension so the companion can reach the instance's lazy premiumService;
         * if that service is null, nothing opens.
         */
        private fun CreditServerImpl.openPremium(activity: Activity) {
            premiumService?.showPremiumDialog(activity)
        }

        private fun openTopUp(activity: Activity) {
            ServiceLocator.route("/credit/topup")
                .with("EXTRA_APPLY_DARK_MODE", true)
                .with("TOP_UP_DIRECT", true)
                .with("TOP_UP_BACK_AFTER_SUCCESS", true)
                .open(activity)
        }
    }

    /**
     * Lookups run on first use, not at construction, so the instance can be created before the
     * credit component is available.
     */
    private val adService by lazy { lookupAdService() }
    private val creditRepository by lazy { lookupCreditRepository() }
    private val premiumService by lazy { lookupPremiumService() }

    override suspend fun showInsufficientCreditDialog(
        activity: Activity,
        costCredit: Float,
        darkTheme: Boolean
    ) {
        // A missing balance returns without showing any sheet, so the caller gets no dialog and no
        // error.
        val balance = creditRepository.balanceFlow.first() ?: return
        // With no premium service registered this is false rather than a failure.
        val premiumAvailable = premiumService?.isPremium() == true
        InsufficientCreditDialogCompose.showSheet(
            darkTheme = darkTheme,
            activity = activity,
            balance = balance,
            premiumAvailable = premiumAvailable,
            adAvailable = false,
            onGetPro = {
                openPremium(activity)
            },
            onTopUp = {
                openTopUp(activity)
            }
        )
    }

    override suspend fun checkCreditBalance(costCredit: Float): UiState {
        // A missing balance is reported as an Error.
        val balance = creditRepository.balanceFlow.first() ?: return UiState.Error(
            Exception("Insufficient credit")
        )
        // Idle: enough credit for the cost, Loading: not enough
        return if (balance.balance >= costCredit) UiState.Idle else UiState.Loading
    }

    /**
     * A missing balance reads as 0f.
     */
    suspend fun queryCreditBalance() = creditRepository.balanceFlow.first()?.balance ?: 0f
}
