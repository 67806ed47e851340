/*
 * Runs AI photo and video generation jobs, keeps their history rows up to date through the DAO,
 * and reports outcomes to registered callbacks. executeTaskForConfig gives the history a new UUID
 * job id and starts a fake progress simulator keyed by the history time. It then launches a
 * coroutine that runs the task flow: success notifies callbacks, failure marks the history failed,
 * and cleanupJob always removes the bookkeeping. runningJobs and jobHistoryTimes are keyed by job
 * id, while fakeProgressSimulators and progressState are keyed by history time. Once background
 * generation is enabled, resumeUnfinishedTasks resumes polling or restarts histories that are
 * still generating; switching it off cancels all of them.
 */
package com.fendevan.ai.component.generate

import android.content.Context
import com.fendevan.ai.component.dao.AIHistoryDao
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.isGeneratingWithTask
import com.fendevan.ai.component.dao.data.markFailed
import com.fendevan.ai.component.dao.data.resetResult
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIGenerateResult
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.core.util.Optional
import com.fendevan.core.util.toOptional
import app.ai.di.AIModelDatabaseProvider
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import logging.Logger
import app.util.ObserverSet

class AIGenerateManager(
    private val context: Context,
    private val aiHistoryDao: AIHistoryDao,
    private val photoGenerateTask: PhotoGenerateTask,
    private val videoGenerateTask: VideoGenerateTask,
    private val aiBaseGenerateRequestFlowUseCase: AIBaseGenerateRequestFlowUseCase
) {
    /**
     * Outcome passed to callbacks. Success wraps any payload: the completed AIHistory from
     * executeTask, or the last flow value from startGenerator. Failed wraps the throwable.
     * Equality compares only the wrapped value.
     */
    sealed class GenerateResult {
        class Success(private val result: Any) : GenerateResult() {
            fun getResult(): Any = result
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false
                return result == other.result
            }

            override fun hashCode(): Int = result.hashCode()
            override fun toString(): String = "Success(result=$result)"
        }

        class Failed(private val throwable: Throwable) : GenerateResult() {
            fun getThrowable(): Throwable = throwable
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Failed) return false
                return throwable == other.throwable
            }

            override fun hashCode(): Int = throwable.hashCode()
            override fun toString(): String = "Failed(throwable=$throwable)"
        }
    }

    /**
     * Entry published through progressFlow. updateProgress creates it with taskId
     * "task_<historyTimeUs>" and GENERATING status, and later updates change only progress.
     */
    data class BackgroundTaskProgress(
        val taskId: String,
        val progress: Int,
        val status: BackgroundTaskStatus,
        val historyTimeUs: Long
    )

    enum class BackgroundTaskStatus {
        GENERATING,
        COMPLETED,
        FAILED
    }

    interface GenerationCallback {
        fun onSuccess(jobId: String, result: Optional<GenerateResult.Success>)
        fun onFailed(jobId: String, result: Optional<GenerateResult.Failed>)
    }

    /**
     * SupervisorJob keeps one failing job from cancelling its siblings. The default dispatcher is
     * Main.immediate, but most launches here move to Dispatchers.IO; startGenerator does not.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The helper is fetched from the DI component on first use, which happens only when a share
     * key count has to be reduced.
     */
    private val vendorKeyHelperLazy = lazy { createVendorKeyHelper() }

    private fun createVendorKeyHelper(): AIVendorKeyHelper {
        return AIModelDatabaseProvider.obtainComponent(context).getAIVendorKeyHelper()
    }

    private val vendorKeyHelper: AIVendorKeyHelper
        get() = vendorKeyHelperLazy.value

    /**
     * Starts false, so resumeUnfinishedTasks does nothing until
     * setBackgroundGenerationEnabled(true) has been called.
     */
    private val backgroundEnabledState = MutableStateFlow(false)
    private val backgroundEnabledFlow: StateFlow<Boolean> = backgroundEnabledState.asStateFlow()

    /**
     * Holds the history times currently inside resumeTask. putIfAbsent is atomic, so two
     * concurrent resumes of the same row cannot both pass the guard.
     */
    private val resumingHistoryTimes = ConcurrentHashMap<Long, Boolean>()
    private val runningJobs = ConcurrentHashMap<String, Job>()

    /**
     * Maps job id to history time so cancelGeneration can find the history row from just a job id.
     */
    private val jobHistoryTimes = ConcurrentHashMap<String, Long>()

    private val callbacks: ObserverSet<GenerationCallback> = ObserverSet()

    /**
     * Keyed by history time, so starting a second simulator for the same history replaces the map
     * entry.
     */
    private val fakeProgressSimulators = ConcurrentHashMap<Long, FakeProgressSimulator>()

    /**
     * A new map is assigned on every change because a StateFlow emits only when its value is
     * replaced by an unequal one.
     */
    private val progressState = MutableStateFlow<Map<String, BackgroundTaskProgress>>(emptyMap())
    val progressFlow: StateFlow<Map<String, BackgroundTaskProgress>> = progressState.asStateFlow()

    val isBackgroundGenerationEnabled: Boolean
        get() = backgroundEnabledState.value

    fun getBackgroundEnabledFlow(): StateFlow<Boolean> = backgroundEnabledFlow

    fun resumeUnfinishedTasks() {
        if (!isBackgroundGenerationEnabled) {
            Logger.d("Background generation disabled, skip resumeUnfinishedTasks()")
            return
        }

        scope.launch(Dispatchers.IO) {
            try {
                val unfinishedHistory = aiHistoryDao.getGeneratingHistory()
                Logger.d("Found ${unfinishedHistory.size} unfinished tasks to resume")

                // Tasks are resumed one after another. Each resumeTask catches its own exceptions,
                // so one bad row does not stop the rest.
                unfinishedHistory.forEach { history ->
                    resumeTask(history)
                }
            } catch (e: Exception) {
                Logger.e(e, "Failed to resume unfinished tasks")
            }
        }
    }

    private suspend fun resumeTask(history: AIHistory) {
        val timeUs = history.timeUs
        // The guard is released in finally when resumeTask returns. resumePollTask returns as soon
        // as its job is started, so the guard covers the setup and not the whole poll.
        if (resumingHistoryTimes.putIfAbsent(timeUs, true) != null) {
            Logger.d("Task $timeUs is already being resumed, skipping")
            return
        }

        try {
            Logger.d("Resuming task: timeUs=${history.timeUs}, canResumePoll=${history.isGeneratingWithTask}")

            // A history whose vendor or app config cannot be rebuilt is marked failed instead of
            // being left in the generating state.
            val aiVendorAppConfig = getAIVendorAppConfigFromHistory(history)
            if (aiVendorAppConfig == null) {
                Logger.warn("Cannot resume task ${history.timeUs}: AIVendorAppConfig not found")
                aiHistoryDao.updateHistory(history.markFailed("AIVendorAppConfig not found"))
                return
            }

            val requestConfig = aiVendorAppConfig.currentAIAppModel?.request
            if (requestConfig == null) {
                Logger.warn("Cannot resume task ${history.timeUs}: requestConfig is null")
                aiHistoryDao.updateHistory(history.markFailed("requestConfig is null"))
                return
            }

            // Histories that already have a server task resume polling it; the others start
            // generation again from scratch.
            if (history.isGeneratingWithTask) {
                resumePollTask(history, aiVendorAppConfig, requestConfig)
            } else {
                restartGenerationTask(history)
            }
        } catch (e: Exception) {
            Logger.e(e, "Failed to resume task ${history.timeUs}")
            aiHistoryDao.updateHistory(history.markFailed(e.message.orEmpty()))
        } finally {
            resumingHistoryTimes.remove(timeUs)
        }
    }

    private suspend fun resumePollTask(
        history: AIHistory,
        aiVendorAppConfig: AIAppConfigArgument,
        requestConfig: com.fendevan.data.bean.ai.AIAppModelRequestInfo
    ) {
        Logger.d("Resuming poll for task: ${history.timeUs}, jobId=${history.jobId}, statusUrl=${history.serverTaskStatusUrl}")

        val jobId = history.jobId
        val aiVendor = aiVendorAppConfig.vendor
        val timeUs = history.timeUs

        // A null flow means polling cannot continue from this history, so the task falls back to a
        // full restart.
        val flow: Flow<AIGenerateResult>? = aiBaseGenerateRequestFlowUseCase.resumePollFromHistory(
            history, aiVendorAppConfig, requestConfig
        )
        if (flow == null) {
            Logger.warn("Cannot resume poll for task ${history.timeUs}: resumePollFromHistory returned null")
            restartGenerationTask(history)
            return
        }

        // Resumed polls always use the photo config and photoGenerateTask, whatever kind of
        // history this is.
        val taskConfig = PhotoGenerateTaskConfig(history)
        // With an empty job id the job is never registered, so cancelGeneration cannot reach it.
        if (jobId.isNotEmpty()) {
            jobHistoryTimes[jobId] = timeUs
        }
        // The progress display continues from 50 rather than 0 because the server task had already
        // been submitted.
        resumeFakeProgress(timeUs, 50)

        // LAZY start makes sure the job is in runningJobs before its body runs. Otherwise a fast
        // job could reach cleanupJob first and leave a stale entry behind.
        val job = scope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            try {
                // Only the first emission is used. An empty flow makes first() throw
                // NoSuchElementException, which goes down the failure path.
                val completedHistory = photoGenerateTask.processPollResult(taskConfig, flow.first())
                completeFakeProgress(timeUs)
                handleTaskSuccess(jobId, completedHistory, aiVendor)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                stopFakeProgress(timeUs)
                handleTaskFailure(jobId, e, history)
            } finally {
                cleanupJob(jobId)
            }
        }
        if (jobId.isNotEmpty()) {
            runningJobs[jobId] = job
            Logger.d("resumePollTask: registered job $jobId for historyTimeUs=$timeUs")
        }
        job.start()
    }

    private suspend fun restartGenerationTask(history: AIHistory) {
        Logger.d("Restarting generation for task: ${history.timeUs}")

        // The reset history is saved before re-executing. executeTask then saves it again with a
        // fresh job id.
        val updatedHistory = history.resetResult()
        aiHistoryDao.updateHistory(updatedHistory)

        val taskConfig = PhotoGenerateTaskConfig(updatedHistory)
        executeTaskForConfig(taskConfig)
    }

    private suspend fun getAIVendorAppConfigFromHistory(history: AIHistory): AIAppConfigArgument? {
        // Returns null when no vendor can be derived from the history; the caller treats that as
        // config not found.
        val aiVendor = PhotoGenerateTaskConfig(history).getAIVendor() ?: return null
        return UseAIVendorAppRouterHelper.generateAIAppConfigArgument(
            aiVendor = aiVendor,
            aiVendorAppId = history.dallaTorId,
            vendorModelId = history.vendorModelId
        )
    }

    /**
     * Returns the new job id, or null when the config has no vendor and nothing was started.
     */
    suspend fun executeTaskForConfig(config: AIGenerateTaskConfig): String? {
        return when (config) {
            is PhotoGenerateTaskConfig -> executeTask(config, photoGenerateTask)
            is VideoGenerateTaskConfig -> executeTask(config, videoGenerateTask)
        }
    }

    private suspend fun <C : AIGenerateTaskConfig> executeTask(
        taskConfig: C,
        task: GenerateHistoryFlow<C>
    ): String? {
        // When no vendor is found, nothing is persisted, no progress is shown and no job is
        // launched.
        val aiVendor = taskConfig.getAIVendor() ?: return null

        val jobId = UUID.randomUUID().toString()
        val timeUs = taskConfig.history.timeUs

        // Persist the new job id on the history before the job starts
        val history = taskConfig.history.copy(jobId = jobId)
        aiHistoryDao.updateHistory(history)

        // Registered before the job starts, so cancelGeneration can resolve the history as soon as
        // the id is returned.
        jobHistoryTimes[jobId] = timeUs
        startFakeProgress(timeUs)

        val job = scope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            try {
                // last() waits for the whole flow and uses its final history. An empty flow
                // throws, which goes down the failure path.
                val completedHistory = task.execute(taskConfig).last()
                completeFakeProgress(timeUs)
                handleTaskSuccess(jobId, completedHistory, aiVendor)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                stopFakeProgress(timeUs)
                // The history used here is the copy carrying the new job id, so the failed row
                // keeps that id.
                handleTaskFailure(jobId, e, history)
            } finally {
                cleanupJob(jobId)
            }
        }
        runningJobs[jobId] = job
        Logger.d("executeTask: registered job $jobId for historyTimeUs=$timeUs")
        job.start()

        return jobId
    }

    /**
     * Each progress tick from the simulator goes through updateProgress under the same history
     * time.
     */
    private fun startFakeProgress(historyTimeUs: Long) {
        val simulator = FakeProgressSimulator(scope) { progress ->
            updateProgress(historyTimeUs, progress.toInt())
        }
        fakeProgressSimulators[historyTimeUs] = simulator
        simulator.start()
        Logger.d("Started fake progress for historyTimeUs=$historyTimeUs")
    }

    private fun resumeFakeProgress(historyTimeUs: Long, fromProgress: Int) {
        val simulator = FakeProgressSimulator(scope) { progress ->
            updateProgress(historyTimeUs, progress.toInt())
        }
        fakeProgressSimulators[historyTimeUs] = simulator
        // Unlike startFakeProgress, this starts the simulated progress at fromProgress instead of
        // at the beginning.
        simulator.resumeFrom(fromProgress)
        Logger.d("Resumed fake progress for historyTimeUs=$historyTimeUs from $fromProgress")
    }

    private fun stopFakeProgress(historyTimeUs: Long) {
        val simulator = fakeProgressSimulators[historyTimeUs]
        simulator?.cancelJob()
        fakeProgressSimulators.remove(historyTimeUs)
        Logger.d("Stopped fake progress for historyTimeUs=$historyTimeUs")
    }

    /**
     * Finds an entry by history time with a linear search over the map. For example, the first
     * tick of 30 for time 1700 adds "task_1700" with progress 30 and GENERATING status; a later
     * tick of 45 copies that entry with progress 45 and keeps its status.
     */
    private fun updateProgress(historyTimeUs: Long, progress: Int) {
        val currentMap = progressState.value.toMutableMap()
        val existingEntry = currentMap.entries.find { it.value.historyTimeUs == historyTimeUs }

        if (existingEntry != null) {
            currentMap[existingEntry.key] = existingEntry.value.copy(progress = progress)
        } else {
            val taskId = "task_$historyTimeUs"
            currentMap[taskId] = BackgroundTaskProgress(
                taskId = taskId,
                progress = progress,
                status = BackgroundTaskStatus.GENERATING,
                historyTimeUs = historyTimeUs
            )
        }
        progressState.value = currentMap
    }

    fun unregisterCallback(callback: GenerationCallback) {
        callbacks.remove(callback)
    }

    /**
     * Callbacks are notified first. Then, for a vendor that is neither VNFlowKit nor server market
     * and whose setup key is a share key, one use is taken off the shared key's count.
     */
    private suspend fun handleTaskSuccess(
        jobId: String,
        completedHistory: AIHistory,
        aiVendor: AIVendor?
    ) {
        val optionalResult = GenerateResult.Success(completedHistory).toOptional()
        Logger.d("jobId:$jobId, result:success")
        callbacks.forEach { it.onSuccess(jobId, optionalResult) }

        if (aiVendor != null && !aiVendor.isVNFlowKit() && !aiVendor.isServerMarket()) {
            val key = aiVendor.setupKey
            if (key?.isShareKey == true) {
                vendorKeyHelper.reduceShareMarketKeyTotalCount(aiVendor.shareKeyUUID)
            }
        }
    }

    /**
     * clearServerInfo also resets the result on the failed history; every caller shown uses the
     * default of false.
     */
    private suspend fun handleTaskFailure(
        jobId: String,
        error: Throwable,
        history: AIHistory,
        clearServerInfo: Boolean = false
    ) {
        Logger.e(error, "jobId:$jobId, result:fail")

        val updatedHistory = if (clearServerInfo) {
            history.markFailed(error.message.orEmpty()).resetResult()
        } else {
            history.markFailed(error.message.orEmpty())
        }

        aiHistoryDao.updateHistory(updatedHistory)

        val result = GenerateResult.Failed(error).toOptional()
        callbacks.forEach { it.onFailed(jobId, result) }
    }

    /**
     * Called from every job's finally and again by cancelGeneration; removing a key that is
     * already gone does nothing.
     */
    private fun cleanupJob(jobId: String) {
        runningJobs.remove(jobId)
        jobHistoryTimes.remove(jobId)
        Logger.d("cleanupJob: removed job $jobId")
    }

    /**
     * The map entry is removed only when the simulator's completion callback runs, so the
     * simulator stays registered until it finishes.
     */
    private fun completeFakeProgress(historyTimeUs: Long) {
        fakeProgressSimulators[historyTimeUs]?.complete {
            fakeProgressSimulators.remove(historyTimeUs)
            Logger.d("Completed fake progress for historyTimeUs=$historyTimeUs")
        }
    }

    fun addCallback(callback: GenerationCallback) {
        callbacks.add(callback)
    }

    /**
     * Returns at once and does the work on IO. The history time is looked up before cleanupJob
     * deletes the mapping.
     */
    fun cancelGeneration(jobId: String, reason: String?) {
        if (jobId.isEmpty()) {
            Logger.warn("cancelGeneration: jobId is empty")
            return
        }

        scope.launch(Dispatchers.IO) {
            val historyTimeUs = jobHistoryTimes[jobId]
            if (historyTimeUs != null) {
                // If the row is no longer generating, no history update or callback happens; the
                // job is still cancelled below.
                val history = aiHistoryDao.findGeneratingByTime(historyTimeUs)
                if (history != null) {
                    cancelGenerationByHistory(history, reason ?: "Cancelled by user")
                }
            }

            // Cancelling makes the job rethrow CancellationException, so its own failure handler
            // is skipped and only its cleanup runs.
            runningJobs[jobId]?.cancel()
            cleanupJob(jobId)
        }
    }

    /**
     * Stops the progress display, marks the history failed with the reason and clears its result.
     * Callbacks are notified only when the history has a job id.
     */
    private suspend fun cancelGenerationByHistory(history: AIHistory, reason: String) {
        Logger.d("Cancelling generation for history: timeUs=${history.timeUs}, reason=$reason")

        stopFakeProgress(history.timeUs)

        val updatedHistory = history.markFailed(reason).resetResult()
        aiHistoryDao.updateHistory(updatedHistory)

        val jobId = history.jobId
        if (jobId.isNotEmpty()) {
            val result = GenerateResult.Failed(Exception(reason)).toOptional()
            callbacks.forEach { it.onFailed(jobId, result) }
        }
    }

    private suspend fun cancelAllRunningGenerations() {
        Logger.d("cancelAllRunningGenerations: cancelling all running tasks, runningJobs.size=${runningJobs.size}")

        // All jobs are cancelled and the maps cleared before the histories are marked failed in
        // the database.
        runningJobs.forEach { (jobId, job) ->
            Logger.d("Cancelling job: $jobId")
            job.cancel()
        }
        runningJobs.clear()
        jobHistoryTimes.clear()

        val generatingHistory = aiHistoryDao.getGeneratingHistory()
        generatingHistory.forEach { history ->
            cancelGenerationByHistory(history, "Background generation disabled")
        }

        // The keys are copied first because stopFakeProgress removes entries while this loop runs.
        fakeProgressSimulators.keys.toList().forEach { historyTimeUs ->
            stopFakeProgress(historyTimeUs)
        }

        // Progress entries are cleared directly, since nothing else removes them from
        // progressState.
        progressState.value = emptyMap()
    }

    /**
     * Only a switch from enabled to disabled does anything beyond storing the value. Enabling does
     * not resume tasks on its own; resumeUnfinishedTasks must be called.
     */
    fun setBackgroundGenerationEnabled(enabled: Boolean) {
        val wasEnabled = isBackgroundGenerationEnabled
        backgroundEnabledState.value = enabled
        Logger.d("setBackgroundGenerationEnabled: $wasEnabled -> $enabled")
        if (wasEnabled && !enabled) {
            scope.launch(Dispatchers.IO) {
                cancelAllRunningGenerations()
            }
        }
    }

    /**
     * Only logs the id; no job state changes.
     */
    fun putGenerateJobToBackground(id: String) {
        Logger.d("put generate job to background... id:$id")
    }

    /**
     * Unlike executeTask, this job is not added to runningJobs, shows no fake progress and writes
     * no history. It runs on Main.immediate, and cancelGeneration cannot stop it.
     */
    fun <T> startGenerator(aiVendor: AIVendor, flow: Flow<T>): String {
        val jobId = UUID.randomUUID().toString()

        scope.launch {
            try {
                val result = flow.last()
                // A null last value fails the cast to Any and is reported through onFailed, as is
                // an empty flow, where last() throws.
                val optionalResult = GenerateResult.Success(result as Any).toOptional()
                callbacks.forEach { it.onSuccess(jobId, optionalResult) }

                // The same share key rule as handleTaskSuccess, applied after the callbacks have
                // been told of success.
                if (!aiVendor.isVNFlowKit() && !aiVendor.isServerMarket() && aiVendor.setupKey?.isShareKey == true) {
                    vendorKeyHelper.reduceShareMarketKeyTotalCount(aiVendor.shareKeyUUID)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val failedResult = GenerateResult.Failed(e).toOptional()
                callbacks.forEach { it.onFailed(jobId, failedResult) }
            }
        }

        return jobId
    }
}
