/*
 * Data class pairing a credit count with its amount text and product id.
 */
package com.fendevan.credit.ui.topup

data class CreditItem(
        val count: Int,
        val amount: String,
        val productId: String
)
