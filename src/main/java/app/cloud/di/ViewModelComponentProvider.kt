/*
 * Builds the ViewModelComponent from an AppComponent, passing it to CloudComponent2's builder as
 * the cloud dependencies.
 */
package app.cloud.di

import app.di4.AppComponent
import injection.CommonInjector

object ViewModelComponentProvider : CommonInjector<ViewModelComponent>() {

    override fun createInjector(daggerComponent: AppComponent): ViewModelComponent {
        return CloudComponent2.newBuilder()
            .setCloudDependencies(daggerComponent)
            .build()
    }
}
