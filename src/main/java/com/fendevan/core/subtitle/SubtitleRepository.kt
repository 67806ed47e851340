/*
 * Contract for subtitle types, listed as a live map by category or paged within one category, plus
 * downloading, status lookup as DownloadState, and restore or removal by id; downloadSubtitle
 * returns a String and reports completion to its lambda, apart from registered SubtitleCallback
 * listeners.
 */
package com.fendevan.core.subtitle

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import app.download.state.DownloadState
import kotlinx.coroutines.flow.Flow

interface SubtitleRepository {
    fun observeSubtitlesByCategory(): Flow<Map<SubtitleTypeCategory, List<SubtitleType>>>
    suspend fun getSubtitlesByCategory(category: SubtitleTypeCategory, pageNum: Int, pageSize: Int = 50): Flow<List<SubtitleType>>
    fun downloadSubtitle(subtitleType: SubtitleType, onCompleted: () -> Unit): String
    fun getSubtitleStatus(subtitleType: SubtitleType): DownloadState
    fun restoreSubtitle(id: String)
    fun removeSubtitle(id: String)
    fun addListener(listener: SubtitleCallback)
    fun removeListener(listener: SubtitleCallback)
}
