package syvorix

import com.fendevan.data.bean.DraftBrief
import java.security.MessageDigest

class DraftNameCacheKey(
    private val draftBrief: DraftBrief,
) : e0.b_2 {
    /**
     * Without a name, the shown name comes from subtitles, so lastModifiedTimeMs is in the key and
     * an edit gives a new key; a set name takes its place.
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

    override fun b(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray(e0.b_2.a_5))
    }

    fun getDraftBrief(): DraftBrief = draftBrief

    override fun equals(other: Any?): Boolean {
        return other is DraftNameCacheKey && cacheKey == other.cacheKey
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
