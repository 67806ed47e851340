// Stand-in for the billing connector's models (a renamed Play Billing wrapper that no registry
// serves). Plain values, built by the billing stand-ins in stubs/app/billing and stubs/billing.
package billingmodel

import com.fendevan.billing.enums.ErrorType
import com.fendevan.billing.enums.SkuProductType

/** A failed billing call: its kind and a readable message. */
data class BillingResult(val errorType: ErrorType, val message: String)

/** A store product: the Play Billing details and the one-time offer's price text. */
data class ProductDetails(
    val productDetails: com.android.billingclient.api.ProductDetails,
    val oneTimePurchaseOfferFormattedPrice: String?,
)

/** A purchase the store reports as made. */
data class Purchase(
    val product: String,
    val purchaseToken: String,
    val productType: SkuProductType,
)
