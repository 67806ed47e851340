package app.download3

import com.tonyodev.fetch2.Download
import java.io.Closeable

/**
 * A closeable store for downloads.
 */
interface DownloadDatabase : Closeable {

    /**
     * Saves the download to the database.
     * @param download: The download to be saved
     * @return true if saving was successful.
     */
    fun saveDownload(download: Download): Boolean

    /**
     * Removes the download from the database.
     * @param downloadId: The id of the download to be removed from the database.
     * @return true if the removal was successful.
     */
    fun remove(downloadId: Int): Boolean

    /**
     * @return A boolean value indicating whether the database has been closed.
     */
    fun isClosed(): Boolean

    /**
     * Flushes the database.
     */
    fun flush()

    /**
     * @return True if the download exists in the database, otherwise false.
     */
    fun exists(downloadId: Int): Boolean
}
