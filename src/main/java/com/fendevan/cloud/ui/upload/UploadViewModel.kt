/*
 * Exposes cloud project upload status to the UI as Mavericks state. On construction it registers
 * one callback with the project upload manager. Each start, progress or finish event copies the
 * ongoing and residue task counts into the state and flips a toggle flag. onCleared removes that
 * callback. Listing, cancelling and per-draft progress go straight to the same manager.
 */
package com.fendevan.cloud.ui.upload

import android.content.Context
import com.airbnb.mvrx.Success
import com.fendevan.common.component.cloud.backup.CloudBackupManager
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager
import com.fendevan.common.component.cloud.backup.UploadCallback
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider

class UploadViewModel(
    state: UploadViewState,
    private val context: Context,
    private val multiMediaUploadManager: CloudProjectUploadManager,
    private val cloudBackupManager: CloudBackupManager
) : UiEffectViewModel<UploadViewState>(state) {

    /**
     * Detaches the callback so the manager stops sending events to this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterBackupListener()
    }

    /**
     * Must stay above the init block: initializers run in textual order, so registering earlier
     * would pass an unset field.
     */
    private val multiBackupTaskResultListener = object : UploadCallback {
        override fun onUploadStart(ongoingTaskCount: Int, residueTaskCount: Int, taskDraftPath: String) {
            // Flipping update makes each event produce a state unequal to the last, even when the
            // count pair repeats.
            withState { state ->
                val cloudProjectUploadState = Pair(ongoingTaskCount, residueTaskCount)
                setState { copy(cloudProjectUploadState = cloudProjectUploadState, update = !state.update) }
            }
        }

        override fun onUploadFinish(ongoingTaskCount: Int, residueTaskCount: Int, taskDraftPath: String) {
            withState { state ->
                val cloudProjectUploadState = Pair(ongoingTaskCount, residueTaskCount)
                setState { copy(cloudProjectUploadState = cloudProjectUploadState, update = !state.update) }
            }
        }

        // The draft path and progress value are ignored; only the counts reach the state.
        override fun onUploadProgress(ongoingTaskCount: Int, residueTaskCount: Int, taskDraftPath: String, progress: Int) {
            withState { state ->
                val cloudProjectUploadState = Pair(ongoingTaskCount, residueTaskCount)
                setState { copy(cloudProjectUploadState = cloudProjectUploadState, update = !state.update) }
            }
        }
    }

    init {
        registerBackupListener()
    }

    private fun registerBackupListener() {
        multiMediaUploadManager.addListener(multiBackupTaskResultListener)
    }

    private fun unregisterBackupListener() {
        multiMediaUploadManager.removeListener(multiBackupTaskResultListener)
    }

    fun cancelUploadTask(taskId: String) {
        multiMediaUploadManager.cancelTask(taskId)
    }

    fun getAllUploadTask() {
        val tasks = multiMediaUploadManager.getTasks()
        // Stores a Success snapshot of the manager's current list; no Loading or Fail is set here.
        setState { copy(uploadTaskRequest = Success(tasks)) }
    }

    fun getDraftUploadState(draftPath: String): android.util.Pair<Int, Int> {
        // Reads the manager's map, not view state; an unknown path returns the fixed pair (5, 0).
        return multiMediaUploadManager.taskProgress[draftPath] ?: android.util.Pair(5, 0)
    }

    /**
     * Builds instances through the view model creators of the app's dependency component.
     */
    companion object :
        DaggerMvRxViewModelFactory<UploadViewModel, UploadViewState>(
            UploadViewModel::class.java,
            { app ->
                ViewModelComponentProvider.obtainComponent(app).viewModelCreators()
            },
        )
}
