package app.cloud.di

import app.di.AppComponent
import app.di4.CommonComponent
import injection.CommonInjector

object ViewModelComponentProvider : CommonInjector<ViewModelComponent>() {

    /**
     * The given component must be a CommonComponent, or the cast throws ClassCastException.
     */
    override fun createInjector(daggerComponent: AppComponent): ViewModelComponent {
        return CloudComponent2.builder()
            .commonComponent(daggerComponent as CommonComponent)
            .build()
    }
}
