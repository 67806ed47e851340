package com.fendevan.brasanor.ui.folder.detail

import android.content.Context
import app.draftlist.DraftCompactItemModel
import app.draftlist.DraftGridModel
import app.draftlist.DraftListModel
import app.permission.TimeFormat
import com.fendevan.common.utils.draft.DraftViewBinder
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.ui.controller.AbstractFolderDetailController

class FolderDetailController(context: Context) : AbstractFolderDetailController(context) {

    /**
     * Only the list (1) and compact (4) rows use this. Grid cells ignore it.
     */
    var showFolder = false

    /**
     * No header model is added, whatever currentIndex is.
     */
    override fun addHeader(currentIndex: Int) {
        // The folder detail list has no header.
    }

    /**
     * viewLayout picks the row style: 1 is a full-width list, 2 and 3 are grid cells, and 4 is
     * compact. Any other value adds no draft rows.
     */
    override fun addDraftList(draftBriefs: List<DraftBrief>) {
        // Read once into a local so every branch tests the same value.
        val viewLayout = viewLayout
        if (viewLayout == 1) {
            for ((i, draft) in draftBriefs.withIndex()) {
                // The model id is draft.hashCode(), so Epoxy matches rows across rebuilds by that
                // value.
                DraftListModel()
                    .setIds(draft.hashCode())
                    .setThumbnailPath(draft.thumbnailPath)
                    .setFolder(getDraftParentFolder(draft.saveDirPath))
                    .setDuration(TimeFormat.formatDurationWithHundredths(draft.durationMs))
                    .setClipCount(draft.draftSource)
                    .setShowFolderLogo(showFolder)
                    .setSelected(selectMode)
                    .setRealTimeRefresh(selectDrafts.contains(draft.saveDirPath))
                    .setUpdateTime(draft.lastModifiedTimeMs)
                    .setShowDraftName(draft.isCreatedFromTemplate)
                    .setPremium(draft.isImageTextTemplate)
                    .setPremiumBadge(!isPro && draft.isPremium)
                    .setOnClick { callback?.onDraftClick(draft) }
                    .setOnMenuClick {
                        // i is the draft's position in draftBriefs. It is not an adapter position,
                        // because other models may sit before the drafts.
                        callback?.onDraftMenuClick(draft, i)
                    }
                    .setOnSelectChange {
                        callback?.onSelectChanged(it, draft)
                    }
                    .setOnLongClick {
                        callback?.onDraftClicked(draft)
                    }
                    .setSpanSizeOverride { _, _, _ -> spanCount }
                    .setOnBindName {
                        DraftViewBinder.bind(it, draft)
                    }
                    .also { add(it) }
            }
            // The layouts are exclusive, so only one set of models is ever added per call.
            return
        }
        // Each grid cell takes one span. With totalSpanSize 3, three drafts share a row, while
        // list and compact rows take the whole row.
        if (viewLayout == 2 || viewLayout == 3) {
            for ((i, draft) in draftBriefs.withIndex()) {
                DraftGridModel()
                    .setIds(draft.hashCode())
                    .setThumbnailPath(draft.thumbnailPath)
                    .setShowCloudMask(!hideDraftName())
                    .setDuration(TimeFormat.formatDurationWithHundredths(draft.durationMs))
                    .setRealTimeRefresh(selectMode)
                    .setImageTextTemplate(selectDrafts.contains(draft.saveDirPath))
                    .setSelected(!isPro && draft.isPremium)
                    .setCurrentIndex(i)
                    .setTotalIndex(spanCount)
                    .setShowDraftName(draft.isCreatedFromTemplate)
                    .setPremium(draft.isImageTextTemplate)
                    .setOnClick { callback?.onDraftClick(draft) }
                    .setOnMenuClick { _ ->
                        callback?.onDraftMenuClick(draft, i)
                    }
                    .setOnSelectChange {
                        callback?.onSelectChanged(it, draft)
                    }
                    .setOnLongClick {
                        callback?.onDraftClicked(draft)
                    }
                    .setSpanSizeOverride { _, _, _ -> 1 }
                    .setOnBindName {
                        DraftViewBinder.bind(it, draft)
                    }
                    .also { add(it) }
            }
            return
        }
        if (viewLayout == 4) {
            for ((i, draft) in draftBriefs.withIndex()) {
                DraftCompactItemModel()
                    .setIds(draft.hashCode())
                    .setPremiumBadge(!isPro && draft.isPremium)
                    .setUpdateTime(draft.lastModifiedTimeMs)
                    .setSelected(selectMode)
                    .setShowFolderLogo(showFolder)
                    .setRealTimeRefresh(selectDrafts.contains(draft.saveDirPath))
                    .setShowDraftName(draft.isCreatedFromTemplate)
                    .setImageTextTemplate(draft.isImageTextTemplate)
                    .setFolder(getDraftParentFolder(draft.saveDirPath))
                    .setOnClick {
                        callback?.onDraftClick(draft)
                    }
                    .setOnMenuClick {
                        callback?.onDraftMenuClick(draft, i)
                    }
                    .setOnLongClick {
                        callback?.onDraftClicked(draft)
                    }
                    .setOnSelectChange {
                        callback?.onSelectChanged(it, draft)
                    }
                    .setSpanSizeOverride { _, _, _ -> spanCount }
                    .setOnBindName {
                        DraftViewBinder.bind(it, draft)
                    }
                    .also { add(it) }
            }
            return
        }
    }

    override fun buildEmptyView() {
        // The empty view spans the full row in every layout. The import flag is false when
        // currentFolder is null.
        FolderEmptyModel2()
            .setTitle("FOLDER_EMPTY")
            .setThisIsImportFolder(currentFolder?.uniqueId == "35e8ff5f-28f2-4dfd-8047-7ee80ad89o66")
            .setSpanSizeOverride { _, _, _ -> spanCount }
            .also { add(it) }
    }
}
