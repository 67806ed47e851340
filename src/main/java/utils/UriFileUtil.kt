package utils

import android.content.Context
import android.net.Uri
import com.fendevan.core.util.MediaUtil
import java.io.File

/**
 * Copies a picked document into the app's cache so that file-path based readers can open it.
 */
object UriFileUtil {

    /**
     * Returns the local path of the copy, or null when there is no uri or the copy fails. The copy
     * keeps the last segment of the uri (or of [path]) as its name, so the file extension stays.
     */
    fun copyToLocal(context: Context, srcUri: Uri?, path: String?): String? {
        val uri = srcUri ?: return null
        val name = File(uri.lastPathSegment ?: path ?: "import").name
        return try {
            val dest = File(context.cacheDir, name)
            MediaUtil.copyUriToFile(context, uri, dest)
            dest.takeIf { it.exists() }?.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
