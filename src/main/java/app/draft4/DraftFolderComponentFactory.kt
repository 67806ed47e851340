/*
 * Supplies FolderComponent instances by building a DaggerFolderComponent on top of the app-level
 * component.
 */
package app.draft4

import app.dagger.DaggerComponent
import app.di.AppComponent
import app.folder.di.DaggerFolderComponent
import app.folder.di.FolderComponent
import app.inject.AndroidInjectorBase

object DraftFolderComponentFactory: AndroidInjectorBase<FolderComponent>() {

    /**
     * Throws ClassCastException if the component passed in is not an AppComponent.
     */
    override fun moduleInjector(daggerComponent: DaggerComponent): FolderComponent =
        DaggerFolderComponent.getViewModelFactories()
            .appComponent(daggerComponent as AppComponent)
            .build()
}
