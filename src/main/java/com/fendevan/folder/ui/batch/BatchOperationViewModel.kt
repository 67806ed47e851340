/*
 * Drives a batch-edit screen for drafts. It loads all drafts and draft folders into MvRx state and
 * tracks the selected drafts by their save directory path. It applies bulk actions: creating a new
 * folder, moving drafts to another folder and moving them to trash. Loading starts from init and
 * reacts to each folder emission. Each bulk action does its storage work on the IO dispatcher,
 * then removes the affected drafts from draftList and clears the selection. The update flag is
 * flipped on loads and selection changes, so each new state differs from the previous one even
 * when the collections compare equal.
 */
package com.fendevan.folder.ui.batch

import android.content.Context
import app.folder.DraftFolderComponentProvider
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.manage.FolderManager
import com.fendevan.folder.utils.LoadDraftUtils
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import app.folder.di.FolderComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BatchOperationViewModel(
    state: BatchOperationState,
    private val context: Context,
    private val folderManager: FolderManager,
    private val draftFolderDao: DraftFolderDao,
    private val draftFolderAttributionDao: DraftAttributionDao,
) : UiEffectViewModel<BatchOperationState>(state) {

    init {
        initialize()
        loadDraftFolders()
    }

    private fun loadDraftFolders() {
        withState { state ->
            if (state.draftListRequest is Loading) return@withState
            setState {
                copy(draftListRequest = Loading())
            }
            viewModelScope.launch(Dispatchers.IO) {
                LoadDraftUtils.loadAllFolderAndDraft(draftFolderDao, draftFolderAttributionDao)
                    .collectLatest {
                        try {
                            val folders = it.first
                            val list = DraftManager.getInstance().loadDraftSync()
                            setState {
                                copy(
                                    draftList = list,
                                    draftFolders = folders,
                                    draftListRequest = Success(list),
                                    updateTimeSortMap = ProjectTimeGrouper.groupDraftBriefsByTime(list),
                                    update = !update
                                )
                            }
                        } catch (e: Exception) {
                            // On failure only draftListRequest becomes Fail; the previous
                            // draftList, folders and time groups stay in state.
                            setState {
                                copy(
                                    draftListRequest = Fail(e)
                                )
                            }
                        }
                    }
            }
        }
    }

    fun createDraftFolder(
        folderName: String,
        mask: String,
        folderColor: Int,
        draftList: List<DraftBrief>
    ) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                // Drafts are identified to the folder manager by saveDirPath, the same key used
                // for the selection set.
                val paths = draftList.map { it.saveDirPath }
                folderManager.createDraftFolder(
                    "",
                    folderName,
                    mask,
                    folderColor,
                    paths
                )
                // state is the snapshot taken when the call started, and subtraction drops every
                // draft equal to one in the batch. For example, a state list [a, b, c] minus {b}
                // gives [a, c]. Unlike the move and trash actions, no Loading state is set here.
                val newDraftList: List<DraftBrief> =
                    state.draftList - draftList.toSet()
                setState {
                    copy(
                        draftList = newDraftList,
                        selectedDraftSet = emptySet(),
                        draftListRequest = Success(newDraftList)
                    )
                }
            }
        }
    }

    fun moveToOtherFolder(newFolderUUID: String, draftList: List<DraftBrief>) {
        withState { state ->
            setState { copy(draftListRequest = Loading()) }
            viewModelScope.launch(Dispatchers.IO) {
                // Each draft is moved out of the folder it currently belongs to
                draftList.forEach { draft ->
                    val oldFolderUUID =
                        draftFolderAttributionDao.findFolderUUIDByDraftPath(draft.saveDirPath)
                    // The old folder is looked up per draft, so drafts from different folders can
                    // be moved in one batch. Each draft is passed as a single-element path list.
                    val dirPaths = listOf(draft.saveDirPath)
                    folderManager.moveDrafts(
                        oldFolderUUID,
                        newFolderUUID,
                        dirPaths
                    )
                }
                val newDraftList: List<DraftBrief> = state.draftList - draftList.toSet()
                setState {
                    copy(
                        draftList = newDraftList,
                        selectedDraftSet = emptySet(),
                        draftListRequest = Success(newDraftList)
                    )
                }
            }
        }
    }

    fun moveToTrash(draftList: List<DraftBrief>) {
        withState { state ->
            setState { copy(draftListRequest = Loading()) }
            viewModelScope.launch(Dispatchers.IO) {
                // Each draft is deleted temporarily through DraftManager one at a time. After
                // that, all their paths go to the folder manager in a single call.
                draftList.forEach { draft ->
                    DraftManager.getInstance().deleteDraftTemporary(draft)
                }
                folderManager.moveDraftsToTrash(draftList.map { it.saveDirPath })
                val newDraftList: List<DraftBrief> =
                    state.draftList - draftList.toSet()
                setState {
                    copy(
                        draftList = newDraftList,
                        selectedDraftSet = emptySet(),
                        draftListRequest = Success(newDraftList)
                    )
                }
            }
        }
    }

    /**
     * A fresh LinkedHashSet copy keeps insertion order and leaves the set held by the current
     * state untouched. Calls that would not change membership, such as selecting an
     * already-selected draft, set no state.
     */
    fun selectDraft(isSelected: Boolean, draft: DraftBrief) {
        withState { state ->
            if (isSelected && !state.selectedDraftSet.contains(draft.saveDirPath)) {
                val newSelectedDraftSet = LinkedHashSet<String>()
                newSelectedDraftSet.addAll(state.selectedDraftSet)
                newSelectedDraftSet.add(draft.saveDirPath)
                setState { copy(selectedDraftSet = newSelectedDraftSet, update = !update) }
            } else if (!isSelected && state.selectedDraftSet.contains(draft.saveDirPath)) {
                val newSelectedDraftSet = LinkedHashSet<String>()
                newSelectedDraftSet.addAll(state.selectedDraftSet)
                newSelectedDraftSet.remove(draft.saveDirPath)
                setState { copy(selectedDraftSet = newSelectedDraftSet, update = !update) }
            }
        }
    }

    fun toggleAllDraft(select: Boolean){
        withState { state ->
            if (select){
                // Select-all uses draftList as it stands, so drafts already removed by a bulk
                // action are not selected.
                val newSet = state.draftList.map { it.saveDirPath }.toSet()
                setState { copy(selectedDraftSet = newSet, update = !update)}
            }else{
                setState { copy(selectedDraftSet = emptySet(), update = !update)}
            }
        }
    }

    /**
     * Instances are built from the viewModelFactories of the component returned by
     * DraftFolderComponentProvider.obtainComponent for the argument passed to the factory.
     */
    companion object :
        DaggerMvRxViewModelFactory<BatchOperationViewModel, BatchOperationState>(
            BatchOperationViewModel::class.java,
            {
                DraftFolderComponentProvider.obtainComponent(it).viewModelFactories
            }
        )
}
