/*
 * Glide cache key for which equality, hash and disk key all come from the wrapped string alone.
 */
package com.fendevan.filter.manage.ui.publish

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class StringCacheKey(private val key: String) : Key {
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // Kotlin encodes the string as UTF-8, so equal strings feed identical bytes to the digest.
    messageDigest.update(key.toByteArray())
  }

  override fun equals(other: Any?): Boolean {
    return if (other is StringCacheKey) {
      key == other.key
    } else false
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }
}
