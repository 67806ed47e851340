/*
 * Backs the text-to-speech screen: it turns the user's text and chosen voice into a generated,
 * downloaded voice-over. The init block seeds the input text from the launch argument, copies
 * credit cost and balance into state, and reads the prompt length limit and hint from the app
 * config. setVoiceOption should run before generating; otherwise no voice_id is in paramMap and
 * speed falls back to 1f. executeGenerateByAIVendor requests generation, downloads each returned
 * audio file into cacheDir, and emits a TTSGenerateResult, which onGenerateSuccess posts to the
 * UI.
 */
package com.fendevan.ai.ui.tts

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.ErrorState
import com.fendevan.ai.ui.base.GenerateParams
import com.fendevan.ai.ui.base.GenerateSuccessEffect
import com.fendevan.ai.ui.base.RedeemSourceInfo
import com.fendevan.ai.ui.base.StartGenerateEffect
import com.fendevan.basebusiness.TTSGenerateResult
import com.fendevan.basebusiness.TTSGenerateSegment
import app.common.CommonApplication
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TextToSpeechViewModel(
    state: TextToSpeechViewState,
    context: Context,
    private val aIBaseGenerateRequestFlowUseCase: AIBaseGenerateRequestFlowUseCase,
) : AIBaseViewModel<TextToSpeechViewState>(state, context) {

    /**
     * Kept only to supply the speed in the result; a null option yields speed 1f.
     */
    private var voiceOption: TTSOptionState? = null

    init {
        // initial text
        state.aiAppConfigArgument.additionArgument?.getParcelable<TextToSpeechArgument>(
            "mavericks:arg"
        )?.let { argument ->
            setState {
                // Each argument text becomes one line, so ["Hi", "there"] gives "Hi\nthere".
                copy(
                    inputText = argument.texts.joinToString("\n")
                )
            }
        }

        // credit
        viewModelScope.launch {
            // combine emits only after both flows have produced a non-null value, then again
            // whenever either one changes; only the numeric balance is kept from the balance
            // object.
            combine(
                costCredit.filterNotNull(),
                creditBalance.filterNotNull()
            ) { consume, balance ->
                Pair(consume, balance.balance)
            }
                .collect { (cost, balance) ->
                    setState {
                        copy(
                            cost = cost.toFloat(),
                            balance = balance.toFloat()
                        )
                    }
                }
        }

        // prompt limits and hint from the app config
        viewModelScope.launch {
            appConfigFlow.collect { config ->
                config?.run {
                    // If no dynamic setting has the prompt's id, nothing in the state is changed
                    // and the defaults stay.
                    val prompt = getDynamicSettings()?.find { it.id == AIParamName.Prompt.paramName }
                    prompt?.maxLength?.let { maxLength ->
                        setState {
                            copy(maxTextLength = maxLength.toInt())
                        }
                    }
                    prompt?.placeholder?.getShowTitle()?.let { placeholder ->
                        if (placeholder.isNotEmpty()) {
                            setState {
                                copy(hintText = placeholder)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the argument held in the current state on to the base class.
     */
    override suspend fun init() {
        val state = awaitState()
        setAppConfigArgument(state.aiAppConfigArgument)
    }

    fun updateText(text: String) {
        setState {
            copy(
                inputText = text
            )
        }
    }

    fun setVoiceOption(voiceOption: TTSOptionState) {
        this.voiceOption = voiceOption
        // Overwrites any earlier voice; a null selected id is stored as an empty string.
        paramMap["voice_id"] = voiceOption.selectedVoiceId ?: ""
    }

    /** The result is the voice-over (not a history), handed back to the caller as it is. */
    override suspend fun onGenerateSuccess(success: AIGenerateManager.GenerateResult.Success) {
        uiEffects.postValue(GenerateSuccessEffect(null, success.getResult()))
    }

    override fun executeGenerateByAIVendor(
        useCredit: Boolean,
        costCredit: Float,
        params: GenerateParams
    ) {
        // If the app config or its request config is not loaded yet, this returns without posting
        // any effect or error.
        val appConfig =
            appConfigFlow.value ?: return
        val config = appConfig.currentAIAppModel?.request ?: return
        // The flow lambdas below run when the flow is collected, so a failure thrown inside them
        // surfaces there rather than in this try block.
        try {
            uiEffects.postValue(
                StartGenerateEffect(
                    false,
                    redeemSourceInfo = RedeemSourceInfo(
                        redeemSourceFor(useCredit),
                        costCredit
                    )
                )
            )

            // useCredit also decides isUseVNFlowServer, so credit use and server choice always go
            // together.
            val generateFlow = aIBaseGenerateRequestFlowUseCase.generate(
                aiHistory = null,
                aiVendorAppConfig = appConfig,
                requestConfig = config,
                isUseVNFlowServer = useCredit,
                generateConfigValueMap = paramMap,
                extraParams = hashMapOf(),
                requestBodyFileList = emptyList()
            ).flatMapLatest {
                // A null response or missing tts fails the flow here, and a missing voiceId throws
                // on the !! below.
                val tts = it?.tts ?: throw Exception("TTS file is null")
                val voiceId = tts.voiceId!!
                // The voice name comes from the local voice options; an unknown id gives an empty
                // name.
                val voiceName = with(TTSConfigHelper) { context.loadVoiceOption(voiceId) }?.name ?: ""

                // channelFlow turns the callback-based download into a flow, and flatMapLatest
                // cancels the previous download flow when a new response arrives.
                channelFlow<TTSGenerateResult> {
                    // The target is cacheDir/uniqueId.audioFormat; for example, uniqueId "a1" with
                    // format "mp3" gives cacheDir/a1.mp3.
                    val download =
                        CommonApplication.instance.downloadManager.createTask(
                            tts.audioUrl,
                            tts.audioUrl,
                            cacheDir + File.separator + tts.uniqueId + "." + tts.audioFormat,
                            null
                        )
                    awaitState()

                    val listener = object : DownloadTask.DownloadListener {
                        override fun onCompleted(id: String, filePath: String?) {

                            // Missing segments become an empty list rather than null.
                            val segments = tts.segments?.map {
                                TTSGenerateSegment(
                                    text = it.text,
                                    start = it.start,
                                    end = it.end
                                )
                            } ?: emptyList()

                            // audioPath falls back to an empty string when the download reports no
                            // path.
                            val result = TTSGenerateResult(
                                vendorId = appConfig.vendor.id,
                                revision = appConfig.vendor.version,
                                appId = dallaTorId,
                                modelId = appConfig.currentAIAppModel!!.model,
                                voiceId = voiceId,
                                voiceName = voiceName,
                                audioPath = filePath ?: "",
                                params = paramMap,
                                speed = voiceOption?.speed ?: 1f,
                                segments = segments
                            )
                            // Exactly one result is sent per download, and closing the channel
                            // ends the flow, which also runs the release in awaitClose.
                            trySend(result)
                            channel.close()
                        }

                        override fun onError(id: String, e: Throwable) {
                            // Cancels the producer scope with the download error attached as the
                            // cause, so no result is sent.
                            cancel(CancellationException("Download Error").apply {
                                initCause(e)
                            })
                        }

                        override fun onProgress(
                            id: String,
                            progress: Int,
                            bytes: Long
                        ) {
                            // ignore
                        }
                    }
                    // The listener is set before start so that no callback is missed.
                    download.setDownloadListener(listener)
                    download.start()
                    // Suspends until the channel closes or the flow is cancelled; the download
                    // task is released in both cases.
                    awaitClose { download.release() }
                }
            }.flowOn(Dispatchers.IO)

            // The generate manager receives the lazy flow, and the task it returns is handed to
            // the base class.
            onTaskStarted(generateManager.startGenerator(appConfig.vendor, generateFlow))
        } catch (t: Exception) {
            // A synchronous failure while building or starting the flow is shown as an error
            // effect instead of being rethrown.
            uiEffects.postValue(ErrorState(t))
        }
    }

    /**
     * Builds the view model through the view model factories of the component obtained from
     * AIModelDatabaseProvider.
     */
    companion object : DaggerMvRxViewModelFactory<TextToSpeechViewModel, TextToSpeechViewState>(
        TextToSpeechViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
    )
}
