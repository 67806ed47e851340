/*
 * Defines a closeable store of DownloadInfo records, generic over a subtype, with lookups,
 * priority-sorted retrieval, counting and writes, plus Observer2 listeners that receive records
 * through onUpdate.
 */
package app.download2

import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.p
import java.io.Closeable

interface DownloadStore<T : DownloadInfo> : Closeable {
    /**
     * Listener type: getDelegate returns one, and addObserver registers more.
     */
    interface Observer2<T : DownloadInfo> {
        fun onUpdate(downloadInfo: T)
    }

    fun addObserver(observer: Observer2<T>)
    fun getLogger(): p
    fun getDelegate(): Observer2<T>
    fun get(): MutableList<T>
    fun findByGroup(group: Int): List<T>
    fun findByFile(file: String): T?
    fun getFirst(): T?
    fun getSortedDownloads(prioritySort: PrioritySort): List<T>
    fun findByIds(ids: List<Int>): List<T>

    fun update(downloadInfo: T)
    fun updateAll(downloadInfoList: List<T>)

    fun clear()
    fun insertReturningAdded(downloadInfo: T): Pair<T, Boolean>
    fun countDownloads(includeAddedDownloads: Boolean): Long

    fun remove(downloadInfo: T)
    fun delete(downloadInfo: T)
    fun deleteAll(downloadInfoList: List<T>)
}
