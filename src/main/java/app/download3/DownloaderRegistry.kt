/*
 * Keeps downloaders by integer id in insertion order, with every read and write serialized on one
 * lock; getAll returns a copied list, not the live map.
 */
package app.download3

internal class DownloaderRegistry(private val namespace: String) {
    private val lock = Any()
    private val map = linkedMapOf<Int, FileDownloader>()

    fun register(id: Int, downloader: FileDownloader) = synchronized(lock) {
        map[id] = downloader
    }

    fun clear() = synchronized(lock) {
        map.clear()
    }

    fun contains(id: Int) = synchronized(lock) {
        map.containsKey(id)
    }

    fun getAll() = synchronized(lock) {
        map.values.toList()
    }

    /**
     * Cancels with isUserRequest true and then drops the entry; an unregistered id does nothing.
     */
    fun cancel(id: Int) {
        synchronized(lock) {
            map[id]?.let {
                it.cancel(true)
                map.remove(id)
            }
        }
    }

    fun unregister(id: Int) {
        synchronized(lock) {
            map.remove(id)
        }
    }
}
