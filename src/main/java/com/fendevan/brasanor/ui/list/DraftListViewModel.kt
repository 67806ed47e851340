/*
 * Backs the draft list screen: it loads drafts and draft folders into DraftListState and handles
 * copy, rename, move, trash, folder create/edit/delete and the navigation to editor, publish or
 * subscription screens. Draft changes go through DraftManager, folder membership goes through
 * FolderManager and the two DAOs, and the changed lists are then written back with setState. Most
 * actions read a state snapshot with withState and then do their work on Dispatchers.IO.
 * Registering with EventBus in init means any DraftListRefreshEvent triggers a full reload, and
 * onCleared removes that registration.
 */
package com.fendevan.brasanor.ui.list

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.folder.utils.DraftBriefListCommonUtils
import com.fendevan.folder.utils.LoadDraftUtils
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.copyAllDraftText
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di2.ViewModelComponent
import app.di2.ViewModelComponentProvider
import event.DraftListRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.folder.DraftFolderComponentProvider
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import app.folder.ui.FolderIcons
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import premium.PremiumService
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.template.ui.publish.PublishTemplateArgument
import app.backup.DownloadProjectDao
import com.fendevan.cloud.component.database.CloudTaskDatabase
import router.Router2
import app.splash.SplashAdvertisementStore

