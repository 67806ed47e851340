package app.account.di

import commoncomponent.CommonComponent
import component.AppComponent
import injection.CommonInjector

object ApplicationComponentProvider :
    CommonInjector<ApplicationComponent>() {
    /**
     * The cast throws ClassCastException unless the given AppComponent is also a CommonComponent,
     * which the account graph builds on.
     */
    override fun createInjector(daggerComponent: AppComponent): ApplicationComponent {
        return DaggerAccountComponent.builder()
            .commonComponent(daggerComponent as CommonComponent)
            .build()
    }
}
