/*
 * Parcelable pair of a file path and an output type, so preview lists can travel inside an Intent;
 * the companion builds these pairs from history entries.
 */
package com.fendevan.ai.ui.preview

import android.os.Parcelable
import com.fendevan.ai.ui.tab.HistoryItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewItem(
    val filePath: String,
    val outputType: String,
) : Parcelable {

    companion object {
        fun fromHistoryItem(historyItem: HistoryItem): PreviewItem {
            // The path comes from savePath and the type comes from the entry's AIHistory record.
            return PreviewItem(historyItem.savePath, historyItem.aiHistory.outputType)
        }

        fun fromHistoryItems(historyItems: List<HistoryItem>): ArrayList<PreviewItem> {
            return ArrayList(historyItems.map { fromHistoryItem(it) })
        }
    }
}
