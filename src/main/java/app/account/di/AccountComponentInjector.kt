/*
 * Builds the account component on demand from the application's component.
 */
package app.account.di

import app.component.DaggerComponent
import app.di.AppComponent
import app.inject.AndroidInjectorBase

object AccountComponentInjector : AndroidInjectorBase<AccountComponent>() {

    /**
     * The cast requires an AppComponent; any other DaggerComponent throws ClassCastException here.
     */
    override fun moduleInjector(daggerComponent: DaggerComponent): AccountComponent {
        return DaggerAccountComponent.builder()
                .appComponent(daggerComponent as AppComponent)
                .build()
    }
}
