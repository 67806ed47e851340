/*
 * Builds the folder feature's Dagger component from the app-wide component.
 */
package app.folder

import app.folder.di.FolderComponent
import app.folder.di.FolderComponentFactory
import injection.CommonInjector
import app.di4.AppComponent

object DraftFolderComponentProvider : CommonInjector<FolderComponent>() {

    /**
     * The component's only dependency is the given AppComponent, which the builder gets before
     * build().
     */
    override fun createInjector(daggerComponent: AppComponent): FolderComponent {
        return FolderComponentFactory.builder()
            .setAppComponent(daggerComponent)
            .build()
    }
}
