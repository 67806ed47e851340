/*
 * Dagger component contract that injects DraftFolderComponentProvider and exposes Mavericks
 * view-model factories keyed by view-model class, two draft DAOs and the folder manager.
 */
package app.folder.di

import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.folder.manage.FolderManager
import dagger.android.AndroidInjector
import app.folder.DraftFolderComponentProvider
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import component.DaggerComponent
import viewmodel.factory.ViewModelFactory

interface FolderComponent : AndroidInjector<DraftFolderComponentProvider>, DaggerComponent {

    val viewModelFactories: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>

    /**
     * Both properties return DAO types.
     */
    val router : DraftFolderDao
    val navigator : DraftAttributionDao

    val folderManager: FolderManager
}
