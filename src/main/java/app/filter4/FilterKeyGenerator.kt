/*
 * Builds a file-safe filter key: filterId when both names are null or empty, else fileName_name,
 * where a null side copies the other (null and "a" give "a_a").
 */
package app.filter4

import android.text.TextUtils
import app.anim.FileNameUtils

object FilterKeyGenerator {
    fun generateFilterKey(fileName: String?, name: String?, filterId: String): String {
        return if (TextUtils.isEmpty(fileName) && TextUtils.isEmpty(name)) {
            FileNameUtils.toSafeFileName(filterId)!!
        } else {
            FileNameUtils.toSafeFileName((fileName ?: name) + "_" + (name ?: fileName))!!
        }
    }
}
