/*
 * Wraps an AIHistory record as the configuration for a video generation task.
 */
package com.fendevan.ai.component.generate

import android.content.Context
import com.fendevan.ai.component.dao.data.AIHistory

data class VideoGenerateTaskConfig(
    override val history: AIHistory,
) : AIGenerateTaskConfig() {

    suspend fun getKitName(context: Context) = getAIVendorAppConfig()
}
