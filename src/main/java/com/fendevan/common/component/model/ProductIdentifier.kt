/*
 * Models a product read from JSON and exposes its identifier, credit amount and sku through the
 * ProductInfo properties.
 */
package com.fendevan.common.component.model

import androidx.annotation.Keep
import com.fendevan.common.component.api.ProductInfo
import com.google.gson.annotations.SerializedName

@Keep
data class ProductIdentifier(
    @SerializedName("group_identifier")
    val groupIdentifier: String = "",
    @SerializedName("identifier")
    val identifier: String = "",
    @SerializedName("type")
    val type: String = "",
    val sku: String = "",
    @SerializedName("credit_amount")
    val creditAmount: Int = 0
) : ProductInfo {
    override val productIdentifier: String get() = identifier

    override val productCreditAmount: Int get() = creditAmount

    override val productSKU: String get() = sku
}
