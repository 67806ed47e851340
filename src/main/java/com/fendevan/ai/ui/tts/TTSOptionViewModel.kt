/*
 * Holds the text-to-speech option screen's state: the voice list, the selected voice and speed,
 * whether a none choice shows, the balance and the cost. On creation it loads voice options from
 * TTSConfigHelper. It also copies each value the service's observeDownloadProgress flow emits into
 * balance, for as long as viewModelScope lives. setup seeds voice and speed from an existing
 * TTSInfo, then asks the service for the cost of the content. Loading and setup each launch their
 * own coroutine and both write selectedVoiceId and speed, so whichever reducer runs later wins.
 */
package com.fendevan.ai.ui.tts

import app.dallator.DallaTorService
import app.dallator.QueryTTSCostRequest
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.core.subtitle.subtitles.TTSInfo
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import app.ai.di.AIModelDatabaseProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import router.ServiceLocator

@StabilityInferred(parameters = 0)
class TTSOptionViewModel(
    initialState: TTSOptionState,
    private val context: Context
) : MavericksViewModel<TTSOptionState>(initialState) {

    /**
     * Builds instances through the view model factory map taken from the component that
     * AIModelDatabaseProvider returns for the given argument.
     */
    companion object :
        DaggerMvRxViewModelFactory<TTSOptionViewModel, TTSOptionState>(TTSOptionViewModel::class.java, {
            val map = AIModelDatabaseProvider.obtainComponent(it).viewModelFactories()
            map
        })

    /**
     * Lazy, but first read in init, so the lookup happens while the view model is being built.
     */
    private val ttsService: DallaTorService by lazy {
        createTtsService()
    }

    init {
        loadVoiceOptionsFromConfig()

        ttsService.observeDownloadProgress()
            .onEach {
                setState { copy(balance = it) }
            }.launchIn(viewModelScope)

    }

    private fun createTtsService(): DallaTorService {
        val service = ServiceLocator.get(DallaTorService::class.java)
        return service.get()
    }

    /**
     * Selects voiceId and takes that voice's default speed; when no option has that id, including
     * a null id, speed stays as it was. For example, with speed 1.0 and option b at default 0.8,
     * selecting b gives 0.8, while selecting an unknown id keeps 1.0.
     */
    private fun withSelectedVoice(
        voiceId: String?,
        state: TTSOptionState
    ): TTSOptionState {
        val voiceOption = state.voiceOptions.firstOrNull { it.id == voiceId }
        return state.copy(
            selectedVoiceId = voiceId,
            speed = voiceOption?.getDefaultSpeed() ?: state.speed
        )
    }

    fun setup(content: String, ttsInfo: TTSInfo?, showNoneOption: Boolean) {
        viewModelScope.launch {
            setState {
                copy(
                    showNoneOption = showNoneOption,
                    selectedVoiceId = ttsInfo?.voiceId,
                    speed = ttsInfo?.speed ?: 1.0f
                )
            }
            val cost = ttsService.uploadMaterials(
                listOf(
                    QueryTTSCostRequest(
                        content,
                        ttsInfo?.voiceId
                    )
                )
            )
            setState {
                copy(
                    cost = cost
                )
            }
        }
    }

    fun loadVoiceOptionsFromConfig() {
        viewModelScope.launch {
            val voices = with(TTSConfigHelper) { context.loadVoiceOptions() }
            // An empty list leaves the state untouched, keeping whatever voice and speed were
            // already set.
            if (voices.isNotEmpty()) {
                val firstVoice = voices.first()
                val defaultSpeed = firstVoice.getDefaultSpeed()
                setState {
                    copy(
                        voiceOptions = voices,
                        selectedVoiceId = firstVoice.id,
                        speed = defaultSpeed
                    )
                }
            }
        }

    }

    fun selectVoice(voiceId: String?) {
        setState {
            withSelectedVoice(voiceId, this)
        }
    }

    fun updateSpeed(speed: Float) {
        viewModelScope.launch {
            setState {
                copy(
                    speed = speed
                )
            }
        }
    }
}
