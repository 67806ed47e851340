package com.fendevan.ai.ui.tts

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import rxutil.toLatestFlowable
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.ErrorState
import com.fendevan.ai.ui.base.GenerateParams
import com.fendevan.ai.ui.base.RedeemSourceInfo
import com.fendevan.ai.ui.base.StartGenerateEffect
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.basebusiness.TTSGenerateResult
import com.fendevan.basebusiness.TTSGenerateSegment
import app.common.CommonApplication
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import io.reactivex.Flowable
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class TextToSpeechViewModel(
    state: TextToSpeechViewState,
    context: Context,
    private val aIBaseGenerateRequestFlowUseCase: AIBaseGenerateRequestFlowUseCase,
) : AIBaseViewModel<TextToSpeechViewState>(state, context) {

    private var voiceOption: TTSOptionState? = null

    init {
        // initial text
        state.aiAppConfigArgument.additionArgument?.getParcelable<TextToSpeechArgument>(
            "mavericks:arg"
        )?.let { argument ->
            setState {
                // Each text becomes one line. For example, ["Hi", "Bye"] becomes "Hi\nBye".
                copy(
                    inputText = argument.texts.joinToString("\n")
                )
            }
        }

        // credit
        addDisposable(
            Flowable.combineLatest(
                getCreditCost().toLatestFlowable(),
                getCreditBalance().toLatestFlowable()
            ) { consume, balance ->
                Pair(consume, balance.balance)
            }
                .subscribe { (cost, balance) ->
                    setState {
                        copy(
                            cost = cost.toFloat(),
                            balance = balance.toFloat()
                        )
                    }
                }
        )

        // prompt limits and hint from the app config
        addDisposable(
            aiConfigSubject.subscribe({ config ->
                config?.run {
                    val prompt = dynamicSettings?.find { it.id == AIParamName.Prompt.paramName }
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
            }, {
                // ignore
            })
        )
    }

    override suspend fun init() {
        val state = awaitState()
        updateAiAppConfig(state.aiAppConfigArgument)
    }

    fun updateText(text: String) {
        setState {
            copy(
                inputText = text
            )
        }
        onTextChanged(text)
        aiBtnEnable()
    }

    fun setVoiceOption(voiceOption: TTSOptionState) {
        this.voiceOption = voiceOption
        // When no voice is selected, voice_id is sent as an empty string.
        requestParams["voice_id"] = voiceOption.selectedVoiceId ?: ""
    }

    override suspend fun onAiAppConfigUpdated(aiAppConfigArgument: AIAppConfigArgument) {
    }

    override suspend fun loadEditCache(): AIKitsEditCache? {
        return null
    }

    override fun executeGenerateByAIVendor(
        useCredit: Boolean,
        costCredit: Float,
        params: GenerateParams
    ) {
        // Generation quietly does nothing until the app config and its current model request have
        // loaded.
        val appConfig =
            aiConfigSubject.value ?: return
        val config = appConfig.currentAIAppModel?.request ?: return
        // This catch covers only building the flow. Failures raised while the flow runs, such as a
        // missing TTS file or a download error, are not caught here.
        try {
            effectLiveData.postValue(
                StartGenerateEffect(
                    false,
                    redeemSourceInfo = RedeemSourceInfo(
                        getRedeemSourceString(useCredit),
                        costCredit
                    )
                )
            )

            val generateFlow = aIBaseGenerateRequestFlowUseCase.generate(
                context = null,
                appConfig = appConfig,
                config = config,
                shouldUseCredit = shouldUseCredit(),
                requestParams = requestParams,
                queryParams = hashMapOf(),
                files = emptyList()
            ).flatMapLatest {
                val tts = it?.tts ?: throw Exception("TTS file is null")
                val voiceId = tts.voiceId!!
                val voiceName = TTSConfigHelper.loadVoiceOption(context, voiceId)?.name ?: ""

                channelFlow<TTSGenerateResult> {
                    val download =
                        CommonApplication.component.downloadManager.download(
                            tts.audioUrl,
                            getOutputPath() + File.separator + tts.uniqueId + "." + tts.audioFormat,
                            null
                        )
                    // The flow suspends here until the current view state is available, before the
                    // download listener is attached and the download starts.
                    awaitState()

                    val listener = object : DownloadTask.DownloadListener2 {
                        override fun onCompleted(id: String, filePath: String?) {

                            val segments = tts.segments?.map {
                                TTSGenerateSegment(
                                    text = it.text,
                                    startMs = it.start,
                                    endMs = it.end
                                )
                            } ?: emptyList()

                            val result = TTSGenerateResult(
                                vendorId = appConfig.vendor.id,
                                revision = appConfig.vendor.version,
                                appId = currentState.dallaTorId,
                                modelId = appConfig.currentAIAppModel!!.model,
                                voiceId = voiceId,
                                voiceName = voiceName,
                                audioPath = filePath ?: "",
                                params = requestParams,
                                speed = voiceOption?.speed ?: 1f,
                                segments = segments
                            )
                            // trySend does not suspend, so it can be called from the download
                            // callback. The result is dropped if the channel is already closed.
                            trySend(result)
                        }

                        override fun onError(id: String, e: Throwable) {
                            // Cancelling the producer with the download error as the cause ends
                            // the flow, and awaitClose below still releases the download.
                            cancel(CancellationException("Download Error").apply {
                                initCause(e)
                            })
                        }

                        override fun onProgress(
                            id: String,
                            progress: Int,
                            downloadedBytesPerSecond: Long
                        ) {
                            // ignore
                        }
                    }
                    download.setDownloadListener(listener)
                    download.start()
                    // This keeps the producer open until the download's callbacks close it or the
                    // collector cancels, and it releases the download either way.
                    awaitClose { download.release() }
                }
            }.flowOn(Dispatchers.IO)

            trackJob(getVendorUseCase().execute(appConfig.vendor, generateFlow))
        } catch (t: Exception) {
            effectLiveData.postValue(ErrorState(t))
        }
    }

    companion object : DaggerMvRxViewModelFactory<TextToSpeechViewModel, TextToSpeechViewState>(
        TextToSpeechViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
    )
}
