/*
 * Holds an immutable map of named voice parameters; updates return new copies, and float reads
 * fall back to a caller-given default.
 */
package com.fendevan.ai.ui.widget.compose

data class VoiceSettingValues(
    val values: Map<String, Any> = emptyMap()
) {
    fun withValues(values: Map<String, Any>): VoiceSettingValues = copy(values = values)

    fun withParam(paramName: String, value: Any): VoiceSettingValues {
        val updated = values.toMutableMap()
        updated[paramName] = value
        return withValues(updated)
    }

    fun getParamFloat(paramName: String, defaultValue: Float): Float {
        // A missing or non-Number entry yields defaultValue, while an Int 2 becomes 2.0f.
        val value = values[paramName] as? Number
        return value?.toFloat() ?: defaultValue
    }

    fun getSpeed(defaultValue: Float): Float {
        return getParamFloat("speed", defaultValue)
    }
}
