// Stand-in model of the billing wrapper (a renamed Play Billing library that no registry serves):
// a purchase as the store reports it, its JSON and the fields the screens read from it.
package com.fendevan.billing

import org.json.JSONObject

class PurchaseInfo(val responseData: String, val signature: String) {
    class PurchaseData(
        val productId: String,
        val orderId: String,
        val purchaseToken: String,
        val acknowledged: Boolean,
    )

    val json: String get() = responseData

    val purchaseData: PurchaseData = JSONObject(responseData).run {
        PurchaseData(optString("productId"), optString("orderId"), optString("purchaseToken"), optBoolean("acknowledged"))
    }

    val product: String get() = purchaseData.productId

    val purchaseToken: String get() = purchaseData.purchaseToken

    /** A signature is checked against the store's licence key, which this build does not have. */
    val isValid: Boolean get() = false
}
