/*
 * Runs a list of download groups one at a time in list order and reports a single weighted
 * progress and completion under its own random id. start disables every group and queues them all;
 * a runnable posted every 500 ms starts the head group once enableTrunk or withTrunk has enabled
 * it, otherwise it re-posts itself. A group's completion moves onto the main dispatcher, drops it
 * from the queue and schedules the next until all are finished, while any group error cancels
 * everything. Call addBatchTasks, then addDownloadTask, then addHeader, then start.
 */
package com.fendevan.common.component.download

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * 批量的下载任务，每个任务都有进度和状态。一次执行一个。
 */
abstract class EnqueueBatchDownloadTask : DownloadTask {

    /**
     * Main.immediate with a SupervisorJob: completion handling runs on the main thread, and one
     * failing coroutine does not cancel the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    internal var listener: DownloadTask.DownloadListener? = null// 汇总的最终进度
    internal val trunkFinished = ConcurrentHashMap<Int, Boolean>()// 对应的 type, downLoadtrunk 是否下载完毕
    internal val trunkProgress = ConcurrentHashMap<Int, Int>() // 对应的 type 对应的 progress
    private val taskIdProgress = ConcurrentHashMap<String, Int>() // 下载任务的id

    private var running: Boolean = false
    internal val trunks = mutableListOf<BaseTrunkTask>()// 下载任务
    /**
     * Queue of groups not yet finished; its head is the only one the scheduler tries to start.
     */
    internal val runningTrunks = mutableListOf<BaseTrunkTask>() //正在下载的任务
    private var totalProgress = 0

    /**
     * Guards scheduling, enabling and completion dispatch against each other.
     */
    private val lock: Any = Any()  // 锁

    private val handler = HandlerWrapper("TrunkEnqueueDownloadTask")


    /**
     * Reaches only download tasks already added to BatchDownloadTask groups; other group types are
     * skipped.
     */
    override fun addHeader(key: String, value: String) {
        trunks.forEach {
            if (it is BatchDownloadTask)
                it.propagateHeader(key, value)
        }
    }

    override val isRunning: Boolean
        get() = false

    override fun setDownloadListener(listener: DownloadTask.DownloadListener) {
        this.listener = listener
    }

    /**
     * A random UUID is produced once per instance, so the id passed to the listener stays the same
     * between calls.
     */
    override val id: String = UUID.randomUUID().toString()

    override fun release() {
        Logger.d("release")
        trunks.forEach {
            it.release()
        }
        listener = null

        handler.quit()
    }


    override fun start() {
        Logger.d("start")
        running = true
        trunkFinished.clear()
        trunkProgress.clear()
        // Every group starts disabled, so nothing downloads until the caller enables the head
        // group.
        trunks.forEach {
            it.isEnabled = false
        }
        handler.reopen()
        runningTrunks.clear()
        runningTrunks.addAll(trunks)// 全部都在执行
        scheduleNext()
    }


    // 资源分配
    internal fun scheduleNext() {
        // The 500 ms delay is the polling interval while the head group stays disabled.
        handler.postDelayed2(scheduleRunnable, 500)
    }


    private val scheduleRunnable = Runnable {
        scheduleDownloadTasks() // 执行 任务的安排
    }

    override fun cancel() {
        trunks.forEach {// 依次取消
            it.cancel()
        }
        // Removing the pending runnable stops polling, so a cancelled or paused queue does not
        // start a group later.
        handler.removeCallbacks2(scheduleRunnable)
        running = false
    }

    override fun pause() {
        trunks.forEach {
            it.pause()
        }
        handler.removeCallbacks2(scheduleRunnable)
    }

