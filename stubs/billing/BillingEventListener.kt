// Stand-in: the billing connector's event listener (see stubs/app/billing/CreditNavigator.kt).
package billing

import app.billing.CreditNavigator
import billingmodel.BillingResult
import billingmodel.Purchase

interface BillingEventListener {
    fun onBillingError(billingProcessor: CreditNavigator, response: BillingResult)
    fun onProductsPurchased(purchases: List<Purchase>)
}
