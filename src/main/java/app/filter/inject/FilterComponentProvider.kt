/*
 * Creates the ViewModelFactoryComponent for the filter package by building
 * DaggerFilterManageComponent with the given AppComponent as its appDependencies.
 */
package app.filter.inject

import app.di4.AppComponent
import app.viewmodel.DaggerFilterManageComponent
import app.viewmodel.ViewModelFactoryComponent
import injection.CommonInjector

object FilterComponentProvider : CommonInjector<ViewModelFactoryComponent>() {

    override fun createInjector(daggerComponent: AppComponent): ViewModelFactoryComponent {
        return DaggerFilterManageComponent.builder()
            .appDependencies(daggerComponent)
            .build()
    }
}
