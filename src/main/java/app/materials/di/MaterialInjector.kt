package app.materials.di

import component.AppComponent
import injection.CommonInjector

object MaterialInjector : CommonInjector<MaterialComponent>() {
    override fun createInjector(daggerComponent: AppComponent): MaterialComponent {
        // The cast needs an app.di4.AppComponent; any other component throws ClassCastException
        // here.
        return DaggerMaterialComponent.builder()
                .commonComponent(daggerComponent as app.di4.AppComponent)
                .build()
    }
}
