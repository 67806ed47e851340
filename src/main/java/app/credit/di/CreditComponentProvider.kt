package app.credit.di

import app.credit.CreditComponent
import app.credit.DaggerCreditComponent
import app.di.AppComponent
import app.inject.AndroidInjectorBase
import app.inject.DaggerComponent

object CreditComponentProvider : AndroidInjectorBase<CreditComponent>() {
    override fun moduleInjector(daggerComponent: DaggerComponent): CreditComponent {
        // Throws ClassCastException unless the supplied component is an AppComponent, which the
        // credit component depends on.
        return DaggerCreditComponent.builder()
            .appComponent(daggerComponent as AppComponent)
            .build()
    }
}
