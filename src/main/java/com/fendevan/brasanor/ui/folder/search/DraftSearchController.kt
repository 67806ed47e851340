/*
 * Builds the rows of the draft search results. Each draft becomes one list model showing its
 * thumbnail, formatted duration, source and update time, spanning the full grid width. Taps and
 * long presses are sent through the inherited callback.
 */
package com.fendevan.brasanor.ui.folder.search

import android.content.Context
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.ui.controller.AbstractFolderSearchController
import app.draftlist.DraftListModel
import app.permission.TimeFormat

class DraftSearchController(val context: Context) : AbstractFolderSearchController() {
    override fun addDraftModel(draftBrief: DraftBrief) {
        // The id is the brief's hashCode; the folder is looked up again from the save path for
        // every row.
        val model = DraftListModel().id(draftBrief.hashCode())
            .folder(getDraftParentFolder(draftBrief.saveDirPath))
            .thumbnailPath(draftBrief.thumbnailPath)
            .duration(TimeFormat.formatDurationWithHundredths(draftBrief.durationMs))
            .draftSource(draftBrief.draftSource)
            .selectMode(false)
            .realTimeRefresh(true)
            .updateTime(draftBrief.lastModifiedTimeMs)
            .showDraftName(draftBrief.isCreatedFromTemplate)
            .showCloudMask(!isPro() && draftBrief.isPremium)
            .onItemClick {
                // Safe call: with no callback set, a tap does nothing.
                callback?.onDraftClick(draftBrief)
            }
            .onLongClick {
                callback?.onDraftMenuClick(draftBrief)
            }
            .spanSizeOverride { _, _, _ -> spanCount }
            .onTitleBind { view: android.widget.TextView ->
                DraftTitleLoader.bind(view, draftBrief)
            }
        add(model)
    }
}
