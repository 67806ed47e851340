/*
 * Turns draft briefs into adapter item models for the drafts screen, picking list, grid or compact
 * rows by viewLayout. updateAllList stores drafts, folders and the time-sorted map in the base
 * controller, then calls showContent(true). addDraftList and addMyProjectEmptyView are overrides
 * that the base class calls. Click handlers read callback only when clicked, so after onClear
 * nulls both callbacks, later clicks do nothing.
 */
package com.fendevan.brasanor.ui.list

import android.content.Context
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.ui.controller.AbstractFolderDraftListController
import com.fendevan.videogenerator.draft.DraftHelper
import app.draftlist.DraftFolderModel
import app.draftlist.DraftGridModel
import app.draftlist.DraftListModel
import app.permission.TimeFormat
import draft.myproject.EmptyProjectItemModel

class DraftListController(context: Context) : AbstractFolderDraftListController(context) {

    lateinit var cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager

    /**
     * The list and grid rows read userId from this to check cloud info. It must be assigned before
     * addDraftList runs with viewLayout 1, 2 or 3, or the access throws. The compact layout never
     * reads it.
     */
    lateinit var frvAccountManager: AccountManager

    var cloudProjectList: List<CloudProjectDetail> = emptyList()

    var shareMeProjectList: List<CloudProjectDetail> = emptyList()

    override fun addDraftList(draftBriefList: List<DraftBrief>) {
        // View layout 1 is the list, 2 and 3 the grid, 4 the compact list
        if (viewLayout == 1) {
            // Any viewLayout other than 1 to 4 adds no rows. The index captured by each menu
            // closure is the position in draftBriefList, not in the whole adapter.
            for ((index, draftBrief) in draftBriefList.withIndex()) {
                val draftListModel = DraftListModel()
                // Model ids come from draftBrief.hashCode(), so two briefs with equal hash codes
                // get the same id.
                draftListModel.id(draftBrief.hashCode())
                draftListModel.folder(getDraftParentFolder(draftBrief.saveDirPath))
                draftListModel.thumbnailPath(draftBrief.thumbnailPath)
                draftListModel.duration(TimeFormat.formatDurationWithHundredths(draftBrief.durationMs))
                draftListModel.draftSource(draftBrief.draftSource)
                draftListModel.useTemplate(DraftHelper.isCloudInfoMatched(frvAccountManager.userId, draftBrief, true))
                draftListModel.selected(false)
                draftListModel.updateTime(draftBrief.lastModifiedTimeMs)
                draftListModel.showDraftName(draftBrief.isCreatedFromTemplate)
                draftListModel.thisIsImageTextTemplate(draftBrief.isImageTextTemplate)
                // The premium badge shows only to non-pro users on premium drafts. For a pro user
                // this is false whatever isPremium holds.
                draftListModel.premium(!isPro() && draftBrief.isPremium)
                draftListModel.onItemClick { callback?.onDraftClick(draftBrief) }
                draftListModel.onMoreClick { callback?.onDraftMenuClick(draftBrief, index) }
                // List rows span all spanCount columns, so each one fills a full row.
                draftListModel.spanSizeOverride { _, _, _ -> spanCount }
                draftListModel.onTitleBind { view -> DraftTitleLoader.bind(view, draftBrief) }
                add(draftListModel)
            }
        } else if (viewLayout == 2 || viewLayout == 3) {
            for ((index, draftBrief) in draftBriefList.withIndex()) {
                val draftGridModel = DraftGridModel()
                draftGridModel.id(draftBrief.hashCode())
                draftGridModel.thumbnailPath(draftBrief.thumbnailPath)
                draftGridModel.duration(TimeFormat.formatDurationWithHundredths(draftBrief.durationMs))
                draftGridModel.selected(false)
                draftGridModel.showCloudMask(!hideDraftName())
                draftGridModel.premium(!isPro() && draftBrief.isPremium)
                draftGridModel.useTemplate(DraftHelper.isCloudInfoMatched(frvAccountManager.userId, draftBrief, true))
                draftGridModel.current(index)
                draftGridModel.totalIndex(spanCount)
                draftGridModel.showDraftName(draftBrief.isCreatedFromTemplate)
                draftGridModel.thisIsImageTextTemplate(draftBrief.isImageTextTemplate)
                draftGridModel.onItemClick { callback?.onDraftClick(draftBrief) }
                // A name-change event forwards to onDraftMenuClick with the same index that the
                // list row's more button passes.
                draftGridModel.onNameChange { callback?.onDraftMenuClick(draftBrief, index) }
                // Each grid cell takes one column, so spanCount cells share a row. With spanCount
                // 3 and nothing before them, drafts 0 to 2 form the first row.
                draftGridModel.spanSizeOverride { _, _, _ -> 1 }
                draftGridModel.onTitleBind { view -> DraftTitleLoader.bind(view, draftBrief) }
                add(draftGridModel)
            }
        } else if (viewLayout == 4) {
            for ((index, draftBrief) in draftBriefList.withIndex()) {
                val draftCompactItemModel = DraftFolderModel()
                draftCompactItemModel.id(draftBrief.hashCode())
                draftCompactItemModel.isPremium(!isPro() && draftBrief.isPremium)
                draftCompactItemModel.showDraftName(draftBrief.isCreatedFromTemplate)
                draftCompactItemModel.withImageTemplate(draftBrief.isImageTextTemplate)
                draftCompactItemModel.updateTime(draftBrief.lastModifiedTimeMs)
                draftCompactItemModel.isSelectMode(false)
                draftCompactItemModel.folder(getDraftParentFolder(draftBrief.saveDirPath))
                draftCompactItemModel.onClickAction { callback?.onDraftClick(draftBrief) }
                // A confirmed text edit also forwards to onDraftMenuClick with this draft's index.
                draftCompactItemModel.onTextConfirmed { callback?.onDraftMenuClick(draftBrief, index) }
                draftCompactItemModel.spanSizeOverride { _, _, _ -> spanCount }
                draftCompactItemModel.onTitleBound { view -> DraftTitleLoader.bind(view, draftBrief) }
                add(draftCompactItemModel)
            }
        }
    }

    override fun addMyProjectEmptyView() {
        val emptyProjectItemModel = EmptyProjectItemModel()
        // The id is a constant string, so this placeholder always has the same id. It spans the
        // full width.
        emptyProjectItemModel.id("MY PROJECT EMPTY")
        emptyProjectItemModel.spanSizeOverride { _, _, _ -> spanCount }
        add(emptyProjectItemModel)
    }

    override fun onClear() {
        // Existing closures call callback with ?., so once this is null their clicks are no-ops.
        callback = null
        folderOptionCallback = null
    }

    fun updateAllList(
        draftBriefList: List<DraftBrief>,
        draftFolderList: List<DraftFolder>,
        map: Map<Int, List<DraftBrief>>
    ) {
        // All three fields are set before showContent(true), so that call sees the new drafts,
        // folders and sort map together.
        this.draftBriefs = draftBriefList
        this.folderList = draftFolderList
        this.updateTimeSortMap = map
        showContent(true)
    }
}
