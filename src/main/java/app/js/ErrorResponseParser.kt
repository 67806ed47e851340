/*
 * Maps a response's status code and body to an integer error code. It runs a stored JavaScript
 * file in a fresh V8 runtime and calls its parseErrorResponse(code, body). An empty body, a
 * missing or empty script, or any exception yields -1.
 */
package app.js

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.fendevan.core.util.StoragePathUtils

object ErrorResponseParser {

    fun parseErrorCode(
        responseJsonJsFilePath: String,
        code: Int,
        bodyString: String
    ): Int {
        if (bodyString.isEmpty()) return -1
        try {
            val jsContent = StoragePathUtils.readFileContent(responseJsonJsFilePath) ?: return -1
            if (jsContent.isEmpty()) return -1

            val v8 = V8.createV8Runtime()
            try {
                v8.executeScript(jsContent)
                val v8Arr = V8Array(v8)
                // The nested finally blocks close the array before the runtime that created it.
                try {
                    v8Arr.push(code)
                    v8Arr.push(bodyString)
                    return v8.executeIntegerFunction("parseErrorResponse", v8Arr)
                } finally {
                    v8Arr.close()
                }
            } finally {
                v8.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }
}
