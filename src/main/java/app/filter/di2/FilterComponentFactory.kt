/*
 * Builds the filter feature's Dagger component on top of the app-level component that the shared
 * injector base passes in.
 */
package app.filter.di2

import app.di.AppComponent
import app.di.DaggerComponent
import app.filter.inject.DaggerFilterManageComponent
import app.filter.inject.FilterComponent
import app.inject.AndroidInjectorBase

object FilterComponentFactory: AndroidInjectorBase<FilterComponent>() {
    override fun moduleInjector2(daggerComponent: DaggerComponent): FilterComponent {
        // The cast needs the passed component to be an AppComponent; any other DaggerComponent
        // throws ClassCastException here.
        return DaggerFilterManageComponent.builder().appComponent(daggerComponent as AppComponent).build()
    }

}
