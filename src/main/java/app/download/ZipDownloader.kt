/*
 * Wraps a zip fetch in an RxJava Completable. On subscribe, a valid zip already in the download
 * folder is reused by posting an event. Otherwise any stale temp file is cleared, a download to a
 * .tmp path starts, and a progress screen opens with both the temp and final paths.
 */
package app.download

import android.content.Context
import app.common.CommonApplication
import app.permission.Md5Utils
import com.fendevan.common.events.CommandZipFileDownloadedEvent
import com.fendevan.common.ui.download.FileDownloadProgressActivity
import media.FileUtils
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.io.File
import org.greenrobot.eventbus.EventBus

object ZipDownloader {

  private fun downloadAndOpen(
          url: String,
          context: Context,
          type: Int,
          singleSubscriber: CompletableEmitter) {
    // Naming by the MD5 of the URL maps the same URL to the same file, so a repeat request finds
    // the earlier download.
    val zipName = Md5Utils.md5OfString(url) + ".zip"
    val zipPath = FileUtils.getExternalDownloadRoot(context) + File.separator + zipName
    // Check downloaded file
    if (FileUtils.fileExists(zipPath)) {
      if (FileUtils.isValidZip(zipPath)) {
        EventBus.getDefault().post(CommandZipFileDownloadedEvent(zipPath, type))
        singleSubscriber.onComplete()
        return
      } else {
        // Delete invalid zip file
        FileUtils.deleteRecursivelyByPath(zipPath)
      }
    }
    // Check temp zip file
    val tempZipPath = "$zipPath.tmp"
    if (FileUtils.fileExists(tempZipPath)) {
      FileUtils.deleteRecursivelyByPath(tempZipPath)
    }
    // Download
    val task = CommonApplication.instance.downloadManager.getOrCreateTask(url, tempZipPath, null)
    task.start()
    val id = task.id
    // Completion is signalled before the download ends; progress and the final file are left to
    // the opened screen.
    singleSubscriber.onComplete()
    FileDownloadProgressActivity.start(
            context,
            id,
            tempZipPath,
            zipPath,
            type,
            null,
            false)
  }

  fun createDownloadCompletable(context: Context, url: String,
          commandType: Int): Completable {
    return Completable.create { emitter -> downloadAndOpen(url, context, commandType, emitter) }
  }
}
