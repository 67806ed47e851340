/*
 * Builds a Glide cache key for a draft from its save directory, its creation time, and either its
 * name or, when the name is blank, its last-modified time. The disk digest, equality and hashing
 * all use that one string.
 */
package draftname

import com.fendevan.data.bean.DraftBrief
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class DraftNameCacheKey(
    private val draftBrief: DraftBrief,
) : Key {
    /**
     * A named draft's key leaves out the modification time, so edits that keep the name keep the
     * key, while a rename produces a new key.
     */
    private val cacheKey: String = run {
        val name = draftBrief.name
        if (name.isNullOrBlank()) {
            "saveDirPath_" + draftBrief.saveDirPath +
                    "_createTimeMs_" + draftBrief.createTimeMs +
                    "_lastModifiedTimeMs_" + draftBrief.lastModifiedTimeMs
        } else {
            "saveDirPath_" + draftBrief.saveDirPath +
                    "_createTimeMs_" + draftBrief.createTimeMs +
                    "_name_" + draftBrief.name
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
    }

    fun getDraftBrief(): DraftBrief = draftBrief

    override fun equals(other: Any?): Boolean {
        return other is DraftNameCacheKey && cacheKey == other.cacheKey
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
