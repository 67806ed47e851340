/*
 * Lists local drafts for cloud upload, tracks which ones the user has selected, and uploads the
 * selected ones. Loading starts at construction: drafts already queued in the upload manager are
 * dropped, and the rest are grouped by time into the state. Selection is a set of draft save paths
 * that selectDraft and toggleAllDraft replace with a new set on each change. uploadProjects looks
 * up the cloud ids recorded for the selected drafts and asks the repository which of those ids
 * still exist. If any do, a dialog decides whether those drafts are updated or uploaded again as
 * new projects; every path that backs projects up ends by setting finish.
 */
package com.fendevan.cloud.ui.backup

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.cloud.UploadCoverageDialog
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.cloud.backup.CloudBackupManager
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager
import com.fendevan.common.model.cloud.ProjectCheckResult
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Draft-list and selection changes flip the update flag so the state differs even when the lists
 * compare equal; setting finish does not flip it.
 */
class UploadProjectViewModel(
    state: UploadProjectViewState,
    // -------- dependencies
    private val context: Context,
    private val multiMediaUploadManager: CloudProjectUploadManager,
    private val cloudBackupManager: CloudBackupManager,
    private val cloudRepository: CloudRepository,
) : UiEffectViewModel<UploadProjectViewState>(state) {

    /**
     * The draft load is triggered here, so the list begins loading as soon as the view model
     * exists.
     */
    init {
        initialize()
        // 加载本地所有草稿
        loadAllDraft()
    }

    private fun loadAllDraft() {
        withState {
            // A load already in flight makes this a no-op, so repeated calls never start a second
            // loadDrafts.
            if (it.draftBriefRequest is Loading) {
                return@withState
            }
            // 开始加载
            setState {
                copy(
                    draftBriefRequest = Loading()
                )
            }
            // 获取本地所有草稿
            DraftManager.getInstance().loadDrafts {
                setState {
                    // 过滤掉已经在上传中的草稿
                    val draftBriefList =
                        it.filter { draftBrief ->
                            !multiMediaUploadManager.hasTaskForDir(draftBrief.saveDirPath)
                        }
                    copy(
                        draftBriefRequest = Success(draftBriefList),
                        draftBriefList = draftBriefList,
                        updateTimeSortMap =
                        ProjectTimeGrouper.groupDraftBriefsByTime(draftBriefList),
                        update = !update
                    )
                }
            }
        }
    }

    /**
     * The selection is keyed by saveDirPath, so two briefs with the same path count as one. A call
     * that matches the current selection, such as selecting an already selected path, changes no
     * state and does not flip update.
     */
    fun selectDraft(isSelected: Boolean, draftBrief: DraftBrief) {
        withState {
            // draft是选中，并且 list中没有draft， add
            if (isSelected && !it.selectedDraftSet.contains(draftBrief.saveDirPath)) {
                // The new set is a copy of the old one, so the state's set is replaced rather than
                // mutated.
                val newSet = mutableSetOf<String>()
                newSet.addAll(it.selectedDraftSet)
                newSet.add(draftBrief.saveDirPath)
                setState {
                    copy(
                        selectedDraftSet = newSet,
                        update = !update
                    )
                }
                // draft是未选中，并且 list中有draft，remove
            } else if (!isSelected && it.selectedDraftSet.contains(draftBrief.saveDirPath)) {
                val newSet = mutableSetOf<String>()
                newSet.addAll(it.selectedDraftSet)
                newSet.remove(draftBrief.saveDirPath)
                setState {
                    copy(
                        selectedDraftSet = newSet,
                        update = !update
                    )
                }
            }
        }
    }

    /**
     * Select-all takes its paths from draftBriefList, which already excludes drafts with an upload
     * task. For example, 3 listed drafts give a set of 3 paths.
     */
    fun toggleAllDraft(select: Boolean) {
        withState {
            if (select) {
                setState {
                    copy(
                        selectedDraftSet = it.draftBriefList.map { brief -> brief.saveDirPath }
                            .toSet(),
                        update = !update
                    )
                }
            } else {
                setState {
                    copy(
                        selectedDraftSet = emptySet(),
                        update = !update
                    )
                }
            }
        }
    }

    /**
     * checkCallback runs first and checkSuccessCallback runs once the existence check returns or
     * fails. Both are invoked off the main thread: checkCallback on the IO dispatcher,
     * checkSuccessCallback on the Rx subscription's thread.
     */
    fun uploadProjects(
        fragmentManager: FragmentManager,
        checkCallback: () -> Unit,
        checkSuccessCallback: () -> Unit
    ) {
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                checkCallback.invoke()
                // The list and selection are the snapshot taken by withState when the call is
                // made, so later selection changes do not affect this upload.
                val draftUniqueIdMap = HashMap<String, String>()
                // 选中的草稿
                val needUploadDraftBriefList = it.draftBriefList.filter { draftBrief ->
                    it.selectedDraftSet.contains(draftBrief.saveDirPath)
                }
                // Each selected path maps to its recorded cloud id; an empty id marks a draft
                // treated as never uploaded.
                needUploadDraftBriefList.forEach { draftBrief ->
                    draftUniqueIdMap[draftBrief.saveDirPath] =
                        cloudBackupManager.getProjectAlreadyUploadProjectId(draftBrief.saveDirPath)
                }

                // Only non-empty ids are sent for the existence check. If the check fails, the
                // error is logged and checkSuccessCallback is called so the checking state ends;
                // finish is not set.
                val alreadyUploadUniqueIds =
                    draftUniqueIdMap.values.filter { uniqueId -> !TextUtils.isEmpty(uniqueId) }

                // check云端中是否已经存在了
                cloudRepository.checkProjectsExist(alreadyUploadUniqueIds)
                    .subscribeOn(Schedulers.io())
                    .map { response -> response.data }
                    .subscribe({ checkList: List<ProjectCheckResult>? ->
                        checkSuccessCallback.invoke()
                        // 云端不存在的项目，本地记录置空
                        val alreadyUploadUniqueIds: List<String> =
                            checkList?.map { uploadResult -> uploadResult.uniqueId } ?: emptyList()
                        // Ids the cloud did not return are cleared. For example, with {a: "x", b:
                        // "", c: "y"} and a check returning only x, c becomes "" and the next loop
                        // collects just {a}.
                        draftUniqueIdMap.forEach { (dirPath, uniqueId) ->
                            if (!alreadyUploadUniqueIds.contains(uniqueId)) {
                                draftUniqueIdMap[dirPath] = ""
                            }
                        }
                        val alreadyUploadDraftDirPaths = mutableSetOf<String>()
                        draftUniqueIdMap.forEach { (dirPath, uniqueId) ->
                            if (!TextUtils.isEmpty(uniqueId)) {
                                alreadyUploadDraftDirPaths.add(dirPath)
                            }
                        }
                        // 如果alreadyUploadDraftDirPaths没有，说明这次上传都是新的
                        if (alreadyUploadDraftDirPaths.isEmpty()) {
                            // No selected draft still exists in the cloud, so each one is backed
                            // up as a new project with no dialog.
                            needUploadDraftBriefList.forEach { draftBrief ->
                                cloudBackupManager.backupProject(draftBrief)
                            }
                            // 更新results
                            setState {
                                copy(
                                    finish = true
                                )
                            }
                        } else {
                            // 弹窗告知选择上传方式
                            viewModelScope.launch(Dispatchers.Main) {
                            // The dialog is shown from a main-thread coroutine because this
                            // subscriber does not run on the main thread.
                            UploadCoverageDialog.show(
                                fragmentManager,
                                object : UploadCoverageDialog.Callback {
                                    // Drafts whose cloud project still exists are updated in
                                    // place, and the others are backed up as new projects.
                                    override fun onFirstOption() {
                                        // 已上传的覆盖更新，其余新上传
                                        needUploadDraftBriefList.forEach { draftBrief ->
                                            if (alreadyUploadDraftDirPaths.contains(draftBrief.saveDirPath)) {
                                                cloudBackupManager.updateProject(draftBrief)
                                            } else {
                                                cloudBackupManager.backupProject(draftBrief)
                                            }
                                        }

                                        setState {
                                            copy(
                                                finish = true
                                            )
                                        }
                                    }

                                    // Every selected draft is backed up as a new project,
                                    // including those that already exist in the cloud.
                                    override fun onSecondOption() {
                                        // 全部上传
                                        needUploadDraftBriefList.forEach { draftBrief ->
                                            cloudBackupManager.backupProject(draftBrief)
                                        }
                                        // 更新results
                                        setState {
                                            copy(
                                                finish = true
                                            )
                                        }
                                    }
                                }
                            )
                            }
                        }
                    }, { throwable ->
                        Logger.error(throwable, "")
                        // The checking state still ends on error, but no backup starts and finish
                        // stays unchanged.
                        checkSuccessCallback.invoke()
                    })
            }
        }
    }

    /**
     * The factory builds instances from the view-model creators of the component obtained for the
     * application.
     */
    companion object :
        DaggerMvRxViewModelFactory<UploadProjectViewModel, UploadProjectViewState>(
            UploadProjectViewModel::class.java,
            { app ->
                ViewModelComponentProvider.obtainComponent(app).viewModelCreators()
            })
}
