/*
 * Contract for starting downloads, for finding or creating DownloadTask objects by id, save path,
 * md5 or font name, and for saving images; the saved-path and image operations are suspending.
 */
package app.ui.service

import androidx.fragment.app.FragmentManager
import com.fendevan.common.component.download.DownloadTask

interface DownloadService {

    fun startDownload(chain: String, fragmentManager: FragmentManager)

    fun getDownloadTask(uniqueId: String, exceptSaveDir: String): DownloadTask

    suspend fun getSavedPath(id: String): String

    suspend fun saveImage(imageSavePath: String, uniqueId: String)

    fun getDownloadTaskByMd5(md5: String): DownloadTask

    fun findDownloadTask(uniqueId: String, exceptSavePath: String): DownloadTask

    fun getFontDownloadTask(fontName: String): DownloadTask

}
