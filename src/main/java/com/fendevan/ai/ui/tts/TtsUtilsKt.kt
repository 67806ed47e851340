/*
 * Reads a voice's default speed from the default value of its slider-type setting, falling back to
 * 1.0f.
 */
package com.fendevan.ai.ui.tts

import com.fendevan.ai.request.model.UXWidget
import com.fendevan.ai.ui.widget.compose.VoiceOption
import com.fendevan.data.bean.ai.AIAppModelSetting

/**
 * 获取音色的默认语速
 * 从模型设置的默认值中获取，如果没有则返回默认值 1.0f
 */
fun VoiceOption.getDefaultSpeed(): Float {
    return findSliderDefaultSpeed(this)
}

private fun findSliderDefaultSpeed(option: VoiceOption): Float {
    // Takes only the first setting whose widget matches the slider widget; any later slider
    // settings are ignored.
    val speedValue = option.settings
        .firstOrNull { it.uxWidget == UXWidget.Slider.widget }
        ?.defaultValue

    // Missing or non-numeric text gives 1.0f: "1.5" yields 1.5f, "fast" yields 1.0f.
    return speedValue?.toFloatOrNull() ?: 1.0f
}
