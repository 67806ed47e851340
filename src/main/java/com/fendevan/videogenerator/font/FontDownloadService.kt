package com.fendevan.videogenerator.font

import com.fendevan.vlog.base.models.ApiResponse

/**
 * Lookups return an ApiResponse, while downloading is callback-based and reports each event by the
 * returned request id.
 */
interface FontDownloadService {

    fun getCurrentLanguage(): String

    fun getLastRefreshTime(): Long

    fun isLoaded(): Boolean

    fun setLanguage(language: String)

    /**
     * get font by unique id
     */
    suspend fun getFont(uniqueId: String): ApiResponse<Font?>

    /**
     * Unlike getFont, this returns a FontsResult, so a name lookup can yield several fonts or
     * none.
     */
    suspend fun getFontByPostscriptName(postscriptName: String): ApiResponse<FontsResult?>

    /**
     * get font language groups
     */
    suspend fun getFontLanguageList(): ApiResponse<List<FontLanguage>>

    suspend fun fetchFontsByVersion(version: Int): ApiResponse<FontsResult?>

    /**
     * download font
     *
     * @param font the meta data of font
     * @param onProgress the progress callback
     * @param onError the error callback
     * @param onSuccess the success callback
     * @return the request Id of download
     */
    fun downloadFont(
        font: Font,
        onProgress: (requestId: String, progress: Int, total: Long) -> Unit,
        onError: (requestId: String, e: Throwable) -> Unit,
        onSuccess: (requestId: String, filePath: String) -> Unit
    ): String?

    /**
     * Remove downloaded cache
     */
    fun clearCache()
}
