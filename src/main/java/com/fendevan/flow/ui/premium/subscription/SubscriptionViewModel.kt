package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import android.content.Context
import billing.BillingManager
import com.airbnb.mvrx.Loading
import com.fendevan.billing.PurchaseInfo
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flow.component.api.models.ConfirmOrderParam
import com.fendevan.flow.component.api.repository.PayRepository
import com.fendevan.vlog.base.api.apiFlow
import com.fendevan.vlog.base.api.collectApiFlow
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
    private val payRepository: PayRepository,
    private val subscriptionPreference: SubscriptionOrderStore,
    private val accountManager: AccountManager
) : UiEffectViewModel<SubscriptionState>(
    state,
) {

    private val logger = LogManager.getInstance()
            .getLogger("SubscriptionViewModel")

    // Runs before the billing processor is created.
    init {
        initState()
        loadProductIdentifiers()
    }

    private val billingProcessor = BillingManager(context, "", "", object : BillingManager.BillingListener {
        override fun onPurchaseHistoryRestored() {
            logger.info("onPurchaseHistoryRestored")
        }

        override fun onBillingError(errorCode: Int, error: Throwable?) {
            logger.info("onBillingError")
            // Error code 104 is only logged; every other code moves the state into the
            // billing-error state.
            if (errorCode != 104) {
                withState(onBillingErrorState(this@SubscriptionViewModel))
            }
        }

        override fun onBillingInitialized() {
            logger.info("onBillingInitialized")
            checkSubscribed()
        }

        override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
            logger.info("onProductPurchased $productId ${details?.json}")
            withState(onProductPurchasedState(this@SubscriptionViewModel, details))
        }
    })

    private fun checkSubscribed() {
        billingProcessor.queryPurchases(object : BillingManager.PurchasesListener {
            override fun onPurchasesError() {
                logger.info("onPurchasesError")
            }

            override fun onPurchasesSuccess() {
                viewModelScope.launch { onPurchasesSuccessState(this@SubscriptionViewModel) }
            }
        })
        // This runs right after the purchase query is started and does not wait for its callback.
        refreshSubscriptionDetail()
    }

    private suspend fun confirmOrder(orderId: String, purchaseInfo: PurchaseInfo) {
        apiFlow {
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
            // A code of 304000003 applies handleOrderConflict first and then still falls through
            // to the general confirm-order error state, so both reducers run in that order.
            if (it is RetrofitResponseException && it.code == 304000003) {
                setState(handleOrderConflict)
            }
            setState(showConfirmOrderError(it))
        }.collectApiFlow {
            reportResultEvent("Purchase", purchaseInfo.purchaseData.productId, "Success_Android")
            setState(showConfirmOrderSuccess)
            // The stored order is removed only after the server confirms it; on failure it stays
            // in subscriptionPreference.
            subscriptionPreference.removeOrder(purchaseInfo.purchaseData.orderId)
        }
    }

    private suspend fun deleteOrder(orderId: String, productId: String) {
        apiFlow {
            payRepository.cancelOrder(orderId, productId)
        }.catch {
            // A failed cancel is only logged: no state change and the stored orders stay as they
            // are.
            logger.info("error delete order $orderId")
        }.collectApiFlow {
            setState(showDeleteOrderSuccess)
            // Orders are removed here by the server order id, unlike confirmOrder, which removes
            // by the purchase's own order id.
            subscriptionPreference.removeOrdersByServerOrderId(orderId)
            logger.info("success delete order $orderId")
        }
    }

    private fun loadProductIdentifiers() {
        viewModelScope.launch {
            setState(showProductIdentifiersLoading)
            payRepository.getProductIdentifiers()
                .map { it.data }
                .catch(productIdentifiersErrorHandler(this@SubscriptionViewModel))
                .collect(ProductIdentifiersCollector(this@SubscriptionViewModel))
        }
    }

    private fun refreshSubscriptionDetail() {
        withState { state ->
            val isSubscriptionSupported =
                    billingProcessor.isInAppSupported() && billingProcessor.isSubscriptionSupported()
            logger.info("refreshSubscriptionDetail isSubscriptionSupported $isSubscriptionSupported")
            if (!isSubscriptionSupported) {
                setState(showSubscriptionUnsupported)
                return@withState
            }
            logger.info("refreshSubscriptionDetail productIdentifiers ${state.productIdentifiers}")
            // With no identifiers loaded yet there is nothing to query, so no SKU details are
            // requested.
            if (state.productIdentifiers.isNotEmpty()) {
                billingProcessor.querySkuDetails(
                    state.productIdentifiers.map { it.identifier },
                    onProductDetailsReceived(this@SubscriptionViewModel)
                )
            }
        }
    }

    private fun reportResultEvent(eventName: String, spu: String, encodeResult: String) {
        withState(reportResultEventState(eventName, spu, encodeResult))
    }

    private fun reportTapEvent(eventName: String, spu: String) {
        withState(reportTapEventState(eventName, spu))
    }

    fun onResumeClicked() {
        withState { state ->
            if (state.resumeRequest is Loading) return@withState
            if (!accountManager.isLoggedIn()) {
                setState(showRestoreNotLoggedIn)
                return@withState
            }
            setState(showRestoreStarted)
            if (state.ownedPurchaseInfo == null) {
                setState(showRestoreNoPurchase)
                return@withState
            }
            reportTapEvent("TapRestore", state.ownedPurchaseInfo.purchaseData.productId)
            // The state passed here is the snapshot withState read; the setState calls above are
            // not reflected in it.
            viewModelScope.launch { restorePurchase(this@SubscriptionViewModel, state) }
        }
    }

    fun onSubscribeClicked(activity: Activity) {
        withState { state ->
            viewModelScope.launch { startSubscribe(this@SubscriptionViewModel, state, activity) }
        }
    }

    fun removePendingUiEffect(effect: SubscriptionEffect) {
        setState(clearPendingUiEffect(effect))
    }

    fun toggleCurrentSku(productId: String) {
        setState(toggleSkuState(productId))
    }

    override fun onCleared() {
        // The billing connection is released before the base class clears the view model.
        billingProcessor.release()
        super.onCleared()
    }

    fun transfer() {
        withState { state ->
            if (state.transferRequest is Loading) return@withState
            // The started state is set before the ownership check, so a missing purchase still
            // goes through started and then no-purchase.
            setState(showTransferStarted)
            if (state.ownedPurchaseInfo == null) {
                setState(showTransferNoPurchase)
                return@withState
            }
            viewModelScope.launch { transferPurchase(this@SubscriptionViewModel, state) }
        }
    }

    companion object : DaggerMvRxViewModelFactory<SubscriptionViewModel, SubscriptionState>(
        SubscriptionViewModel::class.java,
        SubscriptionViewModelCreator
    )
}
