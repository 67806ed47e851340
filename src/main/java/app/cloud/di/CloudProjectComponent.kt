/*
 * Sets out what the cloud feature's graph provides. It injects AndroidInjectorBase instances and
 * exposes the cloud repository, the upload and download task managers, view-model factories and
 * the backup task DAO.
 */
package app.cloud.di

import app.backup.BackupTaskDao
import app.cloud.CloudProjectRepository
import app.inject.AndroidInjectorBase
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager
import com.fendevan.cloud.component.task.backup.CloudProjectUploadManager
import component.DaggerComponent
import dagger.android.AndroidInjector
import viewmodel.factory.ViewModelFactory

interface CloudProjectComponent : AndroidInjector<AndroidInjectorBase<CloudProjectComponent>>, DaggerComponent {

    fun getCloudStorageRepository(): CloudProjectRepository

    fun getBackupTaskHandler(): CloudProjectUploadManager

    val projectDownloadTaskManager: CloudProjectDownloadTaskManager

    /**
     * Maps each Mavericks view-model class to the factory that creates it.
     */
    val viewModelFactories: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>

    /**
     * Nullable, so callers must handle the case where no DAO is supplied.
     */
    val projectDao: BackupTaskDao?
}
