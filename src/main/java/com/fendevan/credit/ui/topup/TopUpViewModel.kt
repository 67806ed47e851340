/*
 * Runs a credit top-up screen. Once billing reports it is initialized, it loads product ids from
 * the server, prices them through billing and stores them as credit items, while the credit
 * balance flow is mirrored into state for the ViewModel's lifetime. A top-up checks login and
 * agreement, creates a server order, then starts the billing purchase. The outcome arrives later
 * through the billing event listener, which consumes the purchase, refreshes the balance and sets
 * topUpRequest to Success or Fail. All state changes go through the small copy helpers at the end.
 */
package com.fendevan.credit.ui.topup

import android.app.Activity
import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.fendevan.billing.enums.ErrorType
import com.fendevan.billing.enums.SkuProductType
import com.fendevan.common.component.api.ConsumeProductParam
import com.fendevan.common.component.api.ProductInfo
import com.fendevan.common.component.repository.PayRepository
import com.fendevan.credit.R
import com.fendevan.credit.component.api.CreditRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.fendevan.common.component.account.AccountManager
import analytics.TopUpTracker
import app.billing.BillingCallback
import billing.BillingEventListener
import app.billing.CreditNavigator
import app.billing.ProductDetailsListener
import billingmodel.BillingResult
import billingmodel.ProductDetails
import billingmodel.Purchase
import app.credit.CreditComponent
import app.credit.di.CreditComponentProvider
import devlog.DevLog
import tracking.EventTracker
import router.ServiceLocator
import app.logging.LogManager
import app.ui.service.UserInfoSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class TopUpViewModel(
    initialState: TopUpViewState,
    private val appContext: Context,
    private val payRepository: PayRepository,
    private val billingProcessor: CreditNavigator,
    private val accountManager: AccountManager,
    private val creditRepository: CreditRepository,
    private val eventTracker: EventTracker,
) : UiEffectViewModel<TopUpViewState>(initialState) {
    /**
     * Log tag is the class's simple name.
     */
    private val logger = LogManager.getInstance().getLogger(TopUpViewModel::class.java.simpleName)

    /**
     * Registered in init and removed in onCleared, so billing callbacks reach this ViewModel only
     * while it is alive.
     */
    private val billingEventListener = object : BillingEventListener {
        override fun onBillingError(
            billingProcessor: CreditNavigator,
            response: BillingResult
        ) {
            logger.log("onBillingError error:$response")
            // A user cancel shows the localized cancel text; any other error shows the billing
            // response's own message.
            val errorMessage =
                if (response.errorType == ErrorType.USER_CANCELED) {
                    appContext.getString(
                        R.string.credit_cancel_purchase
                    )
                } else {
                    response.message
                }
            reportPurchaseError(IllegalStateException(errorMessage), initialState)
        }

        override fun onProductsPurchased(purchases: List<Purchase>) {
            logger.log("onProductsPurchased: $purchases")
            // consumeProduct returns a Flow, so collecting it needs a coroutine; viewModelScope
            // cancels it when the ViewModel is cleared.
            viewModelScope.launch {
                // Only CONSUMABLE purchases are consumed, all in one consumeProduct call; other
                // product types are dropped here.
                purchases
                    .filter { it.productType == SkuProductType.CONSUMABLE }
                    .map { purchase ->
                        ConsumeProductParam(
                            purchase.product,
                            purchase.purchaseToken
                        )
                    }
                    .let { params -> payRepository.consumeProduct(params) }
                    .catch {
                        logger.log("consumeProduct error:$it")
                        reportPurchaseError(it, initialState)
                    }
                    .map { refreshBalance() }
                    .collect {
                        logger.log("consumeProduct success:$it")
                        reportPurchaseSuccess(initialState)
                    }
            }
        }
    }

    /**
     * Only onBillingInitialized calls loadCredits, so the product list is requested only after
     * billing setup succeeds; the setup-failure callback does nothing.
     */
    init {
        DevLog.log("init ")
        logStateChanges()
        billingProcessor.addBillingEventListener(billingEventListener)
        billingProcessor.setBillingCallback(object : BillingCallback {
            override fun onBillingSetupFailed(
                billingProcessor: CreditNavigator,
                response: BillingResult
            ) {

            }

            override fun onBillingInitialized() {
                loadCredits()
            }

        })
        viewModelScope.launch {
            creditRepository.getBalanceFlow()
                .collect { balance ->
                    setState { withBalance(balance) }
                }
        }
    }

    /**
     * Lazy, so the ServiceLocator lookup runs only when a visitor top-up first needs it.
     */
    private val creditService: UserInfoSource by lazy {
        createCreditService()
    }

    override fun onCleared() {
        // Removed before super.onCleared, so the billing processor stops calling back into a
        // cleared ViewModel.
        billingProcessor.removeBillingEventListener(billingEventListener)
        super.onCleared()
    }

    fun setAgreement(agree: Boolean) = setState { withAgreement(agree) }
    fun selectCredit(credit: CreditItem) = setState { withSelectedCredit(credit) }
    /**
     * Goes straight to purchase, without the agreement check or Loading state used by
     * onTopUpClick.
     */
    fun onSignInSuccess(activity: Activity) {
        viewModelScope.launch {
            purchase(activity)
        }
    }

    fun onTopUpAsVisitorClick(activity: Activity) {
        viewModelScope.launch {
            // Every value emitted by observeFlag starts another purchase, and the collector stays
            // active until viewModelScope is cancelled.
            creditService
                .observeFlag()
                .collect {
                    purchase(activity)
                }
        }
    }

    fun onTopUpClick(activity: Activity) {
        viewModelScope.launch {
            // The click is tracked before the login check, so logged-out taps are counted too.
            TopUpTracker.trackTopUpClicked(eventTracker)

            if (!accountManager.isLoggedIn()) {
                setState { copy(showVisitorDialog = true) }
                return@launch
            }
            // Loading is set first. awaitState then returns state with that change applied, and a
            // missing agreement turns it into Fail(AgreementNotChecked).
            setState { copy(topUpRequest = Loading()) }
            val state = awaitState()
            if (!state.isAgree) {
                reportPurchaseError(TopUpError.AgreementNotChecked, state)
                return@launch
            }
            purchase(activity)
        }
    }

    fun dismissDialog() = setState { withDialogDismissed() }

    fun clearError() = setState { withErrorCleared() }

    /**
     * serverProducts is captured so that execute can put the billing results back into server
     * order.
     */
    private fun loadCredits() = viewModelScope.launch {
        var serverProducts: List<ProductInfo> = emptyList()
        payRepository
            .getProductIdentifiers("consumables")
            .map { it.data ?: emptyList() }
            .flatMapConcat {
                serverProducts = it
                productDetailsFlow(it)
            }
            .execute { result ->
                val loadedCredits = result() ?: emptyList()
                // Example: the server lists A, B, C and billing returns C, A. Then credits is [A,
                // C], B is dropped for lack of a match, and selectedCredit is C, the first item in
                // billing's order.
                copy(
                    creditsRequest = result,
                    // credits in the order the server lists its products
                    credits = serverProducts.mapNotNull { product ->
                        loadedCredits.firstOrNull { it.productId == product.productSKU }
                    },
                    selectedCredit = result()?.firstOrNull()
                )
            }
    }

    /**
     * Turns the callback-based product details query into a Flow that emits one credit item list
     * per listener call.
     */
    private fun productDetailsFlow(products: List<ProductInfo>): Flow<List<CreditItem>> {
        return callbackFlow {
            products.map {
                // Every identifier is queried as an INAPP (one-time) product.
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .setProductId(it.productIdentifier)
                    .build()
            }
                .let { params ->
                    billingProcessor.queryProductDetails(
                        params,
                        object : ProductDetailsListener {
                            override fun onProductDetails(productDetails: List<ProductDetails>) {
                                productDetails
                                    .map { detail ->
                                        val productId = detail.productDetails.productId
                                        // The credit amount comes from the server product with the
                                        // same identifier; a detail with no match gets 0 credits.
                                        products
                                            .firstOrNull {
                                                it.productIdentifier == productId
                                            }
                                            .let { product ->
                                                CreditItem(
                                                    product?.productCreditAmount ?: 0,
                                                    detail.oneTimePurchaseOfferFormattedPrice.orEmpty(),
                                                    productId
                                                )
                                            }
                                    }
                                    .let { trySendBlocking(it) }
                            }

                            override fun onBillingResponse(response: BillingResult) {
                                // A billing failure cancels the flow with the response message.
                                // execute then stores a Fail in creditsRequest instead of leaving it
                                // Loading.
                                cancel(CancellationException(response.message))
                            }
                        }
                    )
                }
            // Keeps the flow open after it emits, until it is cancelled or its collector stops;
            // there is nothing to unregister on close.
            awaitClose { }
        }
    }

    private suspend fun purchase(activity: Activity) {
        val state = awaitState()

        // With no selected credit it returns silently, so a Loading set by onTopUpClick stays in
        // place.
        val credit = state
            .selectedCredit
            ?: return

        // The server order is created first, and its orderId (null if the response has no data)
        // goes to launchPurchase; the purchase result comes back through billingEventListener.
        payRepository
            .createConsumeProductOrder(credit.productId)
            .catch {
                logger.log("createOrder error:$it")
                reportPurchaseError(it, state)
            }
            .collect {
                logger.log("createOrder success:$it")
                billingProcessor.launchPurchase(
                    activity,
                    credit.productId,
                    it.data?.orderId
                )
            }
    }

    private suspend fun refreshBalance() {
        // Passes true to refreshCredit; the screen's balance changes only through the
        // getBalanceFlow collector started in init.
        creditRepository.refreshCredit(true)
    }

    private fun reportPurchaseError(
        error: Throwable,
        state: TopUpViewState
    ) {
        // The failure is tracked with the product id from the given state, which may be null.
        TopUpTracker.trackTopUpFailed(
            eventTracker,
            state.selectedCredit?.productId,
            error
        )
        setState { withErrorState(error) }
    }

    private fun reportPurchaseSuccess(
        state: TopUpViewState
    ) {
        TopUpTracker.trackTopUpSucceeded(eventTracker, state.selectedCredit?.productId)
        setState { withSuccessState() }
    }

    /**
     * The factory gets ViewModel factories from the component returned by CreditComponentProvider;
     * the cast throws if that component is not a CreditComponent.
     */
    companion object : DaggerMvRxViewModelFactory<TopUpViewModel, TopUpViewState>(
        TopUpViewModel::class.java,
        {
            (CreditComponentProvider.obtainComponent(it) as CreditComponent)
                .getViewModelFactories()
        },
    )
}

private fun TopUpViewState.withAgreement(agree: Boolean) = copy(isAgree = agree)

private fun TopUpViewState.withBalance(balance: CreditBalance) = copy(creditBalance = balance)

private fun TopUpViewState.withSelectedCredit(
    credit: CreditItem
) = copy(selectedCredit = credit)

private fun TopUpViewState.withErrorState(
    error: Throwable
) = copy(topUpRequest = Fail(error))

private fun TopUpViewState.withSuccessState() = copy(
    topUpRequest = Success(Unit)
)

/**
 * Resetting to Uninitialized keeps a handled error from being shown again.
 */
private fun TopUpViewState.withErrorCleared() = copy(
    topUpRequest = Uninitialized
)

/**
 * Only hides the visitor dialog; topUpRequest is left unchanged.
 */
private fun TopUpViewState.withDialogDismissed() = copy(
    showVisitorDialog = false
)

/**
 * The ServiceLocator lookup runs on each call; the ViewModel calls it once, through its lazy
 * property.
 */
private fun createCreditService(): UserInfoSource =
    ServiceLocator.of(
        UserInfoSource::class.java
    ).get()
