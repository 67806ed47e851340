/*
 * Passes encryption and decryption with a string key straight through to AesGcmCipher.
 */
package com.fendevan.core.util

import app.filter4.AesGcmCipher

object CipherHelper {
    fun decrypt(base64Data: ByteArray, key: String): String {
        return AesGcmCipher.decrypt(base64Data, key)
    }

    fun encrypt(plaintext: String, key: String): String {
        return AesGcmCipher.encrypt(plaintext, key)
    }

    /**
     * Appends the caller's string after a fixed constant, so every result begins with the same
     * prefix.
     */
    fun buildAccessPassword(customAccessPassword: String): String {
        return "4VhJveOEEgkP7wx22qCSypbRRtOq0a0a8f5UjVY9ZeQOCzJNPgNi0SCn4TXQO2IC" + customAccessPassword
    }
}
