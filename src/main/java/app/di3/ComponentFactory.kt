package app.di3

import common.CommonComponent
import injection.CommonInjector

object ComponentFactory : CommonInjector<AppComponent>() {

    /**
     * The cast throws ClassCastException unless the given component is a CommonComponent.
     */
    override fun createInjector(daggerComponent: core.AppComponent): AppComponent {
        return TemplateComponents.builder()
            .commonComponent(daggerComponent as CommonComponent)
            .build()
    }
}
