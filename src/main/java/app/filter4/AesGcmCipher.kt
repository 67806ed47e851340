/*
 * Encrypts and decrypts UTF-8 strings with AES-GCM, using key bytes from CryptoUtils.sha256 of a
 * passphrase. encrypt emits Base64 (no line wraps) of a 12-byte random nonce followed by the
 * ciphertext and its 128-bit tag, and decrypt splits that layout back apart. CryptoUtil forwards
 * to these and derives the passphrase from a creation time through CipherHelper.
 */
package app.filter4

import android.util.Base64
import app.permission.CryptoUtils
import com.fendevan.core.util.CipherHelper
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Desc: AES GCM 加解密
 */
object AesGcmCipher {

    @Throws(Exception::class)
    fun decrypt(base64Data: ByteArray, key: String): String {
        val c = Base64.decode(base64Data, Base64.NO_WRAP)
        val nonce = ByteArray(12)
        // Decoded input shorter than 12 bytes gives a negative size here and throws.
        val enc = ByteArray(c.size - 12)
        System.arraycopy(c, 0, nonce, 0, 12)
        System.arraycopy(c, 12, enc, 0, c.size - 12)
        // Both methods must hash the passphrase the same way, or the tag check fails.
        val secret = SecretKeySpec(CryptoUtils.sha256(key.toByteArray(StandardCharsets.UTF_8)), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secret, GCMParameterSpec(128, nonce))
        // doFinal checks the GCM tag and throws if the key is wrong or the bytes were altered.
        return String(cipher.doFinal(enc), StandardCharsets.UTF_8)
    }

    @Throws(Exception::class)
    fun encrypt(plaintext: String, key: String): String {
        val sr = SecureRandom()
        val nonce = ByteArray(12)
        // A new random nonce is drawn on every call, because GCM must never reuse a nonce under
        // one key.
        sr.nextBytes(nonce)
        val secret = SecretKeySpec(CryptoUtils.sha256(key.toByteArray(StandardCharsets.UTF_8)), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secret, GCMParameterSpec(128, nonce))
        val enc = cipher.doFinal(plaintext.toByteArray(StandardCharsets.UTF_8))
        // Layout is nonce (12 bytes) then ciphertext with tag, which is the split decrypt expects.
        val c = ByteArray(enc.size + 12)
        System.arraycopy(nonce, 0, c, 0, 12)
        System.arraycopy(enc, 0, c, 12, enc.size)
        return Base64.encodeToString(c, Base64.NO_WRAP)
    }

}

/**
 * Encrypts and decrypts a published filter's parameters ([AesGcmCipher]) under a key built from
 * the filter's creation time: the publisher and every reader derive the same key.
 */
object CryptoUtil {

    fun generateKey(createTimeUs: Long): String = CipherHelper.buildAccessPassword(createTimeUs.toString())

    fun encrypt(plaintext: String, key: String): String = AesGcmCipher.encrypt(plaintext, key)

    fun decrypt(base64Data: ByteArray, key: String): String? = AesGcmCipher.decrypt(base64Data, key)
}
