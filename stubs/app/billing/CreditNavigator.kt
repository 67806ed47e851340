// Stand-in for the billing connector (Play Billing wrapper, renamed; not served by any registry).
// Billing is not rebuilt: this store has no products and no purchases, and a purchase flow never
// completes. Only a test's own call to deliverPurchases reports a purchase.
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import billing.BillingEventListener
import billingmodel.BillingResult
import billingmodel.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.fendevan.billing.enums.ErrorType

fun interface MessageLogger {
    fun log(message: String)
}

interface BillingCallback {
    fun onBillingSetupFailed(billingProcessor: CreditNavigator, response: BillingResult)
    fun onBillingInitialized()
}

interface ProductDetailsListener {
    fun onProductDetails(productDetails: List<billingmodel.ProductDetails>)
    fun onBillingResponse(response: BillingResult)
}

class CreditNavigator(context: Context, private val licenseKey: String) {
    private val main = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<BillingEventListener>()
    private var messageLogger: MessageLogger? = null

    fun logger(logger: MessageLogger): CreditNavigator = apply { messageLogger = logger }

    fun addBillingEventListener(listener: BillingEventListener) {
        listeners += listener
    }

    fun removeBillingEventListener(listener: BillingEventListener) {
        listeners -= listener
    }

    /** The connection is made at once: the store answers, with nothing in it. */
    fun setBillingCallback(callback: BillingCallback) {
        main.post { callback.onBillingInitialized() }
    }

    /** The store knows none of the products asked for. */
    fun queryProductDetails(products: List<QueryProductDetailsParams.Product>, listener: ProductDetailsListener) {
        messageLogger?.log("queryProductDetails ${products.size}: no products in this store")
        main.post { listener.onProductDetails(emptyList()) }
    }

    /** The purchase flow does not run here, so it ends unpaid. */
    fun launchPurchase(activity: Activity, productId: String, orderId: String?) {
        messageLogger?.log("launchPurchase $productId: billing unavailable")
        val result = BillingResult(ErrorType.BILLING_UNAVAILABLE, "Billing is unavailable on this device")
        main.post { listeners.toList().forEach { it.onBillingError(this, result) } }
    }

    /** For tests only: report purchases as the store would after a completed flow. */
    fun deliverPurchases(purchases: List<Purchase>) {
        listeners.toList().forEach { it.onProductsPurchased(purchases) }
    }
}
