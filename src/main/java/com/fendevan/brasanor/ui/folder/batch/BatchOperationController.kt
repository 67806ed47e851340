/*
 * Builds the draft list for batch operations by reusing the folder detail list and replacing its
 * header with a category header whose refresh action calls an optional listener. The owner sets
 * toggleLayoutListener, and the header reads it only when the action fires, so it may be assigned
 * after the models are built.
 */
package com.fendevan.brasanor.ui.folder.batch

import android.content.Context
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.ui.folder.detail.FolderDetailController
import com.fendevan.folder.R
import app.design.epoxy.DesignCategoryModel

class BatchOperationController(context: Context) : FolderDetailController(context) {
    var toggleLayoutListener: (() -> Unit)? = null

    override fun addHeader(spanCount: Int) {
        DesignCategoryModel()
            .apply {
                subtitle("DESIGNS CATEGORY")
                title(context.getString(R.string.draft_designs))
                showAllFolders(true)
                showEditButton(false)
                gridSpanCount(spanCount)
                viewLayout(this@BatchOperationController.viewLayout)
                onRefresh {
                    toggleLayoutListener?.invoke()
                }
                // The header always takes the whole row
                spanSizeOverride { _, _, _ ->
                    this@BatchOperationController.spanCount
                }
            }
            .also { add(it) }
    }


    override fun addDraftList(draftBriefs: List<DraftBrief>) {
        // Set before super builds the list so the parent sees the flag during this pass.
        showFolder = true
        super.addDraftList(draftBriefs)
    }

}
