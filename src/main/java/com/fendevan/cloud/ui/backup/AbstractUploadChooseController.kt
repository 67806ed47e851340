/*
 * Builds a draft list grouped under date headers, for picking drafts to upload. The hosting
 * activity sets the draft list, the selection and the bucket map, then triggers a rebuild.
 * buildContentModels walks buckets 1 to 4 in a fixed order. For each non-empty bucket it adds a
 * full-width header and then hands that bucket to the subclass's addDraftList, which adds its
 * rows.
 */
package com.fendevan.cloud.ui.backup

import android.content.Context
import app.design.epoxy.DraftDateHeaderModel
import com.fendevan.cloud.R
import com.fendevan.data.bean.DraftBrief
import com.fendevan.vlog.base.epoxy.MultiStatusController

abstract class AbstractUploadChooseController(val context: Context): MultiStatusController() {
    var draftBriefs: List<DraftBrief> = emptyList()
    var selectDrafts: Set<String> = emptySet()
    /**
     * Going by the header titles, the keys are 1 today, 2 yesterday, 3 past 30 days and 4 older.
     * Buckets are looked up by key, so the map's own iteration order does not affect the layout.
     */
    var updateTimeSortMap: Map<Int, List<DraftBrief>> = LinkedHashMap()
    var callback: SelectionCallback? = null

    /**
     * Called once per non-empty bucket, right after that bucket's header, so the rows added here
     * appear under that header.
     */
    abstract fun addDraftList(draftBriefList: List<DraftBrief>)

    /**
     * Adds no models, so this controller shows nothing in the empty state.
     */
    override fun buildEmptyView() {

    }

    override fun buildContentModels() {
        // today
        updateTimeSortMap[1]?.apply {
            if (isNotEmpty()) {
                DraftDateHeaderModel().apply {
                    // Header ids 1 to 4 share one id space with the rows added by addDraftList, so
                    // those rows need other ids.
                    id(1)
                    title(context.getString(R.string.draft_update_time_today))
                    isFirstHeader(true)
                    // The header fills every column of its row.
                    spanSizeOverride { _, _, _ -> spanCount }
                }.addTo(this@AbstractUploadChooseController)

                addDraftList(this)
            }
        }
        // yesterday
        updateTimeSortMap[2]?.apply {
            if (isNotEmpty()) {
                DraftDateHeaderModel().apply {
                    id(2)
                    title(context.getString(R.string.draft_update_time_yesterday))
                    // Only the topmost visible header gets the first flag. For example, with only
                    // buckets 2 and 4 filled, yesterday is first and older is not.
                    isFirstHeader(updateTimeSortMap[1].isNullOrEmpty())
                    spanSizeOverride { _, _, _ -> spanCount }
                }.addTo(this@AbstractUploadChooseController)

                addDraftList(this)
            }
        }
        // past 30 days
        updateTimeSortMap[3]?.apply {
            if (isNotEmpty()) {
                DraftDateHeaderModel().apply {
                    id(3)
                    title(context.getString(R.string.draft_update_time_past_30_days))
                    isFirstHeader(updateTimeSortMap[1].isNullOrEmpty() && updateTimeSortMap[2].isNullOrEmpty())
                    spanSizeOverride { _, _, _ -> spanCount }
                }.addTo(this@AbstractUploadChooseController)

                addDraftList(this)
            }
        }
        // older
        updateTimeSortMap[4]?.apply {
            if (isNotEmpty()) {
                DraftDateHeaderModel().apply {
                    id(4)
                    title(context.getString(R.string.draft_update_time_older))
                    isFirstHeader(updateTimeSortMap[1].isNullOrEmpty() && updateTimeSortMap[2].isNullOrEmpty() && updateTimeSortMap[3].isNullOrEmpty())
                    spanSizeOverride { _, _, _ -> spanCount }
                }.addTo(this@AbstractUploadChooseController)
                addDraftList(this)
            }
        }
    }

    /**
     * The activity implements this to forward check changes to its view model.
     */
    interface SelectionCallback {
        fun onDraftChecked(checked: Boolean, draftBrief: DraftBrief)
    }
}
