/*
 * Backs a trash screen for drafts: it loads the temporarily deleted drafts into state, tracks
 * which ones are selected, and then either deletes or restores the selection. Each of delete and
 * restore works on a snapshot of state taken when it is called. It drops the selected drafts from
 * a copy of the loaded list, calls DraftManager and FolderManager on a background coroutine, then
 * publishes the shortened list, clears the selection and reports the remaining count.
 */
package com.fendevan.brasanor.ui.trash

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.manage.FolderManager
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di2.ViewModelComponentProvider
import app.folder.DraftFolderComponentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DraftTrashViewModel(
    private val context: Context,
    initialState: DraftTrashState
) : UiEffectViewModel<DraftTrashState>(initialState) {
    /**
     * Obtained on first use, which happens inside delete or restore on the IO coroutine.
     */
    private val folderManager: FolderManager by lazy {
        DraftFolderComponentProvider.obtainComponent(context).folderManager
    }

    init {
        initialize()
        loadDrafts()
    }

    private fun loadDrafts() {
        withState { state ->
            if (state.draftsRequest is Loading<*>) return@withState
            setState {
                copy(draftsRequest = Loading())
            }
            val disposable =
                DraftManager.getInstance().loadTemporaryDeleteDrafts { list ->
                    setState {
                        copy(draftsRequest = Success(list))
                    }
                }
            // Registered so the load callback's subscription is released with the view model.
            addDisposable(disposable)
        }
    }

    fun delete() {
        withState { state ->
            setState { copy(deleteRequest = Loading()) }
            // Copies the loaded list so the removals below do not touch the current state's list.
            // If nothing has loaded yet, it starts empty.
            val drafts = state.draftsRequest()?.toMutableList() ?: mutableListOf()
            viewModelScope.launch(Dispatchers.IO) {
                // runBlocking makes the coroutine wait until every deletion and the state update
                // below have finished.
                runBlocking {
                    state.selectedDrafts.forEach {
                        drafts.remove(it)
                        DraftManager.getInstance().deleteDraft(it.saveDirPath)
                    }
                    // Folder records are removed only after every selected draft's directory has
                    // been deleted.
                    folderManager.deleteCompletely(state.selectedDrafts.map { it.saveDirPath })
                    setState {
                        copy(
                            draftsRequest = Success(drafts),
                            selectedDrafts = listOf(),
                            deleteRequest = Success(drafts.size)
                        )
                    }
                }
            }
        }
    }

    fun handleSelectDraft(draftBrief: DraftBrief) {
        withState { state ->
            val selectDraft = state.selectedDrafts.toMutableList()
            // Toggles the draft: an equal entry already selected is removed, otherwise the draft
            // is added.
            if (selectDraft.contains(draftBrief)) {
                selectDraft.remove(draftBrief)
            } else {
                selectDraft.add(draftBrief)
            }
            setState {
                copy(selectedDrafts = selectDraft)
            }
        }
    }

    fun restore() {
        withState { state ->
            setState {
                copy(restoreRequest = Loading())
            }
            val drafts = state.draftsRequest()?.toMutableList() ?: mutableListOf()
            viewModelScope.launch(Dispatchers.IO) {
                runBlocking {
                    state.selectedDrafts.forEach {
                        drafts.remove(it)
                    }
                    // Recovery is called once with the whole selection, unlike delete, which is
                    // called once per draft.
                    DraftManager.getInstance().recoveryTemporaryDeleteDraft(state.selectedDrafts)
                    folderManager.restoreDraftsFromTrash(state.selectedDrafts.map { it.saveDirPath })
                    setState {
                        copy(
                            draftsRequest = Success(drafts),
                            selectedDrafts = listOf(),
                            restoreRequest = Success(drafts.size)
                        )
                    }
                }
            }
        }
    }

    fun selectAll() {
        withState { state ->
            if (state.selectedDrafts.isEmpty()) {
                setState {
                    copy(selectedDrafts = draftsRequest()?.toMutableList() ?: listOf())
                }
            } else {
                setState {
                    copy(selectedDrafts = listOf())
                }
            }
        }
    }

    /**
     * Builds instances using view model providers taken from the component that
     * ViewModelComponentProvider returns.
     */
    companion object :
        DaggerMvRxViewModelFactory<DraftTrashViewModel, DraftTrashState>(
            DraftTrashViewModel::class.java,
            { ViewModelComponentProvider.obtainComponent(it).viewModelProviders() }
        )
}
