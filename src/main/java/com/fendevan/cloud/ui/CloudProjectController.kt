/*
 * Builds the Epoxy models for a cloud or shared project section: a category header first, then
 * either an empty view or projects grouped under date headers. addCloudOrShareMeProject adds the
 * header and visits the buckets keyed 1 to 4 in a fixed order. Each non-empty bucket gets a date
 * header, followed by rows from addProjectList in the style chosen by viewLayout. Each row reads
 * its progress and status from cloudProjectDownloadTaskManager, and row clicks are passed to
 * cloudCallback when one is set.
 */
package com.fendevan.cloud.ui

import android.content.Context
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.folder.R
import com.fendevan.folder.ui.controller.AbstractFolderDraftListController
import app.design.epoxy.DesignCategoryModel
import app.design.epoxy.DraftDateHeaderModel
import app.draft.cloud.DraftCloudGridItem_
import app.draft.cloud.DraftCloudListItem_

/**
 * Subclasses supply the data and call addCloudOrShareMeProject during their own model building.
 */
abstract class CloudProjectController(context: Context) : AbstractFolderDraftListController(context) {

    /**
     * This must be assigned before any row is built, or reading it throws
     * UninitializedPropertyAccessException. Rows are built only when the list is non-empty, a
     * bucket is non-empty and viewLayout is in range.
     */
    lateinit var cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager
    /**
     * While this is null, row clicks do nothing.
     */
    var cloudCallback: CloudCallback? = null

    /**
     * The list only decides between the empty view and the buckets, and sets the header's
     * gridSpanCount. Rows come from updateTimeSortMap alone. Keys 1 to 4 get the today, yesterday,
     * past 30 days and older titles, and any other key is ignored.
     */
    protected fun addCloudOrShareMeProject(
        list: List<CloudProjectDetail>,
        updateTimeSortMap: Map<Int, List<CloudProjectDetail>>,
    ) {
        // The category header is added even when there are no projects, and it spans the full row
        // of spanCount.
        add(
            DesignCategoryModel()
                .id("DESIGNS CATEGORY")
                .title(context.getString(R.string.draft_designs))
                .showAllFolders(true)
                .gridSpanCount(list.size)
                .showEditButton(showEditButton)
                .viewLayout(viewLayout)
                .onRefresh { folderOptionCallback?.onDesignTitleClick() }
                .onClick { folderOptionCallback?.onDesignEditClick() }
                .spanSizeOverride { model, parentView, item -> spanCount },
        )
        // When the list is empty, no bucket is shown, even if updateTimeSortMap still holds
        // entries.
        if (list.isNullOrEmpty()) {
            addMyProjectEmptyView()
        } else {
            // A missing key and an empty list are both skipped, so no header is shown without rows
            // under it.
            updateTimeSortMap[1]?.let {
                if (it.isNullOrEmpty()) {
                    return@let
                }
                // Today's bucket is visited first, so its header is always the topmost one.
                add(
                    DraftDateHeaderModel()
                        .id(1)
                        .title(context.getString(R.string.draft_update_time_today))
                        .isFirstHeader(true)
                        .gridLayout(isGridViewLayout())
                        .spanSizeOverride { lookupModel, parentView, item -> spanCount },
                )
                addProjectList(it)
            }
            updateTimeSortMap[2]?.let {
                if (it.isNullOrEmpty()) {
                    return@let
                }
                // isFirstHeader holds only when today's bucket is missing or empty. For example,
                // with buckets {2: [a], 4: [b]}, header 2 is first and header 4 is not, because
                // bucket 2 is non-empty.
                add(
                    DraftDateHeaderModel()
                        .id(2)
                        .title(context.getString(R.string.draft_update_time_yesterday))
                        .gridLayout(isGridViewLayout())
                        .isFirstHeader(
                            updateTimeSortMap[1].isNullOrEmpty(),
                        )
                        .spanSizeOverride { lookupModel, parentView, item -> spanCount },
                )
                addProjectList(it)
            }
            // This header is first only when both earlier buckets are missing or empty.
            updateTimeSortMap[3]?.let {
                if (it.isNullOrEmpty()) {
                    return@let
                }
                add(
                    DraftDateHeaderModel()
                        .id(3)
                        .title(context.getString(R.string.draft_update_time_past_30_days))
                        .gridLayout(isGridViewLayout())
                        .isFirstHeader(
                            updateTimeSortMap[1].isNullOrEmpty() && updateTimeSortMap[2].isNullOrEmpty(),
                        )
                        .spanSizeOverride { lookupModel, parentView, item -> spanCount },
                )
                addProjectList(it)
            }
            // This header is first only when buckets 1, 2 and 3 are all missing or empty.
            updateTimeSortMap[4]?.let {
                if (it.isNullOrEmpty()) {
                    return@let
                }
                add(
                    DraftDateHeaderModel()
                        .id(4)
                        .title(context.getString(R.string.draft_update_time_older))
                        .gridLayout(isGridViewLayout())
                        .isFirstHeader(
                            updateTimeSortMap[1].isNullOrEmpty() &&
                                updateTimeSortMap[2].isNullOrEmpty() &&
                                updateTimeSortMap[3].isNullOrEmpty(),
                        )
                        .spanSizeOverride { lookupModel, parentView, item -> spanCount },
                )
                addProjectList(it)
            }
        }
    }

