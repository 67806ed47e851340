/*
 * Kotlin object that builds the view model component from AppComponent through the generated
 * DaggerDraftComponent builder.
 */
package app.di2

import app.di4.AppComponent
import injection.CommonInjector

object ViewModelComponentProvider : CommonInjector<ViewModelComponent>() {

    override fun createInjector(daggerComponent: AppComponent): ViewModelComponent {
        return DaggerDraftComponent.builder().appComponent(daggerComponent).build()
    }
}
