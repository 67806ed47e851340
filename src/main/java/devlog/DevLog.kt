package devlog

import android.util.Log

/**
 * The developers' trace log: one debug line under the tag "DevLog".
 */
object DevLog {
    fun log(message: String) {
        Log.d("DevLog", message)
    }
}
