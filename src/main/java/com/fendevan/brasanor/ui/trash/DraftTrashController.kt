/*
 * An epoxy controller that shows trashed drafts as selectable grid cells, or an empty placeholder.
 * The activity assigns selectedDraft and then draftBriefs. The second assignment switches the
 * controller to content and rebuilds, and cell taps are forwarded to callback.
 */
package com.fendevan.brasanor.ui.trash

import android.content.Context
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.draftlist.DraftGridModel
import flow.FlowEmptyModel2
import kotlin.properties.Delegates

/**
 * Draft trash view controller
 */
class DraftTrashController(
    val context: Context
) : MultiStatusController() {
    interface DraftTrashCallback {
        fun onDraftClicked(draftBrief: DraftBrief)
    }

    var callback: DraftTrashCallback? = null

    /**
     * Changing only this list does not rebuild the models. It takes effect on the next rebuild,
     * which draftBriefs assignment triggers.
     */
    var selectedDraft: List<DraftBrief> = emptyList()

    var draftBriefs: List<DraftBrief> by Delegates.observable(emptyList()) { _, _, _ ->
        showContent(true)
    }

    override fun buildContentModels() {
        // Model ids come from list position, so a draft that moves to a new index gets a different
        // id.
        draftBriefs.forEachIndexed { index, draftBrief ->
            val model = DraftGridModel().apply {
                id("content_$index")
                thumbnailPath(draftBrief.thumbnailPath)
                premium(draftBrief.isPremium)
                current(index)
                // Each cell receives its position and the span count, such as index 3 with span
                // count 2.
                totalIndex(spanCount)
                realTimeRefresh(true)
                selectMode(true)
                // Selection is found with contains, so it depends on DraftBrief equality.
                selected(selectedDraft.contains(draftBrief))
                onSelectChange { _ -> callback?.onDraftClicked(draftBrief) }
                onTitleBind { view -> DraftTitleLoader.bind(view, draftBrief) }
            }
            add(model)
        }
    }

    override fun buildEmptyView() {
        // The empty view overrides its span size to the full span count, so it fills a whole row.
        FlowEmptyModel2()
            .id(2)
            .setTitleRes(R.string.draft_trash_empty_title)
            .setContentRes(R.string.draft_trash_empty_content)
            .setIconRes(R.drawable.draft_trash_empty)
            .setSpanSizeOverride { _, _, _ -> spanCount }
            .apply {
                add(this)
            }
    }
}
