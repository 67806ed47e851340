/*
 * Contract to check a credit cost, returning a UiState, and to run a purchase.
 */
package app.ui.service

import android.app.Activity

interface PaymentFlow {
    suspend fun checkCost(costCredit: Float): UiState
    suspend fun purchase(activity: Activity, costCredit: Float, darkTheme: Boolean)
}
