/*
 * Builds the MaterialComponent from the application-wide component that AndroidInjectorBase passes
 * to moduleInjector2.
 */
package app.di3

import app.di.AppComponent
import app.di.DaggerComponent
import app.inject.AndroidInjectorBase

object MaterialComponentProvider : AndroidInjectorBase<MaterialComponent>() {
    override fun moduleInjector2(daggerComponent: DaggerComponent): MaterialComponent {
        // The cast requires an AppComponent; any other DaggerComponent throws ClassCastException
        // here.
        return DaggerMaterialComponent.builder()
            .appComponent(daggerComponent as AppComponent)
            .build()
    }
}
