/*
 * Presents a set of download tasks as one DownloadTask whose listener sees a single id, an
 * averaged progress, a summed speed and one completion. Each child gets an internal listener that
 * routes its events into onTaskProgress, onTaskSuccess or onTaskError. Those methods fold the
 * events into per-id maps and then call the outer listener. The group id is derived from the set
 * of child ids, and success fires only once every id in taskIds has completed. An error from any
 * child cancels the whole group. Subclasses may override notifySuccess and onTaskError.
 */
package com.fendevan.common.component.download

import app.core.MediaApplication
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

abstract class DownloadGroupTask : DownloadTask {

    private var listener: DownloadTask.DownloadListener2? = null

    private val tasks = ArrayList<DownloadTask>()
    private val successMap = ConcurrentHashMap<String, Boolean>()
    private val progressMap = ConcurrentHashMap<String, Int>()
    private val speedMap = ConcurrentHashMap<String, Long>()
    private val taskIds = HashSet<String>()
    private var totalProgress = 0

    private var running = false

    /**
     * A set's hashCode sums its element hashes, so the id does not depend on add order but changes
     * whenever a new task is added.
     */
    override val id: String
        get() = taskIds.hashCode().toString()

    /**
     * Reinstalls the internal listener on every current child so their events keep flowing through
     * the group; children added later get it from addTask.
     */
    override fun setDownloadListener(downloadListener: DownloadTask.DownloadListener2?) {
        this.listener = downloadListener
        tasks.forEach {
            it.setDownloadListener(object : DownloadTask.DownloadListener2 {

                override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                    Logger.Companion.log("onProgress $id ==>>progress: $progress")
                    this@DownloadGroupTask.onTaskProgress(id, progress, downloadedBytesPerSecond)
                }

                override fun onCompleted(id: String, filePath: String?) {
                    Logger.Companion.log("onCompleted $id  ==>>filePath:$filePath")
                    this@DownloadGroupTask.onTaskSuccess(id)
                }

                override fun onError(id: String, e: Throwable) {
                    Logger.Companion.log("onError $id ==>>e:$e")
                    this@DownloadGroupTask.onTaskError(id, e)
                }
            })
        }
    }

    override fun addHeader(key: String, value: String) {
        tasks.forEach {
            it.addHeader(key, value)
        }
    }

    /**
     * True when any child reports running; the group's own running flag is not consulted.
     */
    override fun isAnyRunning(): Boolean {
        tasks.forEach {
            if (it.isAnyRunning()) return true
        }
        return false
    }

    override fun cancel() {
        successMap.clear()
        progressMap.clear()
        tasks.forEach {
            it.cancel()
        }
        running = false
    }


    fun addTask(task: DownloadTask) {
        // A duplicate id still gets the group listener but is not added to tasks or started again.
        val add = taskIds.add(task.id)
        task.setDownloadListener(object : DownloadTask.DownloadListener2 {

            override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                Logger.Companion.log("onProgress $id ==>>progress: $progress")
                this@DownloadGroupTask.onTaskProgress(id, progress, downloadedBytesPerSecond)
            }

            override fun onCompleted(id: String, filePath: String?) {
                Logger.Companion.log("onCompleted $id  ==>>filePath:$filePath")
                this@DownloadGroupTask.onTaskSuccess(id)
            }

            override fun onError(id: String, e: Throwable) {
                Logger.Companion.log("onError $id ==>>e:$e")
                this@DownloadGroupTask.onTaskError(id, e)
            }
        })
        Logger.Companion.log("addDownloadTask $add ${task.id} ${isAnyRunning()}")
        if (add) {
            tasks.add(task)
            // Tasks added while the group is running start right away
            if (running) {
                task.start()
            }
        }
    }

    open fun notifySuccess() {
        Logger.Companion.log("downloadSuccess")
        // Completion carries no file path because each child has its own.
        listener?.onCompleted(id, null)
    }

    protected open fun onTaskError(id: String?, e: Throwable) {
        // cancel runs before the error is reported, so the outer listener sees a group that has
        // already stopped its children.
        cancel()
        listener?.onError(this.id, e)
    }

    protected fun onTaskSuccess(id: String) {
        Logger.Companion.log("handleTaskSuccess ${taskIds.size} ")
        progressMap[id] = 100
        speedMap[id] = 0
        successMap[id] = true
        // Returns early while any added id has not succeeded.
        taskIds.forEach {
            if (successMap[it] != true) {
                return
            }
        }
        notifySuccess()
    }

    protected fun onTaskProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
        progressMap[id] = progress
        speedMap[id] = downloadedBytesPerSecond
        // Example: three tasks at 100, 40 and not yet reported give 140 / 300 * 100 = 46 after
        // truncation.
        val maxProgress = taskIds.size * 100
        var tempProgress = 0
        progressMap.entries.forEach {
            tempProgress += it.value
        }
        totalProgress = (tempProgress / maxProgress.toDouble() * 100).toInt()
        var speed = 0L
        speedMap.entries.forEach {
            if (it.value > 0) {
                speed += it.value
            }
        }
        Logger.Companion.log(
            "handleTaskProgress==>>all: $totalProgress  ${SpeedFormatter.formatSpeed(MediaApplication.getApplication(), speed)}"
        )
        // The outer listener gets the group id, the averaged percent and the sum of positive child
        // speeds.
        listener?.onProgress(this.id, totalProgress, speed)
    }

    override fun pause() {
        // running stays true, so addTask still starts new children while the others are paused.
        tasks.forEach { 
            it.pause()
        }
    }

    override fun release() {
        Logger.Companion.log("release")
        tasks.forEach {
            it.release()
        }
        listener = null
    }

    override fun start() {
        Logger.Companion.log("start")
        successMap.clear()
        progressMap.clear()
        running = true
        // With no children nothing starts and no callback fires.
        tasks.forEach {
            it.start()
        }
    }
}
