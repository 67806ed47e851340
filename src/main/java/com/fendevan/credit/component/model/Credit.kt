/*
 * Holds remaining credit balances and redemption rates, filled by Gson from the JSON keys named in
 * each @SerializedName.
 */
package com.fendevan.credit.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * unusedTrial is the only nullable field, so an absent key leaves it null.
 */
@Keep
data class Credit(
    @SerializedName("other_remain_credit") val otherRemainCredit: Float,
    @SerializedName("redeem_audio_translation_rate") val redeemAudioTranslationRate: Float,
    @SerializedName("redeem_transcription_rate") val redeemTranscriptionRate: Float,
    @SerializedName("subscription_remain_credit") val subscriptionRemainCredit: Float,
    @SerializedName("unused_trial") val unusedTrial: Map<String, Int>? = null,
)
