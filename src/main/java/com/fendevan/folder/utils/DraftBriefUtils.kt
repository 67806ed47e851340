/*
 * Renames a draft brief, saves it through DraftManager and returns the updated list for the
 * caller; it also fills a TextView with a brief's formatted duration.
 */
package com.fendevan.folder.utils

import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.DraftBrief
import com.fendevan.vlog.base.extensions.replaceWhere
import android.widget.TextView
import app.permission.TimeFormat

object DraftBriefUtils {
    fun renameAndReplaceDraft(
        editDraft: DraftBrief,
        name: String,
        draftBriefs: List<DraftBrief>
    ): List<DraftBrief> {
        val newEditDraft = editDraft.copy().also { it.name = name }
        // Entries are matched by saveDirPath rather than by name, so the renamed copy replaces its
        // old entry.
        val newList = draftBriefs.replaceWhere(newEditDraft) {
            it.saveDirPath == newEditDraft.saveDirPath
        }
        DraftManager.getInstance()
            .saveDraftBrief(newEditDraft)
        return newList
    }

    /**
     * Shows the draft's duration, formatted as the draft lists show it.
     */
    fun setBriefDurationText(textView: TextView, draftBrief: DraftBrief) {
        textView.text = TimeFormat.formatDurationWithHundredths(draftBrief.durationMs)
    }
}
