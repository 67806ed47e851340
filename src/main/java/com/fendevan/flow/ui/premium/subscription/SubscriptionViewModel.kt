/*
 * Drives a subscription screen: it loads product identifiers from the server, connects to the
 * billing client, and turns purchases, restores and transfers into state changes and pending UI
 * effects. Billing events come in through the listener given to BillingManager. Once billing is
 * ready, owned purchases are queried and product details are requested for the identifiers already
 * held in state. Server calls are wrapped by request and finished with catch and next, or with
 * execute. Separate reducer and handler objects, given this view model, build most state changes,
 * and click handlers ignore a tap while the matching request is still Loading.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import android.content.Context
import billing.BillingManager
import app.common.CommonApplication
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.fendevan.billing.PurchaseInfo
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.model.ConfirmOrderParam
import com.fendevan.common.component.repository.PayRepository
import com.fendevan.vlog.base.api.next
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.logging.LogManager

class SubscriptionViewModel(
    state: SubscriptionState,
    context: Context,
    internal val payRepository: PayRepository,
    internal val subscriptionPreference: SubscriptionOrderStore,
    internal val accountManager: AccountManager
) : UiEffectViewModel<SubscriptionState>(
    state,
) {

    internal val logger = LogManager.getInstance()
            .getLogger("SubscriptionViewModel")

    // Runs before the billing processor is created.
    init {
        initialize()
        loadProductIdentifiers()
    }

    /**
     * Its listener receives all billing events, and onBillingInitialized starts the purchase
     * check; onCleared releases it.
     */
    internal val billingProcessor = BillingManager(context, "", "", object : BillingManager.BillingListener {
        override fun onPurchaseHistoryRestored() {
            logger.info("onPurchaseHistoryRestored")
        }

        override fun onBillingError(errorCode: Int, error: Throwable?) {
            logger.info("onBillingError")
            // Code 104 is only logged; every other code hands the current state to
            // BillingErrorListener.
            if (errorCode != 104) {
                withState(BillingErrorListener(this@SubscriptionViewModel))
            }
        }

        override fun onBillingInitialized() {
            logger.info("onBillingInitialized")
            checkSubscribed()
        }

        override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
            logger.info("onProductPurchased $productId ${details?.json}")
            // details may be null and goes unchanged to PurchaseStateHandler together with the
            // current state.
            withState(PurchaseStateHandler(this@SubscriptionViewModel, details))
        }
    })

    private fun checkSubscribed() {
        billingProcessor.queryPurchases(object : BillingManager.PurchasesListener {
            override fun onPurchasesError() {
                logger.info("onPurchasesError")
            }

            override fun onPurchasesSuccess() {
                // The success callback only launches the suspend handler in viewModelScope, so
                // that work is cancelled with the view model.
                viewModelScope.launch { onPurchasesSuccess(this@SubscriptionViewModel) }
            }
        })
        // Called right after queryPurchases returns, whichever purchases callback fires, so
        // product details are requested without waiting for the purchase result.
        refreshSubscriptionDetail()
    }

    /**
     * Sends the server order id with the purchase token and product id. On success the stored
     * order is removed by the order id inside the purchase data, not by orderId. On failure it
     * stays in subscriptionPreference, and a result event carrying the error message is reported.
     */
    internal suspend fun confirmOrder(orderId: String, purchaseInfo: PurchaseInfo) {
        request {
            payRepository.confirmOrder(
                ConfirmOrderParam(
                    orderId,
                    purchaseInfo.purchaseData.purchaseToken,
                    purchaseInfo.purchaseData.productId
                )
            )
        }.catch {
            logger.error("error while confirm order", it)
            reportResultEvent("Purchase", purchaseInfo.purchaseData.productId, "Failed_Android_" + it.message)
            // A code of 304000003 (the purchase is held by another account) first queues the
            // transfer prompt and then still falls through to the general confirm-order error
            // state, so both reducers run in that order.
            if (it is RetrofitResponseException && it.code == 304000003) {
                setState { copy(pendingUiEffect = pendingUiEffect + PurchaseSuccessEffect) }
            }
            setState(ConfirmOrderFailure(it))
        }.next {
            reportResultEvent("Purchase", purchaseInfo.purchaseData.productId, "Success_Android")
            setState(ConfirmOrderSuccess)
            subscriptionPreference.removeOrder(purchaseInfo.purchaseData.orderId)
        }
    }

    /**
     * Failures are only logged, so the state and stored orders are left as they were. On success,
     * stored orders are removed by the server order id, whereas confirmOrder removes by the
     * purchase's own order id.
     */
    internal suspend fun deleteOrder(orderId: String, productId: String) {
        request {
            payRepository.cancelOrder(orderId, productId)
        }.catch {
            logger.info("error delete order $orderId")
        }.next {
            setState(DeleteOrderSuccess)
            subscriptionPreference.removeOrdersByServerOrderId(orderId)
            logger.info("success delete order $orderId")
        }
    }

    private fun loadProductIdentifiers() {
        viewModelScope.launch {
            setState(ProductIdentifiersLoading)
            // Each response is reduced to its data before collection. An upstream error goes to
            // ProductIdentifiersErrorHandler, which is called with the flow collector and the
            // throwable, so it can still emit to the same collector.
            payRepository.getProductIdentifiers()
                .map { it.data }
                .catch { ProductIdentifiersErrorHandler(this@SubscriptionViewModel)(this, it) }
                .collect(ProductIdentifiersCollector(this@SubscriptionViewModel))
        }
    }

    internal fun refreshSubscriptionDetail() {
        withState { state ->
            val isSubscriptionSupported =
                    billingProcessor.isInAppSupported() && billingProcessor.isSubscriptionSupported()
            logger.info("refreshSubscriptionDetail isSubscriptionSupported $isSubscriptionSupported")
            // Both in-app and subscription support must be true. If either is false, the detail
            // state is reset and no query is sent.
            if (!isSubscriptionSupported) {
                setState(RefreshSubscriptionDetailReset)
                return@withState
            }
            logger.info("refreshSubscriptionDetail productIdentifiers ${state.productIdentifiers}")
            // Identifiers are read from the state at call time. While the list is empty, for
            // example if identifiers have not yet reached state, nothing is queried and the state
            // is left unchanged.
            if (state.productIdentifiers.isNotEmpty()) {
                billingProcessor.querySkuDetails(
                    state.productIdentifiers.map { it.identifier },
                    SkuDetailsCallback(this@SubscriptionViewModel)
                )
            }
        }
    }

    internal fun reportResultEvent(eventName: String, spu: String, encodeResult: String) {
        // Event name, product id and result text go to the reducer together with the current
        // state.
        withState(ReportResultEventReducer(eventName, spu, encodeResult))
    }

    internal fun reportTapEvent(eventName: String, spu: String) {
        withState(ReportTapEventReducer(eventName, spu))
    }

    fun onResumeClicked() {
        withState { state ->
            if (state.resumeRequest is Loading) return@withState
            // When not logged in, only a close effect is appended and resumeRequest is not
            // touched.
            if (!accountManager.isLoggedIn()) {
                setState(AppendCloseEffect)
                return@withState
            }
            setState { copy(resumeRequest = Loading()) }
            // state is the snapshot taken when withState ran, so the check reads ownedPurchaseInfo
            // from it. With no owned purchase, resumeRequest goes from Uninitialized to Loading to
            // Fail and a restore effect is appended. The next tap is accepted again because Fail
            // is not Loading.
            if (state.ownedPurchaseInfo == null) {
                setState(AppendRestoreEffect)
                setState { copy(resumeRequest = Fail(IllegalStateException("ownedPurchaseInfo is null"))) }
                return@withState
            }
            reportTapEvent("TapRestore", state.ownedPurchaseInfo.purchaseData.productId)
            restorePurchase(state.ownedPurchaseInfo)
        }
    }

    fun onSubscribeClicked(activity: Activity) {
        // The state snapshot taken at the tap is passed to the two-argument onSubscribeClicked,
        // launched in viewModelScope.
        withState { state ->
            viewModelScope.launch { onSubscribeClicked(state, activity) }
        }
    }

    fun removePendingUiEffect(effect: SubscriptionEffect) {
        setState(RemovePendingUiEffectReducer(effect))
    }

    fun toggleCurrentSku(productId: String) {
        setState(ToggleCurrentSkuReducer(productId))
    }

    override fun onCleared() {
        // Releases the billing connection before the base class cleanup runs.
        billingProcessor.release()
        super.onCleared()
    }

    fun transfer() {
        withState { state ->
            if (state.transferRequest is Loading) return@withState
            // TransferStartedReducer runs before the null check, so a missing owned purchase is
            // recorded by TransferMissingOwnedPurchaseReducer and no request is sent.
            setState(TransferStartedReducer)
            if (state.ownedPurchaseInfo == null) {
                setState(TransferMissingOwnedPurchaseReducer)
                return@withState
            }
            // The result reducer also receives the snapshot taken at the tap.
            request { requestTransfer(state) }.execute(reducer = TransferResultReducer(this, state))
        }
    }

    /** Asks the server to restore [purchase] to this account; a purchase of another account fails with code 1. */
    private fun restorePurchase(purchase: PurchaseInfo) {
        // Each value that execute delivers is stored in resumeRequest, after onResumeClicked has
        // set it to Loading.
        RestoreResultFlow(request { restoreRequest(purchase) }, this).execute { copy(resumeRequest = it) }
    }

    /** The helpers of this screen hand their reducers in here. */
    internal fun updateStateFrom(reducer: SubscriptionState.() -> SubscriptionState) = setState(reducer)

    /**
     * Supplies the view model class and a lambda that reads viewModelFactories from
     * CommonApplication.instance.
     */
    companion object : DaggerMvRxViewModelFactory<SubscriptionViewModel, SubscriptionState>(
        SubscriptionViewModel::class.java,
        { CommonApplication.instance.viewModelFactories }
    )
}
