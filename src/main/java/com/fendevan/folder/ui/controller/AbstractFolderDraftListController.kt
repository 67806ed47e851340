/*
 * Builds the Epoxy models for a draft screen in a fixed order: a folder section header, one nested
 * folder list, a designs section header, then drafts grouped under date headers. Callers set
 * draftBriefs, folderList, updateTimeSortMap and folderController before a build runs. Subclasses
 * decide how drafts and the empty state are drawn through addDraftList and addMyProjectEmptyView.
 * The callbacks are only invoked through safe calls, so they can be left unset, and onClear drops
 * both of them.
 */
package com.fendevan.folder.ui.controller

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.permission.DeviceUtils
import app.design.epoxy.DesignCategoryModel
import app.design.epoxy.DraftDateHeaderModel
import models.FolderListModel_
import premium.PremiumService
import router.Router

abstract class AbstractFolderDraftListController(
    val context: Context
) : MultiStatusController() {

    interface FolderOptionCallback {

        fun onFolderTitleClick()

        fun onDesignEditClick()

        fun onFolderEditClick()

        fun onDesignTitleClick()
    }

    var callback: DraftListCallback? = null

    var folderOptionCallback: FolderOptionCallback? = null

    var draftBriefs: List<DraftBrief> = emptyList()
    var folderList: List<DraftFolder> = emptyList()
    /**
     * Only keys 1 to 4 are read during a build (today, yesterday, past 30 days, older); any other
     * key is ignored.
     */
    var updateTimeSortMap: Map<Int, List<DraftBrief>> = LinkedHashMap()

    var folderSpanCount = 3
    /**
     * Switches the folder list between a non-scrolling grid that shows every folder and a
     * horizontal strip.
     */
    var showAllFolders = false
    var showEditButton = false

    // 2 and 3 are grid layouts
    var viewLayout = 1
    /**
     * The saved scroll position and offset are passed to the folder list model so that a rebuild
     * restores where the strip was.
     */
    var folderLastPosition = 0
    var folderLastOffset = 0

    /**
     * Must be assigned before the first build, because buildContentModels writes to it and reading
     * an unset lateinit property throws.
     */
    lateinit var folderController: FolderController

    /**
     * The premium service is looked up through the router on the first isPro call and then reused.
     */
    private val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get()
    }

    override fun onClear() {
        callback = null
        folderOptionCallback = null
    }

    override fun buildContentModels() {
        // Recomputed from the context on each build, so the folder grid follows the current screen
        // width.
        folderSpanCount = GridSpanUtils.getDefaultColumnCount(context)
        DesignCategoryModel()
            .id("FOLDER CATEGORY")
            .title(context.getString(R.string.draft_folders))
            .showLayoutButton(showAllFolders)
            .folderCounts(folderList.size)
            .gridSpanCount(folderList.size)
            .showAllFolders(false)
            .showEditButton(false)
            .projectCount(folderSpanCount)
            .onCreateClick {
                folderOptionCallback?.onFolderTitleClick()
            }
            .onMoreClick {
                folderOptionCallback?.onFolderEditClick()
            }
            .spanSizeOverride { _, _, _ ->
                spanCount
            }
            .addTo(this)

        // The nested controller gets the current folders and mode before its model is added, so
        // the inner list renders the same data as this build.
        folderController.folderList = folderList
        folderController.isShowAllFolders = showAllFolders
        FolderListModel_()
            .id("FOLDER LIST")
            .layoutManager(
                if (showAllFolders) {
                    // With scrolling disabled in both directions, the grid does not scroll by
                    // itself, and scrolling is left to the enclosing list.
                    object : GridLayoutManager(context, folderSpanCount) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
                } else {
                    // In the collapsed mode the folders form a single row that scrolls sideways.
                    LinearLayoutManager(context).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }
                }
            )
            .scrollPosition(folderLastPosition)
            .scrollOffset(folderLastOffset)
            .folderController(folderController)
            .spanCount(folderSpanCount)
            .spanSizeOverride { _, _, _ ->
                spanCount
            }
            .addTo(this)

        DesignCategoryModel()
            .id("DESIGNS CATEGORY")
            .title(context.getString(R.string.draft_designs))
            .showAllFolders(true)
            .gridSpanCount(draftBriefs.size)
            .showEditButton(showEditButton)
            .viewLayout(viewLayout)
            .onRefresh {
                folderOptionCallback?.onDesignTitleClick()
            }
            .onClick {
                folderOptionCallback?.onDesignEditClick()
            }
            .spanSizeOverride { _, _, _ ->
                spanCount
            }
            .addTo(this)

        // With no drafts the empty view replaces all of the date groups, and no date headers are
        // built.
        if (draftBriefs.isEmpty()) {
            addMyProjectEmptyView()
            return
        }
        // Only the first non-empty date group is marked as the first group
        updateTimeSortMap[1]?.let { todays ->
            if (todays.isNotEmpty()) {
                DraftDateHeaderModel()
                    .id(1)
                    .title(context.getString(R.string.draft_update_time_today))
                    .isFirstHeader(true)
                    .gridLayout(isGridViewLayout())
                    .spanSizeOverride { _, _, _ ->
                        spanCount
                    }
                    .addTo(this@AbstractFolderDraftListController)
                // The subclass appends this group's draft items directly after its header.
                addDraftList(todays)
            }
        }
        updateTimeSortMap[2]?.let { yesterdays ->
            if (yesterdays.isNotEmpty()) {
                DraftDateHeaderModel()
                    .id(2)
                    .title(context.getString(R.string.draft_update_time_yesterday))
                    .gridLayout(isGridViewLayout())
                    .isFirstHeader(updateTimeSortMap[1].isNullOrEmpty())
                    .spanSizeOverride { _, _, _ ->
                        spanCount
                    }
                    .addTo(this@AbstractFolderDraftListController)
                addDraftList(yesterdays)
            }
        }
        updateTimeSortMap[3]?.let { past30Days ->
            if (past30Days.isNotEmpty()) {
                DraftDateHeaderModel()
                    .id(3)
                    .title(context.getString(R.string.draft_update_time_past_30_days))
                    .gridLayout(isGridViewLayout())
                    .isFirstHeader(
                        updateTimeSortMap[1].isNullOrEmpty()
                                && updateTimeSortMap[2].isNullOrEmpty()
                    )
                    .spanSizeOverride { _, _, _ ->
                        spanCount
                    }
                    .addTo(this@AbstractFolderDraftListController)
                addDraftList(past30Days)
            }
        }
        updateTimeSortMap[4]?.let { older ->
            if (older.isNotEmpty()) {
                DraftDateHeaderModel()
                    .id(4)
                    .title(context.getString(R.string.draft_update_time_older))
                    .gridLayout(isGridViewLayout())
                    .isFirstHeader(
                        updateTimeSortMap[1].isNullOrEmpty()
                                && updateTimeSortMap[2].isNullOrEmpty()
                                && updateTimeSortMap[3].isNullOrEmpty()
                    )
                    .spanSizeOverride { _, _, _ ->
                        spanCount
                    }
                    .addTo(this@AbstractFolderDraftListController)
                addDraftList(older)
            }
        }
    }

    /**
     * Scans the folders in order and returns the first one whose child path list contains the
     * path. It returns null if no folder matches or folderList is empty.
     */
    fun getDraftParentFolder(draftSavePath: String): DraftFolder? {
        folderList.forEach {
            if (it.folderChildrenPathList.contains(draftSavePath)) {
                return it
            }
        }
        return null
    }

    /**
     * Values 2 and 3 mean grid layouts; any other value, such as the default 1, is treated as a
     * list.
     */
    protected fun isGridViewLayout() = viewLayout == 2 || viewLayout == 3

    fun isPro(): Boolean = premiumService.isPremium()

    /**
     * Names are hidden only in layout 3 on a phone; tablets keep them.
     */
    fun hideDraftName() =
        viewLayout == 3 && DeviceUtils.isPhone(context.resources)

    abstract fun addDraftList(drafts: List<DraftBrief>)

    abstract fun addMyProjectEmptyView()

    public interface DraftListCallback {

        fun onDraftClick(brief: DraftBrief)

        fun onDraftMenuClick(brief: DraftBrief, position: Int)
    }
}
