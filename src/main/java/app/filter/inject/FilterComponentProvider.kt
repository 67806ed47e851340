package app.filter.inject

import app.common.CommonComponent
import app.di4.AppComponent
import app.viewmodel.DaggerFilterManageComponent
import app.viewmodel.ViewModelFactoryComponent
import injection.CommonInjector

object FilterComponentProvider : CommonInjector<ViewModelFactoryComponent>() {

    override fun createInjector(daggerComponent: AppComponent): ViewModelFactoryComponent {
        // Throws ClassCastException if the app component does not implement CommonComponent.
        return DaggerFilterManageComponent.builder()
            .commonComponent(daggerComponent as CommonComponent?)
            .build()
    }
}
