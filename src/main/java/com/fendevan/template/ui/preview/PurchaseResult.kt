/*
 * Purchase outcomes as a sealed interface: insufficient balance with a Float credit cost, or
 * success with a LocalTemplate.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.LocalTemplate

sealed interface PurchaseResult {
    data class InsufficientBalance(val costCredit: Float) : PurchaseResult
    data class Success(val template: LocalTemplate) : PurchaseResult
}
