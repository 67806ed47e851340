/*
 * Holds remote-config feature flags that Gson fills from JSON through the serialized names; every
 * field is nullable, so a reader should handle null as well as the defaults.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Normal(
    @SerializedName("allPostShareLinkPrefixs")
    val allPostShareLinkPrefixs: List<String>? = listOf<String>(),
    @SerializedName("disableExtractAudio")
    val disableExtractAudio: Boolean? = false,
    @SerializedName("disableExtractAudioFromVideo")
    val disableExtractAudioFromVideo: Boolean? = false,
    @SerializedName("disableExtractAudioFromLink")
    val disableExtractAudioFromLink: Boolean? = true,
    @SerializedName("showTutorial")
    val showTutorial: Boolean? = false,
)