class DraftListViewModel(
    state: DraftListState,
    private val context: Context,
    private val launchAppManager: SplashAdvertisementStore
) : UiEffectViewModel<DraftListState>(initialState = state) {

    /**
     * Resolved lazily on first use, like the other dependencies below, so nothing is fetched from
     * the database or component until an action needs it.
     */
    private val projectRecordDao: DownloadProjectDao by lazy {
        CloudTaskDatabase.getDatabase(context).downloadProjectRecordDao()
    }

    private val folderManager: FolderManager by lazy {
        DraftFolderComponentProvider.obtainComponent(context).folderManager
    }

    private val draftFolderDao: DraftFolderDao by lazy {
        DraftFolderComponentProvider.obtainComponent(context).router
    }

    private val draftFolderAttributionDao: DraftAttributionDao by lazy {
        DraftFolderComponentProvider.obtainComponent(context).navigator
    }

    private val premiumService: PremiumService by lazy {
        Router2.getService(PremiumService::class.java).get()
    }

    /**
     * 用户是否具有创建多文件夹权限
     */
    fun canCreateFolder(currentFolderCount: Int): Boolean {
       // Premium users always pass; otherwise the limit is compared against the count minus 2,
       // e.g. a limit of 3 allows creation at a count of 4 (3 > 2) but not at 5 (3 > 3 is false).
       return premiumService.isPremium() || launchAppManager.getAdvertisement().draftFolderLimit > currentFolderCount - 2
    }

    /**
     * 复制草稿工程
     */
    fun copyDraft(draftBrief: DraftBrief) {
        // The snapshot is taken before the copy starts, so drafts added or removed while copying
        // are not reflected in the list written back.
        withState { state ->
            DraftManager.getInstance().copyDraft(draftBrief)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ copyDraftBrief ->
                        runBlocking {
                            val draftBriefList = ArrayList<DraftBrief>()
                            // The copy is put first, ahead of the existing drafts.
                            draftBriefList.add(copyDraftBrief)
                            draftBriefList.addAll(state.draftBriefs)
                            // The folder is looked up by the source draft's path so that the copy
                            // lands in the same folder as the original.
                            val folderUuid = draftFolderAttributionDao.findFolderUUIDByDraftPath(draftBrief.saveDirPath)
                            folderManager.tidDraftToFolder(folderUuid, copyDraftBrief.saveDirPath)
                            setState {
                                copy(
                                        draftBriefs = draftBriefList,
                                        draftsRequest = Success(draftBriefList)
                                )
                            }
                        }
                    }, { error -> error.printStackTrace() })
        }
    }

    /**
     * 复制工程文字脚本
     */
    fun copyAllText(draftBrief: DraftBrief) {
        draftBrief.copyAllDraftText(context)
    }

    /**
     * Publishes the draft as a template. As in the editor, only premium users reach the publish
     * screen; everyone else gets the subscription screen.
     */
    fun publishDraft(draftBrief: DraftBrief) {
        if (!premiumService.isPremium()) {
            router.Router.build("/app/subscription")
                .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.CREATE_TEMPLATE))
                .start()
            // Returning here keeps non-premium users from ever reaching the publish route.
            return
        }
        router.Router.build("/template/publish")
            .putExtra("mavericks:arg", PublishTemplateArgument(draftBrief, draftBrief.isImageTextTemplate, null, null))
            .start()
    }

    /**
     * 转为工程
     */
    fun covertToProject(draftBrief: DraftBrief) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is set and saved before navigating, so the editor opens a draft that is
            // already stored with full editing forced on.
            draftBrief.forceFullEditing = true
            DraftManager.getInstance().saveDraftBrief(draftBrief)
            // Navigation is switched to the main thread, and it runs only after the save above has
            // returned.
            withContext(Dispatchers.Main) {
                router.Router.build("/flow/editor")
                        .putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                        .start()
            }
        }
    }

    /**
     * 创建草稿工程文件夹
     */
    fun createDraftFolder(folderName: String,
                          mask: String,
                          folderColor: Int,
                          draftPathList: List<String>) {

        withState {
            viewModelScope.launch(Dispatchers.IO) {
                folderManager.createDraftFolder(
                        oldFolderUUID = "",
                        folderName = folderName,
                        mask = mask,
                        folderColor = folderColor,
                        draftPathList = draftPathList
                )
            }
        }
    }

    /**
     * 删除草稿工程文件夹
     */
    fun deleteFolder(folder: DraftFolder) {

        withState {
            DraftManager.getInstance().loadDrafts { drafts ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Folder members are stored as attribution records, and each one's
                    // objectIdentifier is matched against draft save paths.
                    val draftAttributions = draftFolderAttributionDao.findByFolderUUID(folder.uniqueId)
                    val draftAttributionDraftPath = draftAttributions.map {
                        it.objectIdentifier
                    }

                    // Only drafts currently known to DraftManager are deleted; attributions whose
                    // path matches no loaded draft are still marked as trashed below.
                    val filterDraftBriefs = drafts.filter {
                        draftAttributionDraftPath.contains(it.saveDirPath)
                    }

                    // 删除草稿工程文件夹
                    draftFolderDao.delete(folder)

                    // 同时删除文件夹内所有草稿
                    filterDraftBriefs.forEach {
                        DraftManager.getInstance().deleteDraftTemporary(it)
                    }

                    draftAttributions.forEach {
                        draftFolderAttributionDao.update(it.copy(inTrash = true))
                    }
                }
            }
        }
    }

    /**
     * 修改草稿工程文件夹
     */
    fun editFolder(
            folder: DraftFolder,
            folderName: String,
            folderMask: String,
            folderColor: Int
    ) {
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                // Written through insert with a copy of the folder, so every field other than
                // name, mask and colour, including the id, is carried over unchanged.
                draftFolderDao.insert(
                        folder.copy(
                                folderName = folderName,
                                folderMask = folderMask,
                                folderColor = folderColor
                        )
                )
            }
        }
    }

    /**
     * 找草稿工程所在的文件夹名字
     */
    fun getDraftFolderTitle(
            draftBrief: DraftBrief,
            draftFolders: List<DraftFolder>
    ): String {

        // Returns the display name of the first folder whose child paths contain the draft's save
        // path, and an empty string if none does.
        draftFolders.forEach {
            if (it.folderChildrenPathList.contains(draftBrief.saveDirPath)) {
                return FolderIcons.getFolderName(context, it.folderMask, it.folderName)
            }
        }

        return ""
    }

    /**
     * 加载草稿工程文件夹
     */
    fun loadDraftFolders() {
        /**
         * 如果正在loading则不处理
         */
        withState { state ->
            if (state.draftsRequest is Loading) {
                // Skips a reload while a request is marked Loading, so overlapping calls do not
                // start a second collection.
                return@withState
            }

            viewModelScope.launch(Dispatchers.IO) {

                LoadDraftUtils.loadAllFolderAndDraft(
                        draftFolderDao = draftFolderDao,
                        draftFolderAttributionDao = draftFolderAttributionDao
                ).collectLatest {

                    val folderList = it.first
                    // Only the folder list is taken from the emission; drafts are reloaded
                    // synchronously from DraftManager each time.
                    val draftBriefList = DraftManager.getInstance().loadDraftSync()

                    setState {
                        copy(
                                draftBriefs = draftBriefList,
                                draftFolders = folderList,
                                draftsRequest = Success(draftBriefList),
                                updateTimeSortMap = ProjectTimeGrouper.groupDraftBriefsByTime(draftBriefList),
                                update = update.not()
                        )
                    }
                }
            }
        }
    }

    /**
     * 移动草稿到新文件夹
     */
    fun moveToFolder(newFolderUUID: String, draftBrief: DraftBrief) {
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                // The draft's current folder is looked up first because moveDrafts needs both the
                // source and the target folder.
                val folderUuid = draftFolderAttributionDao.findFolderUUIDByDraftPath(draftBrief.saveDirPath)
                folderManager.moveDrafts(
                        oldFolderUUID = folderUuid,
                        newFolderUUID = newFolderUUID,
                        draftList = listOf(draftBrief.saveDirPath)
                )
            }
        }
    }

    /**
     * 将草稿工程移到垃圾箱
     */
    fun moveToTrash(draftBrief: DraftBrief) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                DraftManager.getInstance().deleteDraftTemporary(draftBrief)
                folderManager.moveDraftsToTrash(listOf(draftBrief.saveDirPath))
                // Removes the draft from the list captured at call time, not from the state as it
                // stands when this coroutine runs.
                val draftBriefList = state.draftBriefs.minus(draftBrief)
                setState {
                    copy(
                            draftBriefs = draftBriefList,
                            draftsRequest = Success(draftBriefList)
                    )
                }
            }
        }
    }

    fun removePendingUiEffect(uiEffect: DraftListUiEffect) {
        setState {
            // Drops the consumed effect so that it is not delivered again.
            copy(pendingUiEffect = pendingUiEffect - uiEffect)
        }
    }

    /**
     * 重命名草稿工程
     */
    fun renameDraft(editDraft: DraftBrief, name: String) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                // The renamed list comes from the snapshot taken when the call began, and the time
                // grouping is then rebuilt from it.
                val draftBriefList = DraftBriefListCommonUtils.renameDraftBrief(
                        editDraft = editDraft, name = name,
                        draftBriefs = state.draftBriefs
                )
                setState {
                    copy(
                            draftBriefs = draftBriefList,
                            updateTimeSortMap = ProjectTimeGrouper.groupDraftBriefsByTime(draftBriefList),
                            update = update.not()
                    )
                }
            }
        }
    }

    init {
        initialize()
        // Registration in init is paired with unregistering in onCleared, so events stop once the
        // view model is cleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: DraftListRefreshEvent) {
        // Each refresh event goes through loadDraftFolders, so it is ignored while a load is
        // marked Loading.
        loadDraftFolders()
    }

    /**
     * The companion object acts as the Mavericks factory and builds instances through the view
     * model component obtained from the application.
     */
    companion object : DaggerMvRxViewModelFactory<DraftListViewModel, DraftListState>(
            DraftListViewModel::class.java,
            { application ->
                ViewModelComponentProvider.obtainComponent(application).viewModelProviders()
            }
    )

    /**
     * 用新的草稿信息替换列表中对应的旧草稿信息
     */
    fun refreshDraftMeta(
            oldDraftMeta: DraftBrief,
            realDraftMeta: DraftBrief
    ) {
        withState { draftListState ->
            viewModelScope.launch(Dispatchers.IO) {
                // Every entry equal to the old brief is swapped for the new one; draftsRequest and
                // the time grouping are left as they were.
                val mutableList = draftListState.draftBriefs.map {
                    if (oldDraftMeta == it) realDraftMeta else it
                }
                setState {
                    copy(
                            draftBriefs = mutableList
                    )
                }
            }
        }
    }
}
