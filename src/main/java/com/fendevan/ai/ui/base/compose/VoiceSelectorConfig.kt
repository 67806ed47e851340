package com.fendevan.ai.ui.base.compose

import app.ui.theme.ThemeColors
import com.fendevan.ai.ui.widget.compose.VoiceOption
import com.fendevan.ai.ui.widget.compose.VoiceSettingValues

/**
 * Configuration for the voice selector
 */
data class VoiceSelectorConfig(
    val title: String = "",
    val voiceOptions: List<VoiceOption> = emptyList(),
    val initialSelectedValue: String = "",
    val showNoneOption: Boolean = false,
    val selectionColor: androidx.compose.ui.graphics.Color? = null,
    val topMargin: Int = 20,
    val enablePreview: Boolean = true,
    val initialSettingValues: VoiceSettingValues = VoiceSettingValues(),
    val sliderPalette: ThemeColors.SliderPalette? = null
)
