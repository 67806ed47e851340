/*
 * Combines several download tasks into one, forwarding start, pause, cancel, release and headers
 * to every child and merging their callbacks into a single listener. Each child reports through an
 * inner listener that calls onTaskProgress, onTaskSuccess or onTaskError, which keep per-id maps
 * of progress, bytes and completion. The merged progress is the sum of child percentages over the
 * number of distinct ids, and completion fires once every id in taskIds is marked finished. Any
 * child error cancels all children and is reported under the composite id.
 */
package com.fendevan.common.component.download

import app.core.MediaApplication
import java.util.concurrent.ConcurrentHashMap
import logging.Logger

abstract class CompositeDownloadTask : DownloadTask {

    /**
     * Last merged percentage, recomputed on each child progress event.
     */
    private var progress = 0
    /**
     * Set by start and cleared by cancel; addTask reads it to start a child added while running at
     * once.
     */
    private var started = false
    private var listener: DownloadTask.DownloadListener? = null
    private val tasks = ArrayList<DownloadTask>()
    /**
     * Keyed by child id; start and cancel clear it, so after a restart completion waits for every
     * child again.
     */
    private val finishedTasks = ConcurrentHashMap<String, Boolean>()
    private val taskProgress = ConcurrentHashMap<String, Int>()
    /**
     * Distinct child ids; its size is the divisor for merged progress, and it is the set checked
     * for completion.
     */
    private val taskIds = HashSet<String>()
    private val taskBytes = ConcurrentHashMap<String, Long>()

    override val isRunning: Boolean get() {
        tasks.forEach {
            if (it.isRunning) {
                return true
            }
        }
        return false
    }

    override fun addHeader(key: String, value: String) {
        tasks.forEach {
            it.addHeader(key, value)
        }
    }

    /**
     * Also replaces the inner listener on every current child; children added later get theirs
     * from addTask instead.
     */
    override fun setDownloadListener(listener: DownloadTask.DownloadListener) {
        this.listener = listener
        tasks.forEach {
            it.setDownloadListener(object : DownloadTask.DownloadListener {
                override fun onError(id: String, e: Throwable) {
                    Logger.appLogger.log("onError $id ==>>e:$e")
                    onTaskError(id, e)
                }

                override fun onProgress(id: String, i: Int, totalSize: Long) {
                    Logger.appLogger.log("onProgress $id ==>>progress: $i")
                    onTaskProgress(id, i, totalSize)
                }

                override fun onCompleted(id: String, filePath: String?) {
                    Logger.appLogger.log("onCompleted $id  ==>>filePath:$filePath")
                    onTaskSuccess(id)
                }
            })
        }
    }

    override fun cancel() {
        finishedTasks.clear()
        taskProgress.clear()
        tasks.forEach { it.cancel() }
        started = false
    }

    fun addTask(task: DownloadTask) {
        // A duplicate id returns false, so the task still gets the inner listener but is neither
        // kept nor started.
        val add = taskIds.add(task.id)
        task.setDownloadListener(object : DownloadTask.DownloadListener {
            override fun onError(id: String, e: Throwable) {
                Logger.appLogger.log("onError $id ==>>e:$e")
                onTaskError(id, e)
            }

            override fun onProgress(id: String, i: Int, totalSize: Long) {
                Logger.appLogger.log("onProgress $id ==>>progress: $i")
                onTaskProgress(id, i, totalSize)
            }

            override fun onCompleted(id: String, filePath: String?) {
                Logger.appLogger.log("onCompleted $id  ==>>filePath:$filePath")
                onTaskSuccess(id)
            }
        })

        Logger.appLogger.log("addDownloadTask $add ${task.id} $isRunning")
        if (add) {
            tasks.add(task)
            if (started) {
                task.start()
            }
        }
    }

    open fun onAllTasksSuccess() {
        Logger.appLogger.log("downloadSuccess")
        listener?.onCompleted(this.id, null)
    }

    protected open fun onTaskError(id: String?, e: Throwable) {
        // Cancelling first stops the other children and clears their progress before the error
        // reaches the outer listener.
        cancel()
        listener?.onError(this.id, e)
    }

    protected fun onTaskProgress(id: String, progress: Int, bytes: Long) {
        taskProgress[id] = progress
        taskBytes[id] = bytes
        // Example: two children at 50 and 100 give a sum of 150 over a max of 200, so progress is
        // 75.
        val max = taskIds.size * 100
        val sum = taskProgress.entries.sumOf {
            it.value
        }
        this.progress = (sum / max.toDouble() * 100).toInt()
        // Negative byte counts add zero, and finished children have 0 stored, so only unfinished
        // ones contribute.
        val sumSize = taskBytes.entries.sumOf {
            if (it.value > 0) {
                it.value
            } else 0L
        }
        val application = MediaApplication.getApplication()
        Logger.appLogger.log(
            "handleTaskProgress==>>all: ${this.progress}  ${
                SpeedFormatter.formatSpeed(
                    application,
                    sumSize
                )
            }"
        )
        listener?.onProgress(this.id, this.progress, sumSize)
    }

    override val id: String get() {
        // Derived from the id set, so the composite id changes whenever a new distinct child is
        // added.
        return "${taskIds.hashCode()}"
    }

    protected fun onTaskSuccess(id: String) {
        Logger.appLogger.log("handleTaskSuccess ${taskIds.size} ")
        taskProgress[id] = 100
        taskBytes[id] = 0
        finishedTasks[id] = true
        val iterator = taskIds.iterator()
        var downloadSuccess = true
        while (iterator.hasNext()) {
            val key = iterator.next()
            // An id with no entry counts as unfinished, so one success among several ids does not
            // complete the whole.
            if (finishedTasks[key] != true) {
                downloadSuccess = false
                break
            }
        }
        if (downloadSuccess) {
            onAllTasksSuccess()
        }
    }

    override fun pause() {
        tasks.forEach {
            it.pause()
        }
    }

    override fun release() {
        Logger.appLogger.log("release")
        tasks.forEach {
            it.release()
        }
        listener = null
    }

    override fun start() {
        Logger.appLogger.log("start")
        finishedTasks.clear()
        taskProgress.clear()
        started = true
        tasks.forEach {
            it.start()
        }
    }

}
