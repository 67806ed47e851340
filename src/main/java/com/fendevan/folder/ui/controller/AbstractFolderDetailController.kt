/*
 * Builds an Epoxy list of drafts grouped by update time: a list header, then up to four date
 * sections, each a full-width date header followed by the draft models a subclass adds. Callers
 * set the public properties, which are read when buildContentModels runs. Helpers resolve a
 * draft's folder, decide whether names are hidden and report premium status.
 */
package com.fendevan.folder.ui.controller

import android.content.Context

import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.permission.DeviceUtils
import app.design.epoxy.DraftDateHeaderModel
import premium.PremiumService
import router.Router

abstract class AbstractFolderDetailController(val context: Context) : MultiStatusController() {
    abstract fun addHeader(listSize: Int)
    abstract fun addDraftList(models: List<DraftBrief>)

    var callback: Callback? = null

    var selectMode = false
    var folderList: List<DraftFolder> = emptyList()
    var currentFolder: DraftFolder? = null
    var drafts: List<DraftBrief> = emptyList()
    var selectDrafts: Set<String> = setOf()
    var updateTimeSortMap: Map<Int, List<DraftBrief>> = mutableMapOf()
    /**
     * Grid layout is 2 or 3; 3 on a phone also hides draft names, and the default 1 is neither.
     */
    var viewLayout = 1

    private val isGridViewLayout: Boolean
        get() = viewLayout == 2 || viewLayout == 3

    // Section keys: 1 today, 2 yesterday, 3 past 30 days, 4 older
    override fun buildContentModels() {
        // Header receives the total draft count across all sections.
        addHeader(drafts.size)
        // Sections are emitted in fixed key order 1 to 4; a missing or empty group adds neither
        // header nor drafts.
        updateTimeSortMap[1]?.let { model ->
            if (model.isNotEmpty()) {
                add(DraftDateHeaderModel().apply {
                    id(1)
                    title(context.getString(R.string.draft_update_time_today))
                    isFirstHeader(true)
                    gridLayout(isGridViewLayout)
                    spanSizeOverride { _, _, _ -> spanCount }
                })
                addDraftList(model)
            }
        }
        updateTimeSortMap[2]?.let { model ->
            if (model.isNotEmpty()) {
                add(DraftDateHeaderModel().apply {
                    id(2)
                    title(context.getString(R.string.draft_update_time_yesterday))
                    gridLayout(isGridViewLayout)
                    // Only the first visible header is marked first: for example, if group 1 is
                    // empty and group 2 has drafts, this header gets true.
                    isFirstHeader(updateTimeSortMap[1].isNullOrEmpty())
                    spanSizeOverride { _, _, _ -> spanCount }
                })
                addDraftList(model)
            }
        }
        updateTimeSortMap[3]?.let { model ->
            if (model.isNotEmpty()) {
                add(DraftDateHeaderModel().apply {
                    id(3)
                    title(context.getString(R.string.draft_update_time_past_30_days))
                    gridLayout(isGridViewLayout)
                    isFirstHeader(updateTimeSortMap[1].isNullOrEmpty() && updateTimeSortMap[2].isNullOrEmpty())
                    spanSizeOverride { _, _, _ -> spanCount }
                })
                addDraftList(model)
            }
        }
        updateTimeSortMap[4]?.let { model ->
            if (model.isNotEmpty()) {
                add(DraftDateHeaderModel().apply {
                    id(4)
                    title(context.getString(R.string.draft_update_time_older))
                    gridLayout(isGridViewLayout)
                    isFirstHeader(updateTimeSortMap[1].isNullOrEmpty()
                            && updateTimeSortMap[2].isNullOrEmpty()
                            && updateTimeSortMap[3].isNullOrEmpty()
                    )
                    spanSizeOverride { _, _, _ -> spanCount }
                })
                addDraftList(model)
            }
        }
    }

    /**
     * Returns currentFolder whenever it is set, without checking the path; otherwise the first
     * folder in folderList whose child path list contains draftSavePath, or null if none does.
     */
    fun getDraftParentFolder(draftSavePath: String): DraftFolder? {
        if (currentFolder != null) {
            return currentFolder
        }
        folderList.forEach { folder ->
            if (folder.folderChildrenPathList.contains(draftSavePath)) {
                return folder
            }
        }
        return null
    }

    /**
     * 是否隐藏draft名称，以下情况必须隐藏草稿名称:
     * 手机且是大格子布局
     */
    fun hideDraftName(): Boolean = viewLayout == 3 && DeviceUtils.isPhone(context.resources)


    /**
     * Looked up from the router only on first use of isPro; isPro itself asks the service again on
     * every read.
     */
    private val premiumService by lazy { Router.service(PremiumService::class.java).get() }

    val isPro get() = premiumService.isPremium()

    /**
     * Extends the draft-list callback with selection and click events for a single draft.
     */
    interface Callback : AbstractFolderDraftListController.DraftListCallback {
        fun onSelectChanged(selected: Boolean, draftBrief: DraftBrief)
        fun onDraftClicked(draftBrief: DraftBrief)
    }
}
