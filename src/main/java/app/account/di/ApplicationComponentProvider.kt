/*
 * Builds the account injector by passing the app-wide AppComponent to the account component
 * builder as its dependency.
 */
package app.account.di

import app.di4.AppComponent
import injection.CommonInjector

object ApplicationComponentProvider :
    CommonInjector<ApplicationComponent>() {
    override fun createInjector(daggerComponent: AppComponent): ApplicationComponent {
        return DaggerAccountComponent.builder()
            .setDependencies(daggerComponent)
            .build()
    }
}
