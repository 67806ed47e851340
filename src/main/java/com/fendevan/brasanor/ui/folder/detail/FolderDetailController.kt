/*
 * Turns a folder's drafts into Epoxy models for the folder detail screen, picking one of three
 * model types from the inherited viewLayout value and adding each model to the controller. Each
 * model reads inherited state (selectMode, selectDrafts, isPro, spanCount) when it is built, so
 * changes to that state show only after the models are built again. Item actions are forwarded to
 * callback, and nothing happens when callback is null. buildEmptyView adds a single full-width
 * model for the empty state.
 */
package com.fendevan.brasanor.ui.folder.detail

import android.content.Context
import app.draftlist.DraftFolderModel
import app.draftlist.DraftGridModel
import app.draftlist.DraftListModel
import app.permission.TimeFormat
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.ui.controller.AbstractFolderDetailController

open class FolderDetailController(context: Context) : AbstractFolderDetailController(context) {

    /**
     * Passed to the list and folder models to control whether the draft's parent folder is shown;
     * the grid models do not read it.
     */
    var showFolder = false

    override fun addHeader(currentIndex: Int) {
        // The folder detail list has no header.
    }

    override fun addDraftList(draftBriefs: List<DraftBrief>) {
        // Copied once into a local so all three checks test the same value; any value other than 1
        // through 4 adds no models at all.
        val viewLayout = viewLayout
        if (viewLayout == 1) {
            for ((i, draft) in draftBriefs.withIndex()) {
                // List rows: each id comes from the draft's hashCode, selection is matched by
                // saveDirPath, and premium shows only when the user is not pro and the draft is
                // premium, e.g. isPro false and isPremium true gives true, while isPro true always
                // gives false.
                DraftListModel()
                    .id(draft.hashCode())
                    .thumbnailPath(draft.thumbnailPath)
                    .folder(getDraftParentFolder(draft.saveDirPath))
                    .duration(TimeFormat.formatDurationWithHundredths(draft.durationMs))
                    .draftSource(draft.draftSource)
                    .showFolderLogo(showFolder)
                    .selectMode(selectMode)
                    .selected(selectDrafts.contains(draft.saveDirPath))
                    .updateTime(draft.lastModifiedTimeMs)
                    .showDraftName(draft.isCreatedFromTemplate)
                    .thisIsImageTextTemplate(draft.isImageTextTemplate)
                    .premium(!isPro && draft.isPremium)
                    .onItemClick { callback?.onDraftClick(draft) }
                    .onMoreClick {
                        // The more button and the long press report different callbacks:
                        // onDraftMenuClick gets the draft with its index in draftBriefs, while
                        // onDraftClicked gets only the draft.
                        callback?.onDraftMenuClick(draft, i)
                    }
                    .onSelectChange { selected: Boolean ->
                        callback?.onSelectChanged(selected, draft)
                    }
                    .onLongClick {
                        callback?.onDraftClicked(draft)
                    }
                    .spanSizeOverride { _, _, _ -> spanCount }
                    .onTitleBind { view: android.widget.TextView ->
                        DraftTitleLoader.bind(view, draft)
                    }
                    .also { add(it) }
            }
            return
        }
        // Layouts 2 and 3 share the grid model; each cell spans 1, so with a spanCount of 3 three
        // drafts fit per row, and the model is also given its index i and spanCount.
        if (viewLayout == 2 || viewLayout == 3) {
            for ((i, draft) in draftBriefs.withIndex()) {
                DraftGridModel()
                    .id(draft.hashCode())
                    .thumbnailPath(draft.thumbnailPath)
                    .showCloudMask(!hideDraftName())
                    .duration(TimeFormat.formatDurationWithHundredths(draft.durationMs))
                    .selectMode(selectMode)
                    .selected(selectDrafts.contains(draft.saveDirPath))
                    .premium(!isPro && draft.isPremium)
                    .current(i)
                    .totalIndex(spanCount)
                    .showDraftName(draft.isCreatedFromTemplate)
                    .thisIsImageTextTemplate(draft.isImageTextTemplate)
                    .onItemClick { callback?.onDraftClick(draft) }
                    .onNameChange { _ ->
                        callback?.onDraftMenuClick(draft, i)
                    }
                    .onSelectChange { selected: Boolean ->
                        callback?.onSelectChanged(selected, draft)
                    }
                    .onLongClick {
                        callback?.onDraftClicked(draft)
                    }
                    .spanSizeOverride { _, _, _ -> 1 }
                    .onTitleBind { view: android.widget.TextView ->
                        DraftTitleLoader.bind(view, draft)
                    }
                    .also { add(it) }
            }
            return
        }
        // Folder-style rows span the full width and, like list rows, show the parent folder found
        // from saveDirPath; the text-confirm action goes to onDraftMenuClick with the draft's
        // index.
        if (viewLayout == 4) {
            for ((i, draft) in draftBriefs.withIndex()) {
                DraftFolderModel()
                    .id(draft.hashCode())
                    .isPremium(!isPro && draft.isPremium)
                    .updateTime(draft.lastModifiedTimeMs)
                    .isSelectMode(selectMode)
                    .showFolder(showFolder)
                    .isSelected(selectDrafts.contains(draft.saveDirPath))
                    .showDraftName(draft.isCreatedFromTemplate)
                    .withImageTemplate(draft.isImageTextTemplate)
                    .folder(getDraftParentFolder(draft.saveDirPath))
                    .onClickAction {
                        callback?.onDraftClick(draft)
                    }
                    .onTextConfirmed {
                        callback?.onDraftMenuClick(draft, i)
                    }
                    .onLongClickAction {
                        callback?.onDraftClicked(draft)
                    }
                    .onSelectToggle {
                        callback?.onSelectChanged(it, draft)
                    }
                    .spanSizeOverride { _, _, _ -> spanCount }
                    .onTitleBound {
                        DraftTitleLoader.bind(it, draft)
                    }
                    .also { add(it) }
            }
            return
        }
    }

    /**
     * The import-folder look is chosen only when the current folder's uniqueId equals the fixed
     * id; a null currentFolder makes the comparison false.
     */
    override fun buildEmptyView() {
        FolderEmptyModel_()
            .setTitle("FOLDER_EMPTY")
            .setThisIsImportFolder(currentFolder?.uniqueId == "35e8ff5f-28f2-4dfd-8047-7ee80ad89o66")
            .setSpanSizeOverride { _, _, _ -> spanCount }
            .also { add(it) }
    }
}
