/*
 * Builds a string from the app's own signing certificates. Each certificate is hashed with SHA-1,
 * Base64 encoded and joined to the others with colons. A failed package lookup or a missing
 * algorithm returns an empty string.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        return try {
            val info =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            val hexString = StringBuilder()
            // Update the digest with the certificate data
            MessageDigest.getInstance("SHA1").also {
                for (signature in signatures) {
                    // digest() resets the MessageDigest, so each certificate is hashed on its own.
                    // Base64.DEFAULT also ends each entry with a line break before its colon.
                    it.update(signature.toByteArray())
                    hexString.append(Base64.encodeToString(it.digest(), Base64.DEFAULT))
                    hexString.append(":")
                }
            }
            if (hexString.isNotEmpty()) {
                hexString.setLength(hexString.length - 1)
            }
            return hexString.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
