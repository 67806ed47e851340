/*
 * Holds the three CloudFront signed-cookie values plus domain, path and expiry, with the
 * SerializedName keys giving their JSON names. Each instance stamps requestTime with the current
 * epoch second when it is built. The two time checks compare the clock against expiredAt and
 * requestTime using the 60-second constants in the companion. paramString joins the three signed
 * values into one string.
 */
package com.fendevan.common.model.cloud

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

data class CloudFrontCookie(

        @SerializedName("cloudfront_key_pair_id")
        val cloudfrontKeyPairID: String,

        @SerializedName("cloudfront_policy")
        val cloudfrontPolicy: String,

        @SerializedName("cloudfront_signature")
        val cloudfrontSignature: String,

        val domain: String = "",

        @SerializedName("expired_at")
        val expiredAt: Long = 0L,

        @SerializedName("path")
        val path: String = ""
) {

    // Request time in seconds
    var requestTime: Long = 0

    init {
        // Runs on every constructor call, including copy(), so a copy gets a fresh requestTime
        // rather than the original's.
        checkAndSetRequestTime()
    }

    /**
     * Once requestTime is set, calling this again leaves it unchanged, because only a value of
     * zero or less is replaced with the current epoch second.
     */
    fun checkAndSetRequestTime() {
        if (requestTime <= 0) {
            requestTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        }
    }

    /**
     * Compares the six constructor values only and leaves out requestTime, so two cookies with the
     * same contents are equal whatever their request times, in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudFrontCookie) return false

        if (cloudfrontKeyPairID != other.cloudfrontKeyPairID) return false
        if (cloudfrontPolicy != other.cloudfrontPolicy) return false
        if (cloudfrontSignature != other.cloudfrontSignature) return false
        if (domain != other.domain) return false
        if (expiredAt != other.expiredAt) return false
        if (path != other.path) return false

        return true
    }

    /**
     * With values K, P and S this gives
     * CloudFront-Key-Pair-Id=K;CloudFront-Policy=P;CloudFront-Signature=S, with no spaces and no
     * trailing semicolon; domain, path and expiry are not included.
     */
    val paramString: String
        get() = "$KEY_PAIR_ID=$cloudfrontKeyPairID;$KEY_POLICY=$cloudfrontPolicy;$KEY_SIGNATURE=$cloudfrontSignature"

    override fun hashCode(): Int {
        var result = cloudfrontKeyPairID.hashCode()
        result = 31 * result + cloudfrontPolicy.hashCode()
        result = 31 * result + cloudfrontSignature.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + expiredAt.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    /**
     * expiredAt is in epoch seconds. With expiredAt 1000 and now 950 the margin is 50, below 60,
     * so this returns true. The default expiredAt of 0 reports expired against any current clock.
     */
    fun isExpired(): Boolean {
        //return true if the cookie expires within 1min
        return (expiredAt - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) < REFRESH_COOKIE_PREVIOUS
    }

    // true if the cookie was requested less than 1min ago
    fun isShortTime(): Boolean {
        val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // With requestTime 1000 and now 1030 the difference is 30, under 60, so this is true; at
        // now 1060 it is 60 and the result is false.
        val result = (currentTime - requestTime) < REFRESH_COOKIE_SHORT_TIME
        return result
    }

    override fun toString(): String {
        return "CloudFrontCookie(cloudfrontKeyPairID=$cloudfrontKeyPairID, cloudfrontPolicy=$cloudfrontPolicy, cloudfrontSignature=$cloudfrontSignature, domain=$domain, expiredAt=$expiredAt, path=$path)"
    }


    companion object {
        const val DEF_EXPIRE_TIME_FIX = 180 * 1000
        const val REFRESH_COOKIE_PREVIOUS = 60    // 1min
        const val REFRESH_COOKIE_SHORT_TIME = 60    // 1min
        const val KEY_SET_COOKIE = "set-cookie"

        const val KEY_PAIR_ID = "CloudFront-Key-Pair-Id"
        const val KEY_POLICY = "CloudFront-Policy"
        const val KEY_SIGNATURE = "CloudFront-Signature"
        const val KEY_EXPIRES = "Expires"

        /**
         * Each is the matching cookie name with '=' appended, the form the names take inside
         * paramString.
         */
        const val KEY_PAIR_ID_ = "$KEY_PAIR_ID="
        const val KEY_POLICY_ = "$KEY_POLICY="
        const val KEY_SIGNATURE_ = "$KEY_SIGNATURE="
        const val KEY_EXPIRES_ = "$KEY_EXPIRES="

    }

}
