/*
 * Supplies the credit feature's Dagger component, built through the CommonInjector hook from the
 * app-wide AppComponent it depends on.
 */
package app.credit.di

import app.credit.CreditComponent
import app.credit.DaggerCreditComponent
import app.di4.AppComponent
import injection.CommonInjector

object CreditComponentProvider : CommonInjector<CreditComponent>() {
    override fun createInjector(daggerComponent: AppComponent): CreditComponent {
        return DaggerCreditComponent.builder()
            .appComponent(daggerComponent)
            .build()
    }
}
