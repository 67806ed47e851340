/*
 * Declares the download operations cloud components use: resolving a local path for an ID, and
 * creating font, MD5, exclusion-based and image downloads.
 */
package com.fendevan.common.component.cloud

import com.fendevan.common.component.download.DownloadTask

interface CloudDownloader {
    suspend fun resolveLocalPath(id: String): String?
    fun createFontDownload(fontName: String): DownloadTask
    fun createMd5Download(md5: String): DownloadTask
    fun createDownloadExcept(uniqueId: String, exceptSavePath: String): DownloadTask?

    suspend fun downloadImage(imageSavePath: String, uniqueId: String)
}
