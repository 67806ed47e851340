package app.materials.di

import app.di3.DaggerMaterialComponent
import app.di4.AppComponent
import injection.CommonInjector

object MaterialInjector : CommonInjector<MaterialComponent>() {
    override fun createInjector(daggerComponent: AppComponent): MaterialComponent {
        return DaggerMaterialComponent.builder()
                .appModule(daggerComponent)
                .build()
    }
}
