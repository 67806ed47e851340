package app.folder

import app.folder.di.FolderComponent
import app.folder.di.FolderComponentFactory
import di.CommonComponent
import injection.CommonInjector
import kp.AppComponent

object DraftFolderComponentProvider : CommonInjector<FolderComponent>() {

    override fun createInjector(daggerComponent: AppComponent): FolderComponent {
        // daggerComponent must be a CommonComponent; any other type throws ClassCastException at
        // this cast.
        return FolderComponentFactory.builder()
            .commonComponent(daggerComponent as CommonComponent?)
            .build()
    }
}
