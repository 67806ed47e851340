/*
 * Groups single-file downloads under one type and folds their events into one batch callback. Each
 * added task gets a BatchListener that forwards events to an optional per-task listener and then
 * into onTaskProgress or onTaskCompleted here. Batch progress is the mean of the tasks' last
 * reported percentages, and completion fires once every added id has finished. Tasks must be added
 * before start, and headers reach only tasks that were already added.
 */
package com.fendevan.common.component.download

import app.core.MediaApplication
import java.util.concurrent.ConcurrentHashMap
import logging.Logger

class BatchDownloadTask(override val type: Int, override val progress: Int) : BaseTrunkTask() {
    private var progressPercent = 0
    private var started = false
    /**
     * Ids seen by addDownloadTask; they set the denominator for progress and form the set that
     * must all finish.
     */
    private val taskIds = hashSetOf<String>()
    private val tasks = ArrayList<DownloadTask>()

    /**
     * Per-id state written by listener callbacks; start and cancel reset the finished and progress
     * maps but not the byte counts.
     */
    private val finishedById = ConcurrentHashMap<String, Boolean>()
    private val progressById = ConcurrentHashMap<String, Int>()
    private val bytesById = ConcurrentHashMap<String, Long>()


    override fun release() {
        callback = null
    }

    override fun start() {
        Logger.d("start")
        finishedById.clear()
        progressById.clear()
        started = true

        // With no tasks the batch reports 100 and completes immediately, so an enclosing queue can
        // move on.
        if (tasks.isEmpty()) {
            callback?.onProgress(type, 100)
            callback?.onCompleted(type)
        } else {
            tasks.forEach { task ->
                task.start()
            }
        }
    }

    /**
     * 暂停
     */
    override fun pause() {
        tasks.forEach {
            it.pause()
        }
    }

    override fun cancel() {
        finishedById.clear()
        progressById.clear()
        tasks.forEach {
            it.cancel()
        }
        started = false
    }


    /**
     * 单个文件的下载进度
     */
    fun onTaskProgress(id: String, progress: Int, bytes: Long) {
        progressById[id] = progress
        bytesById[id] = bytes

        // 进度的计算
        val total = taskIds.size * 100
        var done = 0
        progressById.forEach { (_, value) ->
            done += value
        }

        progressPercent = ((done.toDouble() / total) * 100).toInt()

        // 有关网速的数据：
        var speed = 0L// 下载的总速度
        // Sums each task's latest positive byte value; the sum is used only for the log line as a
        // speed.
        bytesById.forEach { (_, value) ->
            if (value > 0) speed += value
        }

        Logger.d("handleTaskProgress==>>all: " + this.progressPercent + "  " + SpeedFormatter.formatSpeed(MediaApplication.getApplication(),speed))
        callback?.onProgress(type, progressPercent)
    }

    fun onTaskCompleted(id: String) {
        progressById[id] = 100
        // Zeroing bytes drops the finished task from the speed sum.
        bytesById[id] = 0L
        finishedById[id] = true
        // Checked against taskIds, so the batch completes only when every added id has reported
        // completion since the last start or cancel.
        val isFinished = taskIds.all {// 所有的文件下载完成则所有的文件下载完成
            finishedById[it] == true
        }
        if (isFinished) {// 完成则更新
            callback?.onCompleted(type)
        }
    }

    /**
     * Applies only to tasks already added; tasks added later do not get the header.
     */
    public fun propagateHeader(key: String, value: String) {
        tasks.forEach {
            it.addHeader(key, value)
        }
    }

    /**
     * 单个文件下载 task
     */
    fun addDownloadTask(task: DownloadTask, listener: DownloadTask.DownloadListener?) {
        // A duplicate id is not added to the list again, yet that task's listener is still
        // replaced with a new BatchListener.
        val add = taskIds.add(task.id)
        task.setDownloadListener(BatchListener(listener, this))
        Logger.d("addDownloadTask $add ${task.id}")
        if (add) {
            tasks.add(task) // 每个单个文件的 task
        }
    }

    override fun toString(): String {
        return "DownloadBatchTask(type=$type, progress=$progress)"
    }


    /**
     * Forwards each event to the per-task listener first and then into the batch; errors go
     * straight to the batch callback with the batch type.
     */
    class BatchListener(
        val listener: DownloadTask.DownloadListener?,
        val batch: BatchDownloadTask
    ) :
        DownloadTask.DownloadListener {
        override fun onError(id: String, e: Throwable) {
            Logger.d("onError $id" + " ==>>e:" +e )
            listener?.onError(id, e)
            batch.callback?.onError(batch.type, e)
        }

        override fun onProgress(id: String, progress: Int, bytes: Long) {
            Logger.d("onProgress $id" + " ==>>progress: " +progress )
            listener?.onProgress(id, progress, bytes)
            batch.onTaskProgress(id, progress, bytes)
        }

        override fun onCompleted(id: String, filePath: String?) {
            Logger.d("onCompleted $id" + "  ==>>filePath:"+ filePath)
            listener?.onCompleted(id, filePath)
            batch.onTaskCompleted(id)
        }

    }



    /**
     * Equality and hash use only type and weight, so two batches with the same pair are equal
     * whatever tasks they hold.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchDownloadTask) return false

        if (type != other.type) return false
        return progress == other.progress
    }


}