    fun addBatchTasks(tasks: List<BaseTrunkTask>) {
        // Replaces any earlier groups; each one gets a callback bound to this queue.
        trunks.clear()
        trunks.addAll(tasks)
        tasks.forEach {
            it.callback = object : ProgressCallback {
                override fun onError(type: Int, e: Throwable) {// 下载出错的时候
                    onBatchError(id, e)
                }

                override fun onProgress(type: Int, progress: Int) {
                    updateProgress(type, progress)
                }

                override fun onCompleted(type: Int) {
                    synchronized(lock) {
                        // Launched on the scope so the suspend handleBatchTaskSuccess runs on the
                        // main thread.
                        scope.launch {
                            this@EnqueueBatchDownloadTask.handleBatchTaskSuccess(type)
                        }
                    }
                }
            }
        }

    }

    protected open fun onBatchError(taskId: String, e: Throwable) {
        // One group failing cancels all groups and reports the error under this queue's id, not
        // the group's type.
        cancel()
        listener?.onError(id, e)
    }

    private fun updateProgress(type: Int, progress: Int) {
        trunkProgress[type] = progress // 汇总 trunkProgress
        var allProgress = 0f
        trunks.forEach {// 遍历 trunks 批量的进度
            val p = trunkProgress[it.type] ?: 0
            // Each group's percent is scaled by its weight. Example: weights 30 and 70 at 100 and
            // 50 percent give 30 + 35 = 65.
            allProgress += p / 100f * it.progress
        }
        // Dividing and multiplying by 100 cancel out, so the total is the weighted sum truncated
        // to an int.
        totalProgress = (allProgress / 100f * 100).toInt()

        Logger.d("handleTaskProgress==>>all: " + totalProgress)

        listener?.onProgress(id, totalProgress, 0) // 更新总进度(downloadBatchTask)

    }

    fun addDownloadTask(
        task: DownloadTask,
        type: Int,
        listener: DownloadTask.DownloadListener? = null
    ) {
        // Unknown types are ignored, as are groups that are not BatchDownloadTask.
        val trunkTask = trunks.find { it.type == type } ?: return // 找到对应的 downloadBatchTask
        if (trunkTask is BatchDownloadTask)
            trunkTask.addDownloadTask(task, listener)
    }

    fun enableTrunk(type: Int) {
        synchronized(lock) {
            val trunk = trunks.find { it.type == type} ?: return
            trunk.isEnabled = true
        }
    }

    /**
     * 对指定 type 的 trunk 执行 callback，并启用该 trunk
     */
    fun <T : BaseTrunkTask> withTrunk(type: Int, callback: (T) -> Unit) {
        val trunk = trunks.find { it.type == type } ?: return
        @Suppress("UNCHECKED_CAST")
        callback(trunk as T) // 回调 trunk
        // Enabled after the callback, so setup done inside it, such as adding tasks, comes before
        // the scheduler can start this group.
        trunk.isEnabled = true // trunk 是处于活动状态的
    }

    open suspend fun handleBatchTaskSuccess(type: Int) {
        Logger.d("handleTrunkSuccess $type")
        runningTrunks.removeAll { it.type == type } // 去除正在下载的
        trunkProgress[type] = 100 //完成进度
        trunkFinished[type] = true // 完成
        // Success is reported only once every group's type is marked finished; otherwise the next
        // head is scheduled.
        val allFinished = trunks.all { trunkFinished[it.type] == true }// 全部下载完成
        if (!allFinished) {
            scheduleNext()
            return
        }
        onDownloadSuccess()
        listener?.onCompleted(id, null)
    }

    protected open suspend fun onDownloadSuccess() {
        Logger.d("downloadSuccess ${Thread.currentThread()}")
    }

    private fun scheduleDownloadTasks() = synchronized(lock) {
        // Only the head of the queue is considered, which keeps groups running one at a time in
        // list order.
        val downlodTrunk = runningTrunks.firstOrNull()
        // An empty queue ends polling, with only a log entry.
        if (downlodTrunk == null) {
            Logger.error("scheduleDownloadTasks downloadTrunk is null")
            return@synchronized
        }

        Logger.d("scheduleDownloadTasks ${downlodTrunk.type} ${downlodTrunk.isEnabled}")

        if (downlodTrunk.isEnabled) {
            downlodTrunk.start()
        } else {
            scheduleNext()// 资源安排
        }
    }

    companion object
}
