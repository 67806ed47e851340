// Stand-in for the subscription billing processor (a renamed Play Billing wrapper that no registry
// serves). Billing is not rebuilt: the store answers at once, with no products, no purchases and no
// purchase history, and a purchase flow never completes. Only a test's own call to
// deliverPurchase reports a purchase.
package billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.billing.CreditNavigator
import billingmodel.BillingResult
import billingmodel.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.fendevan.billing.PurchaseInfo
import com.fendevan.billing.enums.ProductType

interface PurchaseListener {
    fun onPurchaseError(billingProcessor: CreditNavigator, response: BillingResult)
    fun onPurchasedProductsFetched(productType: ProductType, purchases: List<Purchase>)
}

interface BillingProcessor {
    interface SkuDetailsListener {
        fun onSkuDetailsResponse(skuDetailsList: List<com.fendevan.billing.ProductDetails>?)
        fun onSkuDetailsError(error: String?)
    }

    interface PurchaseHistoryListener {
        fun onPurchaseHistoryRecordsResponse(purchaseHistoryRecords: List<PurchaseHistoryRecord>?)
        fun onPurchaseHistoryRecordsError(error: String?)
    }
}

class BillingManager(
    context: Context,
    private val licenseKey: String,
    private val merchantId: String,
    private val listener: BillingListener,
) : BillingProcessor {
    interface BillingListener {
        fun onProductPurchased(productId: String, details: PurchaseInfo?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    interface PurchasesListener {
        fun onPurchasesSuccess()
        fun onPurchasesError()
    }

    private val main = Handler(Looper.getMainLooper())
    private val ownedSubscriptions = linkedMapOf<String, PurchaseInfo>()
    private var ready = false

    init {
        main.post {
            ready = true
            listener.onBillingInitialized()
        }
    }

    fun isReady(): Boolean = ready

    fun isInAppSupported(): Boolean = ready

    fun isSubscriptionSupported(): Boolean = ready

    fun queryPurchases(purchasesListener: PurchasesListener) {
        main.post { purchasesListener.onPurchasesSuccess() }
    }

    fun listOwnedSubscriptions(): List<String> = ownedSubscriptions.keys.toList()

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? = ownedSubscriptions[productId]

    /** The store has no catalogue, so no product is found. */
    fun querySkuDetails(productIds: List<String>, skuListener: BillingProcessor.SkuDetailsListener) {
        main.post { skuListener.onSkuDetailsResponse(emptyList()) }
    }

    fun queryPurchaseHistory(historyListener: BillingProcessor.PurchaseHistoryListener) {
        main.post { historyListener.onPurchaseHistoryRecordsResponse(emptyList()) }
    }

    fun fetchPurchasedProducts(productType: ProductType, purchaseListener: PurchaseListener) {
        main.post { purchaseListener.onPurchasedProductsFetched(productType, emptyList()) }
    }

    fun launchPurchase(activity: Activity, productId: String) = unavailable(productId)

    fun subscribe(activity: Activity, productId: String) = unavailable(productId)

    /** The purchase flow does not run here: BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE (3). */
    private fun unavailable(productId: String): Boolean {
        main.post { listener.onBillingError(3, IllegalStateException("Billing is unavailable: $productId")) }
        return false
    }

    /** For tests only: a completed purchase, now owned. */
    fun deliverPurchase(info: PurchaseInfo) {
        ownedSubscriptions[info.purchaseData.productId] = info
        listener.onProductPurchased(info.purchaseData.productId, info)
    }

    fun release() {
        main.removeCallbacksAndMessages(null)
        ready = false
    }
}
