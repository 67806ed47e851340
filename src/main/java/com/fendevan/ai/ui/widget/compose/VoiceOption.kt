/*
 * Describes one selectable voice with its identifiers, thumbnail and preview URLs, and attached
 * AIAppModelSetting entries.
 */
package com.fendevan.ai.ui.widget.compose

import com.fendevan.data.bean.ai.AIAppModelSetting

data class VoiceOption(
    val id: String,
    val name: String,
    val key: String,
    val value: String,
    val thumbnailUrl: String,
    val voicePreviewUrl: String,
    val settings: List<AIAppModelSetting>
)
