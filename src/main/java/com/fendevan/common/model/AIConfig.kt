/*
 * Holds an AI configuration that Gson fills from snake_case JSON keys, with constructor defaults
 * for omitted fields, and resolves ad unit ids by searching its AdUnit list.
 */
package com.fendevan.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIConfig(
        @SerializedName("kit_config_url")
        val kitConfigDownloadUrl: String = "",
        @SerializedName("kit_md5")
        val md5: String = "",
        @SerializedName("enabled_features")
        val enabledFeatures: List<String> = emptyList(),
        @SerializedName("enable_ai_market_v2")
        val enabledAIMarket:Boolean = false,
        @SerializedName("enabled_credit_center")
        val enabledCreditCenter: Boolean = false,
        @SerializedName("enabled_voice")
        val enabledVoice: List<String>? = emptyList(),
        @SerializedName("ad_units")
        val adUnits: List<AdUnit>? = null
) {
    /**
     * Gives the adUnitId of the first AdUnit whose dallaTorId equals the argument; returns null
     * when adUnits is null or nothing matches.
     */
    fun getAdUnitId(dallaTorId: String): String? {
        return adUnits?.firstOrNull {
            it.dallaTorId == dallaTorId
        }?.adUnitId
    }

    /**
     * Returns enabledCreditCenter unchanged.
     */
    fun showCreditCenter(): Boolean {
        return if (enabledCreditCenter) true else return false
    }
}
