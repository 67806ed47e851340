/*
 * Drives a folder's detail screen, which lists draft briefs. Each public action reads the current
 * FolderDetailState through withState, runs RxJava or coroutine work off the main thread, and
 * writes the results back with setState. Loading and copying first set draftListRequest to
 * Loading. On success they replace the list, the time-grouped map and the selection together; on
 * error they store Fail. Several actions hand the captured state and this view model to helper
 * blocks, which can reduce state through applyStateUpdate.
 */
package com.fendevan.folder.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.component.cloud.backup.CloudBackupManager
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.manage.FolderManager
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.copyAllDraftText
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.draft.dao.DraftAttributionDao
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import router.Router
import router.Router2
import premium.PremiumService
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.template.ui.publish.PublishTemplateArgument
import com.fendevan.core.util.MediaUtil
import media.FileUtils
import logging.Logger
import app.folder.di.FolderComponent
import app.folder.DraftFolderComponentProvider

/**
 * folderManager and draftFolderAttributionDao are internal so that helpers in this module can
 * reach them.
 */
class FolderDetailViewModel(
    state: FolderDetailState,
    private val context: Context,
    internal val folderManager: FolderManager,
    private val cloudBackupManager: CloudBackupManager,
    internal val draftFolderAttributionDao: DraftAttributionDao
) : UiEffectViewModel<FolderDetailState>(state) {

    /**
     * Instances are built through the view model factories of the component that
     * DraftFolderComponentProvider returns, so constructor dependencies come from injection.
     */
    companion object : DaggerMvRxViewModelFactory<FolderDetailViewModel, FolderDetailState>(
        FolderDetailViewModel::class.java,
        { (DraftFolderComponentProvider.obtainComponent(it)).viewModelFactories }
    )

    init {
        logStateChanges()
    }

    /**
     * Exposes setState to helpers outside this class; a reducer receives the current state and
     * returns its replacement.
     */
    internal fun applyStateUpdate(reducer: FolderDetailState.() -> FolderDetailState) = setState(reducer)

    @SuppressLint("CheckResult")
    fun copyDraft(draftBrief: DraftBrief) {
        // The state is the snapshot taken at call time, and the copy is placed ahead of its
        // draftList: copying A from [A, B] gives [A', A, B].
        withState { state ->
            setState { copy(draftListRequest = Loading()) }
            DraftManager.getInstance().copyDraft(draftBrief)
                .subscribeOn(Schedulers.io())
                .subscribe({ copyDraftBrief ->
                    runBlocking {
                        val newList = arrayListOf<DraftBrief>().apply {
                            add(copyDraftBrief)
                            addAll(state.draftList)
                        }
                        // The copy's save directory is tied to this folder, and the folder's
                        // operation time is bumped, before the new list is published.
                        folderManager.tidDraftToFolder(state.folder.uniqueId, copyDraftBrief.saveDirPath)
                        folderManager.updateFolderOperationTimeUs(state.folder.uniqueId)
                        // The list, its Success request, the regrouped time map and an emptied
                        // selection change in one reduction, so the screen never sees them out of
                        // step.
                        setState {
                            copy(
                                draftList = newList,
                                draftListRequest = Success(newList),
                                updateTimeSortMap = ProjectTimeGrouper.groupDraftBriefsByTime(newList),
                                selectedDraftSet = emptySet()
                            )
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                    // On failure draftList stays as it was; only the request becomes Fail.
                    setState { copy(draftListRequest = Fail(error)) }
                })
        }
    }

    fun openDraft(draftBrief: DraftBrief) {
        draftBrief.copyAllDraftText(context)
    }

    /**
     * Publishes the first of the drafts as a template. As in the editor, only premium users reach
     * the publish screen; everyone else gets the subscription screen.
     */
    fun publishDrafts(drafts: List<DraftBrief>) {
        // An empty list does nothing, and drafts after the first are ignored.
        val draftBrief = drafts.firstOrNull() ?: return
        if (!Router2.getService(PremiumService::class.java).get().isPremium()) {
            // Both routes put their argument under the same "mavericks:arg" extra key.
            Router.build("/app/subscription")
                .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.CREATE_TEMPLATE))
                .start()
            return
        }
        Router.build("/template/publish")
            .putExtra("mavericks:arg", PublishTemplateArgument(draftBrief, draftBrief.isImageTextTemplate, null, null))
            .start()
    }

    fun covertToProject(draftBrief: DraftBrief) {
        viewModelScope.launch(Dispatchers.IO) {
            // The brief is saved as a full project first; routing then starts the editor on the main thread.
            covertToProjectCoroutine(draftBrief)
        }
    }

    fun createDraftFolder(folderName: String, mask: String, folderColor: Int, draftList: List<DraftBrief>) {
        withState { state ->
            setState(CreateDraftFolderLoading)
            viewModelScope.launch {
                createDraftFolderCoroutine(this@FolderDetailViewModel, state, folderName, mask, folderColor, draftList)
            }
        }
    }

    fun importNewDesign(draftPath: String) {
        withState {
            // The block object receives this view model and the path, and it runs on the IO
            // dispatcher.
            viewModelScope.launch(Dispatchers.IO, block = ImportNewDesignBlock(this, draftPath))
        }
    }

    fun moveToOtherFolder(newFolderUUID: String, draftList: List<DraftBrief>) {
        // Here withState is given an action object instead of a lambda, which carries the target
        // folder id, this view model and the drafts.
        withState(MoveToOtherFolderAction(newFolderUUID, this, draftList))
    }

    fun moveToTrash(draftList: List<DraftBrief>) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO, block = MoveToTrashBlock(this, draftList, state))
        }
    }

    fun renameDraft(editDraft: DraftBrief, name: String) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                renameDraftUpdate(editDraft, name, state)
            }
        }
    }

    fun selectDraft(selected: Boolean, draft: DraftBrief) {
        // The update object receives the flag, the draft and this view model, and withState
        // applies it to the current state.
        withState(SelectDraftUpdate(selected, draft, this))
    }

    fun toggleAllDraft(selected: Boolean) {
        withState(ToggleAllDraftUpdate(selected, this))
    }

    fun getFolderAllDraft() {
        withState { state ->
            if (state.draftListRequest is Loading) {
                return@withState
            }
            setState {
                copy(draftListRequest = Loading())
            }

            // The returned disposable is registered with disposeOnClear, so the callback's
            // subscription ends when the view model is cleared.
            DraftManager.getInstance().loadDrafts { drafts ->
                runBlocking {
                    getFolderAllDraftCoroutine(this@FolderDetailViewModel, state, drafts)
                }
            }.disposeOnClear()
        }
    }

    fun handleStartIntent(activity: BaseActivity, intent: Intent?){
        // A null intent is ignored, and so is an intent without a data URI, because the list then
        // stays empty.
        if(intent == null){
            return
        }
        // uriList only ever receives intent.data, so the loop below runs at most once.
        val uriList = arrayListOf<Uri>()
        val data = intent.data
        if (data != null) {
            uriList.add(data)
        }
        if (uriList.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // importRequest is reset before each resolution attempt.
                setState { copy(importRequest = Uninitialized) }
                //选择文件回来之后需要将它转成正常的路径
                for (uri in uriList) {
                    // The URI is resolved with the intent's MIME type, and the path arrives in the
                    // callback.
                    MediaUtil.getPath(activity, uri, intent.type) { path ->
                        Logger.log("handleStartIntent real path $path")
                        // A null or empty path ends handling of this URI.
                        if (path == null || path.isEmpty()) {
                            setState { copy(importRequest = Uninitialized) }
                            return@getPath
                        }
                        if (FileUtils.isFpFile(path)) {
                            setState { copy(importRequest = Uninitialized) }
                            return@getPath
                        } else {
                            setState { copy(importRequest = Uninitialized) }
                        }
                    }

                }
            }
        }
    }

}