    /**
     * Any viewLayout outside 1 to 4 adds no rows, while the headers above are still added.
     * Projects with no entry in the progress or status map show 0. A project can update when it is
     * flagged so or is not downloaded yet; otherwise its download counts as finished.
     */
    private fun addProjectList(it: List<CloudProjectDetail>) {
        // Layouts 2 and 3 show cover cells, layouts 1 and 4 show full-width rows
        when (viewLayout) {
            // Each cell spans 1, so spanCount cells share a row. For example, a spanCount of 3
            // puts 3 covers on each row. The same spanCount is passed as layoutStyle, so each cell
            // can size itself to match.
            2, 3 -> {
                // Each model's id is the project's unique_id, so two projects with the same
                // unique_id produce duplicate Epoxy ids.
                it.forEachIndexed { index, projectDetail ->
                    add(
                        DraftCloudGridItem_().id(projectDetail.unique_id)
                            .coverUrl(projectDetail.coverImgUrl)
                            .progress(
                                cloudProjectDownloadTaskManager.progressMap[projectDetail.unique_id] ?: 0,
                            )
                            .downloadState(
                                checkProjectIsDownloadAndExit(
                                    projectDetail,
                                    cloudProjectDownloadTaskManager.statusMap[projectDetail.unique_id] ?: 0,
                                ),
                            )
                            .downloadFinished(!(projectDetail.canUpdate || !projectDetail.isDownloaded))
                            .showName(!hideDraftName())
                            .draftName(projectDetail.title)
                            .onContentClick { cloudCallback?.onProjectClick(projectDetail.unique_id) }
                            .layoutStyle(spanCount)
                            .onDownloadClick { cloudCallback?.onProjectActionClick(projectDetail.unique_id) }
                            .onMoreClick { cloudCallback?.onProjectMoreClick(projectDetail) }
                            .spanSizeOverride { model, parentView, item -> 1 },
                    )
                }
            }
            // Each row spans the full spanCount. Its date comes from modifier_time and is passed
            // to createdTime.
            1, 4 -> {
                it.forEachIndexed { index, projectDetail ->
                    add(
                        DraftCloudListItem_()
                            .id(projectDetail.unique_id)
                            .coverUrl(projectDetail.coverImgUrl)
                            .draftName(projectDetail.title)
                            .createdTime(projectDetail.modifier_time)
                            .progress(
                                cloudProjectDownloadTaskManager.progressMap[projectDetail.unique_id] ?: 0,
                            )
                            .downloadState(
                                checkProjectIsDownloadAndExit(
                                    projectDetail,
                                    cloudProjectDownloadTaskManager.statusMap[projectDetail.unique_id] ?: 0,
                                ),
                            )
                            .downloadFinished(!(projectDetail.canUpdate || !projectDetail.isDownloaded))
                            .onContentClick { cloudCallback?.onProjectClick(projectDetail.unique_id) }
                            .onDownloadClick { cloudCallback?.onProjectActionClick(projectDetail.unique_id) }
                            .onMoreClick { cloudCallback?.onProjectMoreClick(projectDetail) }
                            .spanSizeOverride { model, parentView, item -> spanCount },
                    )
                }
            }
        }
    }

    /**
     * The returned value is the status argument itself, so a row's state comes from statusMap
     * alone, or 0 when the map has no entry.
     */
    private fun checkProjectIsDownloadAndExit(
        projectDetail: CloudProjectDetail,
        downloadStatus: Int,
    ): Int {
        return downloadStatus
    }

    /**
     * Project click and action click identify the project by unique_id, while the more click
     * receives the whole CloudProjectDetail.
     */
    interface CloudCallback {
        fun onProjectClick(uniId: String)
        fun onProjectMoreClick(projectDetail: CloudProjectDetail)
        fun onProjectActionClick(uniId: String)
    }
}
