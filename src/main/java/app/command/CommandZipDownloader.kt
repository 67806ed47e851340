/*
 * Wraps a URL in a Completable that, once subscribed, either reports an existing zip or starts a
 * download into a temporary file. A valid zip already at the target path is announced through a
 * CommandZipFileDownloadedEvent carrying the path and commandType. In every other case the emitter
 * completes as soon as the task starts, not when the download ends. The progress screen then
 * receives both the temporary path and the final path.
 */
package app.command

import Ph.c_2
import android.content.Context
import app.anim.FileNameUtils
import com.fendevan.common.CommonApplication
import com.fendevan.common.events.CommandZipFileDownloadedEvent
import com.fendevan.common.ui.download.FileDownloadProgressActivity
import com.fendevan.core.util.StoragePathUtils
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File

object CommandZipDownloader {

    private fun downloadZip(
        url: String,
        context: Context,
        commandType: Int,
        singleSubscriber: CompletableEmitter
    ) {
        val fileName = FileNameUtils.getFileName(url)

        val zipNameWithSuffix = "$fileName.zip"
        val zipPath =
            "${StoragePathUtils.getDownloadDir(context)}${File.separator}$zipNameWithSuffix"
        // The file name comes from the URL, so a later request for the same URL reuses this path;
        // a file there that fails the zip check is deleted before downloading again.
        if (StoragePathUtils.fileExists(zipPath)) {
            if (StoragePathUtils.isZipFile(zipPath)) {
                c_2.c()
                    .l(CommandZipFileDownloadedEvent(zipPath, commandType))
                singleSubscriber.onComplete()
                return
            }
            StoragePathUtils.deleteDirectory(zipPath)
        }

        val tempZipPath = zipPath + ".tmp"

        // A temporary file left over from an earlier attempt is removed before the new task writes
        // to the same path.
        if (StoragePathUtils.fileExists(tempZipPath)) StoragePathUtils.deleteDirectory(tempZipPath)
        val downloadTask = CommonApplication.Companion.getInstance().downloadManager.createTask(
            url,
            tempZipPath,
            null
        )
        downloadTask.start()

        val id = downloadTask.getId()

        // Completion is signalled here, before the progress activity opens and before any data
        // arrives, so subscribers cannot treat it as a finished download.
        singleSubscriber.onComplete()

        FileDownloadProgressActivity.start(context, id, tempZipPath, zipPath, commandType, null, false)
    }

    fun download(
        context: Context,
        url: String,
        commandType: Int
    ): Completable {
        return Completable.create(
            CompletableOnSubscribe { emitter ->
                downloadZip(url, context, commandType, emitter)
            }
        )
    }
}
