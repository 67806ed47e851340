/*
 * Loads every draft and draft folder, looks up each draft's display name, and filters both lists
 * by a keyword when a search is run. It also keeps an ordered set of search history in
 * SearchHistoryStore. The init block starts the draft load and the folder flow collection, which
 * fill draftList and folderList in state. search, copyDraft, moveToTrash and renameDraft all
 * rebuild searchResult with filterDraftsAndFolders. That filter reads names from draftNameMap,
 * which name-lookup callbacks fill under a lock, so a draft whose name has not arrived yet never
 * shows up in results.
 */
package com.fendevan.folder.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.folder.utils.DraftBriefListCommonUtils
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.copyAllDraftText
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.folder.DraftFolderComponentProvider
import app.draft.dao.DraftAttributionDao
import app.folder.ui.FolderIcons
import app.folder.di.FolderComponent
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import app.factory.SearchHistoryStore

class DraftSearchViewModel(
    private val context: Context,
    initialState: DraftSearchViewState,
    private val folderManager: FolderManager,
    private val folderPreference: SearchHistoryStore,
) : UiEffectViewModel<DraftSearchViewState>(initialState) {

    /**
     * The component is looked up on first access, which only happens in copyDraft and moveToFolder
     * when they need the folder a draft currently belongs to.
     */
    private val draftFolderAttributionDao: DraftAttributionDao by lazy {
        DraftFolderComponentProvider.obtainComponent(context).navigator
    }

    // Keyword of the latest non-empty search, used to filter drafts and folders
    private var keyWord: String = ""

    init {
        initialize()
        loadDraftAndFolder()
        getAllSearchHistorySet()
    }

    /**
     * Maps each DraftBrief to its display name. DraftTitleLoader callbacks write to it from
     * coroutine, IO-dispatcher and Rx io contexts, so every read and write locks on the map.
     */
    private val draftNameMap = HashMap<DraftBrief, String>()

    /**
     * Matches case-insensitive substrings of keyWord. For example, "trip" matches a folder shown
     * as "Summer Trip". Folders are matched by the name FolderIcons gives from their mask and
     * stored name. The returned Pair holds folders first, then drafts.
     */
    private fun filterDraftsAndFolders(
        draftList: List<DraftBrief>,
        draftFolders: List<DraftFolder>,
    ): Pair<List<DraftFolder>, List<DraftBrief>> {
        val draftFolderResult = draftFolders.filter { draftFolder ->
            FolderIcons.getFolderName(
                context,
                draftFolder.folderMask,
                draftFolder.folderName
            ).contains(keyWord, true)
        }
        val draftBriefResult = draftList.filter { draftBrief ->
            val draftName = synchronized(draftNameMap) { draftNameMap[draftBrief] } ?: return@filter false
            draftName.contains(keyWord, true)
        }
        return Pair(draftFolderResult, draftBriefResult)
    }

    /**
     * Reads the stored keywords into state once. Later changes go through addSearchHistory and
     * removeAllHistory.
     */
    private fun getAllSearchHistorySet() = withState {
        val historySet: Set<String> = folderPreference.searchKeywords
        setState { copy(searchHistorySet = historySet) }
    }

    private fun loadDraftAndFolder() {
        viewModelScope.launch {
            // The callback requests a name for every draft and replaces draftList, but it does not
            // recompute searchResult, so results already shown stay as they are until the next
            // search.
            DraftManager.getInstance().loadDrafts { items: MutableList<DraftBrief> ->
                items.forEach { brief ->
                    DraftTitleLoader.resolveName(brief) {
                        Logger.d("showDraftName " + it)
                        synchronized(draftNameMap) { draftNameMap[brief] = it }
                    }
                }
                setState { copy(draftList = items) }
            }
            // combine emits the latest folders together with the latest attributions whenever
            // either flow emits. An error is logged and ends collection. distinctUntilChanged
            // skips a pair that equals the previous one.
            folderManager.getDraftFolders()
                .combine(folderManager.getDraftAttributions()) { drafts, attributions -> Pair(drafts, attributions) }
                .catch { Logger.error(it, it.toString()) }
                .distinctUntilChanged()
                .collect {
                    val drafts = it.first
                    val attributions = it.second
                    drafts.forEach { draftFolder ->
                        val folderChildren =
                            attributions.filter { it.folderUUID == draftFolder.uniqueId && !it.inTrash }
                        draftFolder.folderChildrenPathList = folderChildren.map { folderChild ->
                            folderChild.objectIdentifier
                        }
                        draftFolder.folderChildrenCount = folderChildren.size
                    }
                    // Flipping update makes the state differ even when the lists compare equal.
                    setState { copy(folderList = drafts, update = !update) }
                }
        }
    }

    /**
     * Moves the keyword to the front. With history {a, b, c}, adding "b" gives {b, a, c}, because
     * toSet keeps the list's order. A new keyword is simply placed first.
     */
    fun addSearchHistory(keyWord: String) = withState {
        val set = it.searchHistorySet.toMutableSet()
        set.remove(keyWord)
        val listNew = mutableListOf(keyWord)
        listNew.addAll(set)
        val historySet = listNew.toSet()
        folderPreference.searchKeywords = historySet
        setState { copy(searchHistorySet = historySet) }
    }

    /**
     * The copy runs on the Rx io scheduler, and runBlocking runs the coroutine code on that
     * thread. The copy is attributed to the same folder as the source draft.
     */
    @SuppressLint("CheckResult")
    fun copyDraft(draftBrief: DraftBrief) = withState { state ->
        DraftManager.getInstance().copyDraft(draftBrief)
            .subscribeOn(Schedulers.io())
            .subscribe({ copyDraftBrief ->
                runBlocking {
                    val listNew: ArrayList<DraftBrief> = ArrayList<DraftBrief>()
                    listNew.add(copyDraftBrief)
                    // This list comes from the state captured at call time and is used only to
                    // request names. The state update below rebuilds the list from the latest
                    // state.
                    listNew.addAll(state.draftList)
                    val folderUuid = draftFolderAttributionDao.findFolderUUIDByDraftPath(
                        draftBrief.saveDirPath
                    )
                    folderManager.tidDraftToFolder(folderUuid, copyDraftBrief.saveDirPath)
                    listNew.forEach { brief ->
                        DraftTitleLoader.resolveName(brief) {
                            Logger.d("showDraftName " + it)
                            synchronized(draftNameMap) { draftNameMap[brief] = it }
                        }
                    }
                    setState {
                        // The copy goes ahead of the current list, so drafts changed meanwhile stay as they are now.
                        val latest = listOf(copyDraftBrief) + draftList
                        copy(
                            draftList = latest,
                            searchResult = filterDraftsAndFolders(
                                latest,
                                folderList
                            )
                        )
                    }
                }
            }, { error -> error.printStackTrace() })
    }

    fun exportDraft(draftBrief: DraftBrief) {
        draftBrief.copyAllDraftText(context)
    }

    /**
     * The brief is saved with full editing forced on IO, then the editor route is started on the
     * main thread with the brief as an extra.
     */
    fun covertToProject(draftBrief: DraftBrief) {
        viewModelScope.launch(Dispatchers.IO) {
            draftBrief.setForceFullEditing(true)
            DraftManager.getInstance().saveDraftBrief(draftBrief)
            withContext(Dispatchers.Main) {
                val router = router.Router.build("/flow/editor")
                    .putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                router.start()
            }
        }
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns the name of the first folder whose child paths contain the draft's saveDirPath, or
     * "" when no folder does. It relies on folderChildrenPathList, which the folder collection
     * fills.
     */
    fun getFolderNameOfDraft(draftBrief: DraftBrief, draftFolders: List<DraftFolder>): String {
        draftFolders.forEach { folder ->
            if (folder.folderChildrenPathList.contains(draftBrief.saveDirPath)) {
                return FolderIcons.getFolderName(context, folder.folderMask, folder.folderName)
            }
        }
        return ""
    }

    /**
     * Looks up the draft's current folder and moves only this draft's path from it. No state is
     * set here.
     */
    fun moveToFolder(newFolderUUID: String, draftBrief: DraftBrief) = withState {
        viewModelScope.launch(Dispatchers.IO) {
            val folderUUUID =
                draftFolderAttributionDao.findFolderUUIDByDraftPath(draftBrief.saveDirPath)
            folderManager.moveDrafts(
                folderUUUID,
                newFolderUUID,
                listOf(draftBrief.saveDirPath)
            )
        }
    }

    fun createDraftFolder(
        folderName: String,
        mask: String,
        folderColor: Int,
        draftPathList: List<String>
    ) = withState {
        viewModelScope.launch(Dispatchers.IO) {
            folderManager.createDraftFolder(
                "",
                folderName,
                mask,
                folderColor,
                draftPathList
            )
        }
    }

    /**
     * Clears both the persisted keywords and the state copy.
     */
    fun removeAllHistory() {
        folderPreference.searchKeywords = setOf()
        setState { copy(searchHistorySet = setOf()) }
    }

    /**
     * `it` is the state at call time. The draft is removed from that snapshot by equality, and
     * folders are filtered from the same snapshot.
     */
    fun moveToTrash(draftBrief: DraftBrief) = withState {
        viewModelScope.launch(Dispatchers.IO) {
            DraftManager.getInstance().deleteDraftTemporary(draftBrief)
            folderManager.moveDraftsToTrash(listOf(draftBrief.saveDirPath))
            val draftResult = it.draftList.minus(draftBrief)
            setState {
                copy(
                    draftList = draftResult,
                    searchResult = filterDraftsAndFolders(draftResult, it.folderList)
                )
            }
        }
    }

    /**
     * renameDraftBrief returns the new list, and names are requested again for every draft in it.
     * A name not yet resolved keeps that draft out of the results built just below.
     */
    fun renameDraft(editDraft: DraftBrief, name: String) = withState {
        viewModelScope.launch(Dispatchers.IO) {
            val result = DraftBriefListCommonUtils.renameDraftBrief(editDraft, name, it.draftList)
            result.forEach { brief ->
                DraftTitleLoader.resolveName(brief) {
                    Logger.d("showDraftName " + it)
                    synchronized(draftNameMap) { draftNameMap[brief] = it }
                }
            }
            setState {
                copy(
                    draftList = result,
                    searchResult = filterDraftsAndFolders(result, it.folderList),
                    update = !update
                )
            }
        }
    }

    /**
     * An empty key clears the results but leaves the previous keyWord in place. A non-empty key
     * replaces keyWord before filtering, because filterDraftsAndFolders reads the field.
     */
    fun search(key: String) = withState {
        viewModelScope.launch {
            if (TextUtils.isEmpty(key)) {
                setState { copy(searchResult = Pair(listOf(), listOf()), update = !update) }
            } else {
                keyWord = key
                setState {
                    copy(
                        searchResult = filterDraftsAndFolders(
                            it.draftList,
                            it.folderList
                        ),
                        update = !update
                    )
                }
            }
        }
    }

    /**
     * The factory gets its view-model factories from the folder component for the given context.
     */
    companion object :
        DaggerMvRxViewModelFactory<DraftSearchViewModel, DraftSearchViewState>(
            DraftSearchViewModel::class.java,
            {
                DraftFolderComponentProvider.obtainComponent(it).viewModelFactories
            }
        )
}
