/*
 * Groups several download tasks under one integer type and reports their combined progress and
 * completion to the callback held by DownloadTrunk. Tasks join through addTask, which wraps each
 * task's listener in BatchTaskListener. That listener passes every event to the caller's own
 * listener first, then into updateProgress, onTaskCompleted or the batch error callback. Per-task
 * progress, speed and completion live in maps keyed by task id, and taskIds sets how many tasks
 * count toward the total. Tasks download only after start, and a task added while running is true
 * starts at once.
 */
package com.fendevan.common.component.download

import app.core.MediaApplication
import com.fendevan.common.component.download.DownloadTask.DownloadListener
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

class DownloadBatchTask(
    private var type: Int,
    private var progress: Int,
) : DownloadTrunk() {
    /**
     * Ids already added; a task whose id is present is not added again, so each id counts once
     * toward the total.
     */
    private val taskIds = HashSet<String>()
    private val tasks = ArrayList<DownloadTask>()
    private val completedMap = ConcurrentHashMap<String, Boolean>()
    private val progressMap = ConcurrentHashMap<String, Int>()
    private val speedMap = ConcurrentHashMap<String, Long>()
    private var totalProgress = 0
    private var running = false

    override fun getType(): Int {
        return type
    }

    override fun getWeight(): Int {
        return progress
    }

    /**
     * Clearing running means tasks added afterwards wait for the next start instead of starting at
     * once.
     */
    override fun cancel() {
        completedMap.clear()
        progressMap.clear()
        tasks.forEach {
            it.cancel()
        }
        running = false
    }

    /**
     * Progress and completion state are kept here, unlike in cancel.
     */
    override fun pause() {
        tasks.forEach {
            it.pause()
        }
        running = false
    }

    /**
     * Equality and hashCode use only type and progress (the weight), so two batches with the same
     * pair are equal whatever tasks they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadBatchTask) return false

        if (type != other.type) return false
        if (progress != other.progress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    /**
     * The batch listener is set on the task even when its id was already present; only new ids go
     * into tasks.
     */
    fun addTask(task: DownloadTask, downloadListener: DownloadListener?) {
        val add = taskIds.add(task.id)
        task.setDownloadListener(BatchTaskListener(downloadListener, this))
        Logger.Companion.log("addDownloadTask $add ${task.id}")
        if (add) {
            tasks.add(task)
            if (running) {
                task.start()
            }
        }
    }

    fun onTaskCompleted(id: String) {
        // A finished task counts as 100 percent with no speed in the totals.
        progressMap[id] = 100
        speedMap[id] = 0
        completedMap[id] = true
        // The batch completes only once every added task has completed
        taskIds.forEach {
            if (completedMap[it] != true) {
                return
            }
        }
        getCallback()?.onCompleted(type)
    }

    fun updateProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
        progressMap[id] = progress
        speedMap[id] = downloadedBytesPerSecond
        // Example: two tasks at 50 and 100 give 150 / 200 * 100 = 75. Only ids that have reported
        // sit in progressMap, so silent tasks count as zero.
        val maxProgress = taskIds.size * 100
        var tempProgress = 0
        progressMap.entries.forEach {
            tempProgress += it.value
        }
        totalProgress = (tempProgress / maxProgress.toDouble() * 100).toInt()
        var speed = 0L
        speedMap.entries.forEach {
            // Negative speeds are left out of the summed rate, which is only logged here.
            if (it.value > 0) {
                speed += it.value
            }
        }
        Logger.Companion.log(
            "handleTaskProgress==>>all: $totalProgress  ${
                SpeedFormatter.formatSpeed(
                    MediaApplication.getApplication(),
                    speed
                )
            }"
        )
        getCallback()?.onProgress(type, totalProgress)
    }

    fun addHeaderToAll(key: String, value: String) {
        tasks.forEach {
            it.addHeader(key, value)
        }
    }

    override fun start() {
        Logger.Companion.log("start")
        // A restart begins from empty completion and progress; speedMap keeps its old values until
        // tasks report again.
        completedMap.clear()
        progressMap.clear()
        running = true
        // An empty batch reports 100 and completes straight away, since no task would ever call
        // back.
        if (tasks.isEmpty()) {
            getCallback()?.onProgress(getType(), 100)
            getCallback()?.onCompleted(getType())
        } else {
            tasks.forEach {
                it.start()
            }
        }
    }

    override fun release() {
        // Only the batch callback is dropped; tasks are neither cancelled nor released and still
        // call into this batch.
        setCallback(null)
    }

    class BatchTaskListener(
        private val downloadListener: DownloadListener?,
        private val batch: DownloadBatchTask
    ) : DownloadListener {
        override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
            Logger.Companion.log("onProgress $id ==>>progress: $progress")
            this.downloadListener?.onProgress(id, progress, downloadedBytesPerSecond)
            this.batch.updateProgress(id, progress, downloadedBytesPerSecond)
        }

        override fun onCompleted(id: String, filePath: String?) {
            Logger.Companion.log("onCompleted $id  ==>>filePath:$filePath")
            this.downloadListener?.onCompleted(id, filePath)
            this.batch.onTaskCompleted(id)
        }

        /**
         * One failing task reports the whole batch type as failed, but the other tasks are not
         * cancelled.
         */
        override fun onError(id: String, e: Throwable) {
            Logger.Companion.log("onError $id ==>>e:$e")
            this.downloadListener?.onError(id, e)
            this.batch.getCallback()?.onError(batch.getType(), e)
        }
    }

    override fun toString(): String {
        return "DownloadBatchTask(type=$type, progress=$progress)"
    }
}
