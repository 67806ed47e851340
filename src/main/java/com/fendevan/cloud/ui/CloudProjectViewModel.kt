/*
 * Connects local drafts to their cloud copies: before a backup it checks whether the draft's cloud
 * project still exists and then backs it up or offers a choice, and it reopens a downloaded cloud
 * project as a local draft. The upload check maps the draft's save directory to a cloud project
 * id, asks the repository which ids exist, and acts on the answer. Repository and backup work runs
 * off the main thread, and only the dialog is moved back to it.
 */
package com.fendevan.cloud.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.cloud.backup.CloudBackupManager
import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.backup.DownloadProjectDao
import app.cloud.UploadCoverageDialog
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class CloudProjectViewModel(
    state: CloudProjectViewState,
    private val context: Context,
    private val cloudBackupManager: CloudBackupManager,
    private val cloudRepository: CloudRepository,
    private val projectRecordDao: DownloadProjectDao,
) : UiEffectViewModel<CloudProjectViewState>(state) {

    /**
     * The companion lets Mavericks build this view model, taking its creators from the component
     * that ViewModelComponentProvider returns.
     */
    companion object : DaggerMvRxViewModelFactory<CloudProjectViewModel, CloudProjectViewState>(
            CloudProjectViewModel::class.java, {
        ViewModelComponentProvider.obtainComponent(it).viewModelCreators()
    })

    fun checkProjectAlreadyUpload(
        fragmentManager: FragmentManager,
        draftBrief: DraftBrief
    ) {
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                // The cloud id is looked up by the draft's save directory, on the IO dispatcher.
                val cloudProjectId = cloudBackupManager.getProjectAlreadyUploadProjectId(draftBrief.saveDirPath)
                cloudRepository.checkProjectsExist(listOf(cloudProjectId)).subscribeOn(Schedulers.io())
                    .map { it.data }
                    .subscribe({ data ->
                        val uploadProjects = data?.map { it.uniqueId }?: emptyList()
                        // Only an exact uniqueId match counts as already uploaded.
                        if(!uploadProjects.contains(cloudProjectId)) {
                            cloudBackupManager.backupProject(draftBrief)
                        } else {
                            // Already in the cloud: let the user pick between updating it and backing it up again
                            viewModelScope.launch(Dispatchers.Main) {
                            // The dialog is shown from the Main dispatcher because the
                            // subscription runs on an io thread.
                            UploadCoverageDialog.show(fragmentManager,object : UploadCoverageDialog.Callback {
                                override fun onFirstOption() { cloudBackupManager.updateProject(draftBrief) }
                                override fun onSecondOption() { cloudBackupManager.backupProject(draftBrief) }
                            })
                            }
                        }
                    },{ error -> Logger.error(error, "") })
            }
        }
    }

    /**
     * The callback fires at most once, and never when no download record exists or no local draft
     * shares its save directory.
     */
    fun openCloudProject(cloudProjectId: String, findCallback: (DraftBrief) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val projectRecord = projectRecordDao.findByProjectId(cloudProjectId)
            projectRecord?.let {
                // Drafts are matched by saveDirPath, and the first match wins.
                DraftManager.getInstance().loadDrafts { data ->
                    data.firstOrNull { it.saveDirPath == projectRecord.saveDirPath }?.let { draftBrief ->
                        findCallback(draftBrief)
                    }
                }
            }
        }
    }
}
