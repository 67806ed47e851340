/*
 * Holds reusable composable lambdas as properties of a singleton object, so callers that pass one
 * as slot content all share the same lambda instance. One is an icon slot that draws the
 * clear-text drawable at a fixed 24dp. Another, private, builds sample input for
 * textToSpeechContent: a single voice option with one speed slider setting, hard-coded text and
 * limits, and callbacks that do nothing.
 */
package com.fendevan.ai.ui.tts.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendevan.ai.R
import com.fendevan.ai.ui.widget.compose.VoiceOption
import com.fendevan.data.bean.ai.AIAppModelSetting

/**
 * Because this is a Kotlin object, each property is created once, when the object is first
 * accessed, and every caller then reuses it.
 */
object ComposableSingletons {

    /**
     * A Color.Unspecified tint makes Icon draw the drawable in its own colours rather than the
     * surrounding content colour. The 24dp modifier fixes the slot size whatever the drawable's
     * intrinsic size is.
     */
    val clearIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ai_ic_text_clear),
            contentDescription = "Clear",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
    }

    // Sample content with one voice and a speed slider setting.
    private val textToSpeechPreview: @Composable () -> Unit = {
        val mlSettings: List<AIAppModelSetting> = listOf<AIAppModelSetting>(AIAppModelSetting(
            argumentType = "speed",
            defaultValue = "1.0",
            id = "speed",
            method = "Slider",
            range = "4.0",
            step = "0.3",
            text = hashMapOf("en" to "Speed", "zh" to "速度"),
            maxLength = 20,
        ))
        val voiceTypeOptions: List<VoiceOption> = listOf<VoiceOption>(VoiceOption(
            id = "classic_female",
            title = "Classic Female",
            argumentType = "voice_id",
            value = "custom@Classic_Female",
            imageUrl = "https://config-img.example/icons/tts/Classic_Female.webp",
            description = "",
            mlSettings = mlSettings,
        ))
        textToSpeechContent(
            text = "Sample text for TTS",
            errorMsg = "",
            maxTextLength = 2000,
            voiceType = voiceTypeOptions,
            currentVoiceType = "classic_female",
            rate = 1.0f,
            isRateEnable = true,
            textChanged = { },
            voiceTypeChanged = { },
            voiceSettingsClick = { },
            onNext = { },
            voiceInitLoading = 1.0f,
            voiceMaxWaitTime = 10.0f,
        )
    }
}
