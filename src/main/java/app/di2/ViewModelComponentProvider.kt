package app.di2

import common.CommonComponent
import component.AppComponent
import injection.CommonInjector

object ViewModelComponentProvider : CommonInjector<ViewModelComponent>() {

    override fun createInjector(daggerComponent: AppComponent): ViewModelComponent {
        // The cast throws ClassCastException unless the passed component is also a
        // CommonComponent.
        return DaggerViewModelComponent.builder().commonComponent(daggerComponent as CommonComponent).build()
    }
}
