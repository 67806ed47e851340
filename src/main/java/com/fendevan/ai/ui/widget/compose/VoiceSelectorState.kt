/*
 * Groups the selected value, an optional VoiceOption, and that selection's setting values.
 */
package com.fendevan.ai.ui.widget.compose

data class VoiceSelectorState(
    val selectedValue: String,
    val selectedVoice: VoiceOption?,
    val settingValues: VoiceSettingValues
)
