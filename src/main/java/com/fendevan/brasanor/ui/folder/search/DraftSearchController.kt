package com.fendevan.brasanor.ui.folder.search

import android.content.Context
import com.fendevan.common.utils.draft.DraftNameBinder
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.ui.controller.AbstractFolderSearchController
import model.DraftItemModel_
import util.TimeFormatter

class DraftSearchController(val context: Context) : AbstractFolderSearchController() {
    override fun addDraftModel(draftBrief: DraftBrief) {
        // The row id comes from hashCode, so two equal briefs would share one id.
        val model = DraftItemModel_().id(draftBrief.hashCode())
            .folder(getDraftParentFolder(draftBrief.saveDirPath))
            .thumbnailPath(draftBrief.thumbnailPath)
            .duration(TimeFormatter.formatDuration(draftBrief.durationMs))
            .draftSource(draftBrief.draftSource)
            .selected(false)
            .isSelectMode(true)
            .updateTime(draftBrief.lastModifiedTimeMs)
            .showDraftName(draftBrief.isCreatedFromTemplate)
            .cloudMaskVisible(!isPro() && draftBrief.isPremium)
            .onItemClick {
                callback?.onDraftClick(draftBrief)
            }
            .onLongClick {
                callback?.onDraftMenuClick(draftBrief)
            }
            .spanSizeOverride { _, _, _ -> spanCount }
            .onNameBind {
                DraftNameBinder.bind(it, draftBrief)
            }
        add(model)
    }
}
