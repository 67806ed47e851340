/*
 * Contract for reading subtitle types, either one category page at a time or as a live map of
 * category to types, plus listener registration and per-type file handling: a nullable local path
 * lookup that also takes a download callback, the download state, and deleting or renaming a file
 * by path.
 */
package com.fendevan.videogenerator.subtitle

import app.download.state.DownloadState
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow

interface SubtitleRepository {
    suspend fun getSubtitlesByCategory(
        category: SubtitleTypeCategory,
        pageNum: Int,
        pageSize: Int = 50,
    ): Flow<List<SubtitleType>>

    fun observeSubtitleTypes(): Flow<Map<SubtitleTypeCategory, List<SubtitleType>>>

    fun addListener(listener: SubtitleCallback)

    fun removeListener(listener: SubtitleCallback)

    fun getSubtitleFilePath(
        subtitleType: SubtitleType,
        downloadMediaCallback: () -> Unit,
    ): String?

    fun getDownloadStatus(subtitleType: SubtitleType): DownloadState
    fun deleteFile(filePath: String)

    fun renameFile(filePath: String)
}
