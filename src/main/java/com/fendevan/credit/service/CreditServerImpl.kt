/*
 * Implements the router-registered payment service that checks whether the user's credit covers a
 * cost, or shows an insufficient-credit dialog that leads to the premium or top-up screens. The
 * credit repository, ad loader and premium service are looked up lazily on first use, from the
 * application's credit component and the service locator. Each public method reads only the first
 * value of the balance flow. When that value is null, purchase returns without showing anything,
 * checkCost returns an error state and queryCreditBalance returns 0.
 */
package com.fendevan.credit.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dallator.PremiumGate
import app.credit.CreditComponent
import app.credit.di.CreditComponentProvider
import app.core.MediaApplication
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
        /**
         * Gets the component from the application on every call; the cast throws
         * ClassCastException if the provider returns anything other than a CreditComponent.
         */
        private fun lookupAdService(): AdLoader {
            val app = MediaApplication.getApplication()
            return (CreditComponentProvider.obtainComponent(app) as CreditComponent).getAdManager()
        }

        private fun lookupCreditRepository(): CreditRepository {
            val app = MediaApplication.getApplication()
            return (CreditComponentProvider.obtainComponent(app) as CreditComponent).getCreditRepository()
        }

        /**
         * May yield null; every caller uses a safe call, so a missing premium service only skips
         * the premium features.
         */
        private fun lookupPremiumService(): PremiumGate? {
            return ServiceLocator.get(PremiumGate::class.java).get()
        }

        /**
         * Declared as an extension on CreditServerImpl so the companion can reach the instance's
         * lazy premiumService; the cast requires the activity to be a FragmentActivity.
         */
        private fun CreditServerImpl.openPremium(activity: Activity) {
            premiumService?.showPremiumDialog(activity, (activity as FragmentActivity).supportFragmentManager)
        }

        /**
         * The activity is only the launching context; all three route flags are set to true.
         */
        private fun openTopUp(activity: Activity) {
            ServiceLocator.route("/credit/topup")
                .putExtra("EXTRA_APPLY_DARK_MODE", true)
                .putExtra("TOP_UP_DIRECT", true)
                .putExtra("TOP_UP_BACK_AFTER_SUCCESS", true)
                .start(activity)
        }
    }

    /**
     * The lookups run on first access, not at construction, and each instance resolves each
     * dependency once.
     */
    private val adService by lazy { lookupAdService() }
    private val creditRepository by lazy { lookupCreditRepository() }
    private val premiumService by lazy { lookupPremiumService() }

    override suspend fun purchase(
        activity: Activity,
        costCredit: Float,
        darkTheme: Boolean
    ) {
        val balance = creditRepository.getBalanceFlow().first() ?: return
        // False both when no premium service is found and when it reports no premium.
        val premiumAvailable = premiumService?.isPremium() == true
        InsufficientCreditDialogCompose.show(
            forceDarkTheme = darkTheme,
            activity = activity,
            creditBalance = balance,
            isPremium = premiumAvailable,
            canWatchAdForFree = false,
            onSubscribeProClick = {
                openPremium(activity)
            },
            onTopUpClick = {
                openTopUp(activity)
            }
        )
    }

    /**
     * For example, a balance of 5.0 against a cost of 5.0 gives Idle, while a cost of 5.5 gives
     * Loading.
     */
    override suspend fun checkCost(costCredit: Float): UiState {
        val balance = creditRepository.getBalanceFlow().first() ?: return UiState.Error(
            Exception("Insufficient credit")
        )
        // Idle: enough credit for the cost, Loading: not enough
        return if (balance.balance >= costCredit) UiState.Idle else UiState.Loading
    }

    suspend fun queryCreditBalance() = creditRepository.getBalanceFlow().first()?.balance ?: 0f
}
