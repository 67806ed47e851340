/*
 * Holds the voice-picker screen state: available voices, the selected voice id, playback speed,
 * the voice being previewed, and the point cost and balance.
 */
package com.fendevan.ai.ui.tts

import com.airbnb.mvrx.MavericksState
import com.fendevan.ai.ui.widget.compose.VoiceOption

data class TTSOptionState(
    val showNoneOption: Boolean = false,
    val voiceOptions: List<VoiceOption> = emptyList(),
    val selectedVoiceId: String? = "",
    val speed: Float = 1.0f,
    val currentPreviewVoice: VoiceOption? = null,
    val cost: Float = 0.0f,      // 点数消耗（积分）
    val balance: Float = 0.0f    // 点数余额（积分）
) : MavericksState
