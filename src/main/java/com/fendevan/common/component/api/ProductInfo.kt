/*
 * Read-only contract pairing a product identifier and SKU with an integer credit amount.
 */
package com.fendevan.common.component.api

interface ProductInfo {
    val productIdentifier: String
    val productSKU: String
    val productCreditAmount: Int
}
