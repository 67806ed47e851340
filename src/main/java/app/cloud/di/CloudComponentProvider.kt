/*
 * Singleton that builds the cloud feature's component on top of the app-wide component.
 */
package app.cloud.di

import app.di.AppComponent
import app.inject.AndroidInjectorBase
import component.DaggerComponent

object CloudComponentProvider : AndroidInjectorBase<CloudProjectComponent>() {

    /**
     * The cast means any DaggerComponent that is not an AppComponent throws ClassCastException
     * here.
     */
    override fun moduleInjector(daggerComponent: DaggerComponent): CloudProjectComponent =
        DaggerCloudComponent.builder().appComponent(daggerComponent as AppComponent).build()

}
