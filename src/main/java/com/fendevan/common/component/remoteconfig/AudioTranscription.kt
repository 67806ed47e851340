/*
 * Flags whether the transcription entry shows for pro and normal users.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep

@Keep
data class AudioTranscription(
    val entryForPro: Boolean,
    val entryForNormal: Boolean
)
