/*
 * Drives a call-video generation screen: preset setting defaults, starting a generation,
 * collecting its downloaded files and saving the outcome as history. When a generation starts, it
 * posts a start effect and runs the base request flow. The returned call result is then turned
 * into one local result by taking the video from a local asset directory or downloading it, and
 * downloading every audio segment. The result is emitted only after all files finish, and the
 * first download error cancels the whole producer. On success, the result is stored as a history
 * record with audio durations, then handed to the base success handling.
 */
package com.fendevan.ai.ui.santacall

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import app.factory.ShowcaseDownloadHelper
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.AudioSegmentInfo
import com.fendevan.ai.component.dao.data.VideoCallOutput
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.SantaCallVideoResult
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.ErrorState
import com.fendevan.ai.ui.base.GenerateParams
import com.fendevan.ai.ui.base.RedeemSourceInfo
import com.fendevan.ai.ui.base.StartGenerateEffect
import com.fendevan.ai.utils.AIKitsEditCache
import app.common.CommonApplication
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.core.util.AudioInfoLoader
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import logging.Logger
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Santa Call ViewModel
 *
 * Handles multiple audio downloads after getting complete URLs from backend,
 * and supports saving history records.
 */
class SantaCallViewModel(
    state: SantaCallViewState,
    context: Context,
    private val aIBaseGenerateRequestFlowUseCase: AIBaseGenerateRequestFlowUseCase,
    private val santaAssetDeliveryManager: ShowcaseDownloadHelper
) : AIBaseViewModel<SantaCallViewState>(state, context) {

    /**
     * The factory gets its view model factories from the component that AIModelDatabaseProvider
     * obtains for the given argument.
     */
    companion object : DaggerMvRxViewModelFactory<SantaCallViewModel, SantaCallViewState>(
        SantaCallViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
    )

    override suspend fun init() {
        super.init()
        // Each non-empty default is written both to paramValues in state and to paramMap, so
        // generation sends defaults the user never touched. Defaults come from every setting,
        // while the state list keeps only settings with supportAdjust.
        awaitState().let { state ->
            val argument = state.aiAppConfigArgument
            if (argument != null) {
                // Settings with a default value are preselected
                val defaultParams = mutableMapOf<String, String>()
                argument.getDynamicSettings()?.forEach { setting ->
                    if (setting.defaultValue.isNotEmpty()) {
                        defaultParams[setting.paramName] = setting.defaultValue
                        paramMap[setting.paramName] = setting.defaultValue
                    }
                }
                setState {
                    copy(
                        dynamicSettings = (argument.getDynamicSettings() ?: emptyList()).filter { it.supportAdjust },
                        paramValues = defaultParams
                    )
                }
            }
        }
    }

    fun updateParam(paramName: String, value: String) {
        // Adds or replaces one entry in the state map and passes the same pair to saveParam.
        setState { copy(paramValues = paramValues + (paramName to value)) }
        saveParam(paramName, value)
    }

    override suspend fun onGenerateSuccess(event: AIGenerateManager.GenerateResult.Success) {
        val result = event.getResult()
        // Results from this screen's own flow go to history saving, which calls the base handler
        // itself with the stored AIHistory. Any other result goes straight to the base handler.
        if (result is SantaCallGenerateResult) {
            saveSantaCallHistoryInternal(result)
        } else {
            super.onGenerateSuccess(event)
        }
    }

    /**
     * No edit cache is produced for this generation type.
     */
    override suspend fun generateEditCache(): AIKitsEditCache? = null

    override suspend fun onAppConfigLoaded(config: AIAppConfigArgument?) {
        // A null config leaves the current settings in state unchanged.
        if (config != null) {
            setState { copy(dynamicSettings = config.getDynamicSettings() ?: emptyList()) }
        }
    }

    override fun executeGenerateByAIVendor(
        useCredit: Boolean,
        costCredit: Float,
        params: GenerateParams
    ) {
        // A missing config, model or request returns silently, without posting a start or error
        // effect.
        val cfg = appConfigFlow.value ?: return
        try {
            val arg = cfg.currentAIAppModel ?: return
            val request = arg.request ?: return
            val redeemSource = redeemSourceFor(useCredit)
            uiEffects.postValue(
                StartGenerateEffect(
                    false,
                    redeemSourceInfo = RedeemSourceInfo(redeemSource, costCredit)
                )
            )

            // isUseVNFlowServer follows useCredit. The flatMapLatest lambda runs only when the
            // flow is collected, so a null call throws to the collector rather than into the catch
            // below. A newer request result cancels the download producer of the previous one.
            aIBaseGenerateRequestFlowUseCase.generate(
                aiHistory = null,
                aiVendorAppConfig = cfg,
                requestConfig = request,
                isUseVNFlowServer = useCredit,
                generateConfigValueMap = paramMap,
                extraParams = HashMap(),
                requestBodyFileList = emptyList()
            ).flatMapLatest { requestResult ->
                val callResult = requestResult?.call
                    ?: throw Exception("Call result is null")
                // channelFlow is used so that download listener callbacks can push the result from
                // outside the producer's coroutine.
                channelFlow<SantaCallGenerateResult> {
                    produceSantaCallResult(callResult, cfg, redeemSource, costCredit)
                }
            }.flowOn(Dispatchers.IO).let { flow ->
                onTaskStarted(generateManager.startGenerator(cfg.vendor, flow))
            }
        } catch (e: Exception) {
            // Catches only exceptions raised while building the flow or starting the task, and
            // reports them as an ErrorState effect.
            Logger.e(e, "SantaCall generate failed")
            uiEffects.postValue(ErrorState(e))
        }
    }

    private suspend fun ProducerScope<SantaCallGenerateResult>.produceSantaCallResult(
        callResult: SantaCallVideoResult,
        cfg: AIAppConfigArgument,
        redeemSource: String,
        costCredit: Float,
    ) {
        val videoUrl = callResult.videoUrl
        // The backend filename is kept only if it is non-empty and its canonical path stays inside
        // cacheDir. For example, "../x.mp4" resolves outside cacheDir and is replaced by a
        // millisecond-timestamp name ending in ".mp4".
        val videoFilename = callResult.videoFilename
            .takeIf { it.isNotEmpty() && isInsideDir(File(cacheDir, "."), File(cacheDir, it)) }
            ?: "${System.currentTimeMillis()}.mp4"
        val audioSegments = callResult.audioSegments
        val videoSavePath = "${cacheDir}${File.separator}$videoFilename"

        // One completion is needed per audio segment plus one for the video. With 3 segments, the
        // result is sent on the 4th completion.
        val totalDownloads = audioSegments.size + 1
        // A one-element array gives the local function and the listener objects a shared counter
        // they can change.
        val downloadedCount = intArrayOf(0)
        // Keyed by audio URL, so segments sharing a URL end up with whichever path completed last,
        // though each completion still counts.
        val downloadedAudioPaths = mutableMapOf<String, String>()
        var downloadedVideoPath: String? = null
        // Set once a download fails, so later completions no longer count
        var isDone = false

        val downloadTasks = mutableListOf<DownloadTask>()

        // Each call adds one completion, and calls after an error are ignored. When the count
        // reaches totalDownloads, exactly one result is sent. Any path that never arrived becomes
        // an empty string.
        fun checkAllCompleted() {
            if (!isDone) {
                downloadedCount[0]++
                Logger.info("Download progress: ${downloadedCount[0]}/$totalDownloads")

                if (downloadedCount[0] >= totalDownloads) {
                    // trySend does not suspend, so it can be called from download callbacks.
                    trySend(
                        SantaCallGenerateResult(
                            vendorId = cfg.vendor.id,
                            revision = cfg.vendor.version,
                            appId = dallaTorId,
                            modelId = cfg.currentAIAppModel!!.model,
                            videoPath = downloadedVideoPath ?: "",
                            videoUrl = videoUrl,
                            audioSegments = audioSegments.map { segment ->
                                SantaCallAudioSegment(
                                    audioUrl = segment.audioUrl,
                                    audioPath = downloadedAudioPaths[segment.audioUrl] ?: "",
                                    start = segment.start
                                )
                            },
                            params = HashMap(paramMap.filterValues { it != null }) as HashMap<String, Any>,
                            redeemSourceInfo = RedeemSourceInfo(redeemSource, costCredit)
                        )
                    )
                    // Closing the channel completes the flow and triggers the awaitClose cleanup
                    // below.
                    channel.close()
                }
            }
        }

        // A video found in the asset directory counts as a completion straight away, with no
        // network task. With zero audio segments, the result is therefore sent here.
        val resolvedVideoPath = resolveAssetVideoPath(videoFilename)
        if (resolvedVideoPath != null) {
            Logger.info("Video found in Asset Delivery: $resolvedVideoPath")
            downloadedVideoPath = resolvedVideoPath
            checkAllCompleted()
        } else {
            Logger.info("Video not found in Asset Delivery, downloading from network")
            val videoDownloadTask = CommonApplication.instance.downloadManager.createTask(videoUrl, videoUrl, videoSavePath, null)!!
            downloadTasks.add(videoDownloadTask)
            videoDownloadTask.setDownloadListener(object : DownloadTask.DownloadListener {
                override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                    Logger.info("Video download progress: $progress%")
                }

                // Marks the run as finished so no late completion can send a result. It then
                // cancels the producer with a CancellationException whose cause is the download
                // error.
                override fun onError(id: String, e: Throwable) {
                    Logger.e(e, "Video download error")
                    isDone = true
                    val error = CancellationException("Video Download Error")
                    error.initCause(e)
                    this@produceSantaCallResult.cancel(error)
                }

                override fun onCompleted(id: String, filePath: String?) {
                    Logger.info("Video download completed: $filePath")
                    // A null path is kept and becomes an empty videoPath in the result.
                    downloadedVideoPath = filePath
                    checkAllCompleted()
                }
            })
        }

        // One timestamp is shared by every segment of a run, and the index keeps names apart, e.g.
        // santa_audio_<ts>_0.mp3 and santa_audio_<ts>_1.mp3.
        val timestamp = System.currentTimeMillis()
        audioSegments.forEachIndexed { index, segment ->
            val audioFileName = "santa_audio_${timestamp}_${index}.mp3"
            val audioSavePath = "${cacheDir}${File.separator}$audioFileName"

            val audioDownloadTask = CommonApplication.instance.downloadManager.createTask(segment.audioUrl, segment.audioUrl, audioSavePath, null)!!
            downloadTasks.add(audioDownloadTask)
            audioDownloadTask.setDownloadListener(object : DownloadTask.DownloadListener {
                override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                    Logger.info("Audio ${index} download progress: $progress%")
                }

                override fun onError(id: String, e: Throwable) {
                    Logger.e(e, "Audio ${index} download error")
                    isDone = true
                    val error = CancellationException("Audio ${index} Download Error")
                    error.initCause(e)
                    this@produceSantaCallResult.cancel(error)
                }

                override fun onCompleted(id: String, filePath: String?) {
                    Logger.info("Audio ${index} download completed: $filePath")
                    // A null file path is stored as an empty string, so the segment still counts
                    // as downloaded.
                    downloadedAudioPaths[segment.audioUrl] = filePath ?: ""
                    checkAllCompleted()
                }
            })
        }

        // Tasks start only after every listener is attached, so no completion or error can fire
        // before it is handled.
        downloadTasks.forEach { task ->
            task.start()
        }

        // Suspends until the channel is closed or the producer is cancelled, then releases every
        // created task in both cases.
        awaitClose {
            downloadTasks.forEach { task ->
                task.release()
            }
        }
    }

    /**
     * Save Santa Call history record
     */
    private suspend fun saveSantaCallHistoryInternal(result: SantaCallGenerateResult) {
        // Holds wall-clock milliseconds, which are passed on as timeUs.
        val timeUs = System.currentTimeMillis()

        // Names and topic come from the current paramMap, and missing keys become empty strings.
        val receiverName = paramMap["receiver_name"]?.toString() ?: ""
        val callerName = paramMap["caller_name"]?.toString() ?: ""
        val topic = paramMap["topic"]?.toString() ?: ""
        // Incoming flag and auto-answer delay are read from the setting defaults in the app
        // config, not from user-changed values. A missing or unparseable default gives true and
        // 0.0, and only the exact strings "true" or "false" parse.
        val isIncomingSetting = appConfigFlow.value?.getDynamicSettings()
            ?.firstOrNull { it.paramName == "is_incoming" }
        val isIncoming = isIncomingSetting?.defaultValue?.toBooleanStrictOrNull() ?: true
        val autoAnswerDelay = appConfigFlow.value?.getDynamicSettings()
            ?.firstOrNull { it.paramName == "auto_answer_delay" }
            ?.defaultValue?.toDoubleOrNull() ?: 0.0
        
        // Convert audio segments to database format
        val audioSegments = result.audioSegments.map { segment ->
            val audioInfo = AudioInfoLoader.loadBasicInfo(segment.audioPath)
            // Duration converts microseconds to seconds, e.g. 2,500,000 µs becomes 2.5. If the
            // audio info cannot be loaded, the duration is 0.
            AudioSegmentInfo(
                audioUrl = segment.audioUrl,
                audioPath = segment.audioPath,
                start = segment.start,
                duration = (audioInfo?.durationUs?.toFloat() ?: 0f) / 1000000f
            )
        }

        val historyOutput = VideoCallOutput.create(
            videoPath = result.videoPath,
            videoUrl = result.videoUrl,
            audioSegments = audioSegments,
            callerName = callerName,
            recipientName = receiverName,
            topic = topic,
            isIncoming = isIncoming,
            autoAnswerDelay = autoAnswerDelay,
        )

        val aiHistory = AIHistory.ofVideoCall(
            dallaTorId = dallaTorId,
            timeUs = timeUs,
            videoCallOutput = historyOutput,
            costCredits = result.redeemSourceInfo.costCredit,
            redeemSource = result.redeemSourceInfo.redeemSource,
            vendorId = result.vendorId,
            vendorModelId = result.modelId,
            generateConfigJsonString = generateConfigJson(),
        )

        // The record is stored before the base success handler receives it.
        saveHistoryToDao(aiHistory)
        super.onGenerateSuccess(AIGenerateManager.GenerateResult.Success(aiHistory))
        Logger.info("SantaCall history saved: ${aiHistory.timeUs}")
    }

    private fun resolveAssetVideoPath(videoFilename: String): String? {
        return try {
            // Any exception while locating the asset directory yields null, which makes the caller
            // fall back to a network download.
            val squid = santaAssetDeliveryManager.getAiSantaDownloadDirPath()
            val assetVideoFile = File(squid, videoFilename)
            // The file must resolve inside the asset directory and already exist; otherwise null
            // is returned.
            if (isInsideDir(File(squid, "."), assetVideoFile) && assetVideoFile.exists()) {
                assetVideoFile.absolutePath
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(e, "Failed to get video from Asset Delivery")
            null
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator is appended to the base so that "/data/cache2/a" does not match base
     * "/data/cache". The base itself does not count as inside, and an IOException gives false.
     */
    private fun isInsideDir(baseDir: File, child: File): Boolean {
        return try {
            val base = baseDir.canonicalFile
            val target = child.canonicalFile
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            target.path.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
    }
}
