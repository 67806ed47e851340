// Stand-in model of the billing wrapper (a renamed Play Billing library that no registry serves):
// one subscription product with its price and periods (ISO-8601, such as "P1Y").
package com.fendevan.billing

data class ProductDetails(
    val productId: String,
    val priceText: String,
    val priceValue: Double,
    val subscriptionPeriod: String,
    val introductoryPricePeriod: String = "",
) {
    val sku: String get() = productId

    val hasIntroductoryPrice: Boolean get() = introductoryPricePeriod.isNotEmpty()

    var hasPurchaseHistory: Boolean = false
}
