package app.download2

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.f
import com.tonyodev.fetch2core.Reason
import java.lang.ref.WeakReference
import app.task.DownloadTask

/**
 * Cache of [DownloadTask] instances keyed by id.
 * Thread-safe via [synchronized], backed by a [LinkedHashMap] of [WeakReference]s.
 */
class DownloadCache(
    private val namespace: String,
    private val downloadProvider: DownloadInfoProvider,
) {
    private val lock = Any()
    /**
     * Weak values let unused tasks be collected; their entries linger until removeCleared runs.
     */
    private val holders = LinkedHashMap<Int, WeakReference<DownloadTask>>()

    /** Remove entries whose [DownloadTask] has been garbage-collected. */
    fun removeCleared() {
        synchronized(lock) {
            val iter = holders.iterator()
            while (iter.hasNext()) {
                if (iter.next().value.get() == null) {
                    iter.remove()
                }
            }
        }
    }

    /** Clear all cached References. */
    fun clear() {
        synchronized(lock) {
            // Tasks still held by callers survive but stop receiving updates; the next lookup
            // builds a new instance.
            holders.clear()
        }
    }

    /**
     * Get the cached [DownloadTask] for [id], or create, fill and cache a new one.
     * The cache only holds it weakly.
     */
    fun getOrCreate(id: Int, reason: Reason): DownloadTask {
        return synchronized(lock) {
            // Null if never cached or already collected; either case builds a replacement.
            val existing = holders[id]?.get()
            if (existing != null) {
                return@synchronized existing
            }

            DownloadTask(id, namespace).apply {
                // Filled under the lock before caching, so no caller sees an unfilled task.
                update(downloadProvider.getDownloads(id), null, reason)
                holders[id] = WeakReference(this)
            }
        }
    }

    /**
     * Get or create the [DownloadTask] for [id] and update it with [download].
     */
    fun updateWithDownload(id: Int, download: Download, reason: Reason): f {
        return synchronized(lock) {
            // Re-enters the same lock, which JVM monitors allow. A newly made task is updated
            // twice: from getDownloads, then with download.
            val task = getOrCreate(id, reason)
            task.update(
                download = downloadProvider.getDownloadsWith(id, download),
                rawDownload = download,
                fromReason = reason
            )
            task
        }
    }

    /**
     * Update an existing [DownloadTask] in place with [download].
     * Only applied if the task is still referenced by the cache.
     */
    fun updateExisting(id: Int, download: Download, reason: Reason) {
        synchronized(lock) {
            // Never recreates a task; updates for absent or collected ids are dropped.
            holders[id]?.get()?.let { holder ->
                holder.update(
                    download = downloadProvider.getDownloadsWith(id, download),
                    rawDownload = download,
                    fromReason = reason
                )
            }
        }
    }
}
