/*
 * Declares how fonts are obtained and stored: local cache queries and cleanup, a callback-driven
 * download of one font, and suspend lookups that fetch font lists, languages and single fonts.
 * Every remote lookup returns its result wrapped in ApiResponse rather than as a bare value.
 */
package com.fendevan.core.font
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontsResult
import com.fendevan.videogenerator.font.FontLanguage

import com.fendevan.vlog.base.models.ApiResponse

interface FontDownloader {

    fun getDownloadDirectory(): String

    fun clearCache()

    fun getTotalSize(): Long

    fun isDownloading(): Boolean

    /**
     * Download single font.
     */
    fun download(
        font: Font,
        onProgress: (fontPostScriptName: String, currentProgress: Int, speed: Long) -> Unit,
        onError: (errorMessage: String, throwable: Throwable) -> Unit,
        onCompleted: (fontPostScriptName: String, savedPath: String) -> Unit
    ): String

    /**
     * Removal is keyed by a font id string, while download takes a whole Font object.
     */
    fun deleteFont(fontId: String)

    /**
     * Fetch fonts for the given version.
     */
    suspend fun fetchFonts(version: Int): ApiResponse<FontsResult>

    suspend fun getFont(uniqueId: String?): ApiResponse<Font>

    /**
     * get language list
     */
    suspend fun getFontLanguageList(): ApiResponse<List<FontLanguage>>

    /**
     * get font by postscript name
     */
    suspend fun getFontByPostscriptName(postscriptName: String?): ApiResponse<FontsResult>
}
