/*
 * Hashes a string with SHA-1 and returns the digest as uppercase hexadecimal, two characters per
 * byte.
 */
package app.crypto

import java.security.MessageDigest

object Sha1Hasher {
    private fun hash(
        type: String,
        input: String
    ): String {
        val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)
        bytes.forEach {
            val i = it.toInt()
            // Masking with 0x0f drops the sign-extended bits: byte 0xAB becomes Int -85, which
            // still yields A then B.
            result
                .append("0123456789ABCDEF"[i shr 4 and 0x0f])
                .append("0123456789ABCDEF"[i and 0x0f])
        }
        return result.toString()
    }

    fun sha1(
        input: String
    ): String {
        return hash("SHA-1", input)
    }
}
