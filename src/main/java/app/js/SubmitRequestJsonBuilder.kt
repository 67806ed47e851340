/*
 * Builds a submit request body by running a stored JavaScript file in a fresh V8 runtime. It
 * passes the params JSON string to buildSubmitRequestBodyJson, or to
 * buildSubmitRequestBodyJson_<suffix> when a suffix is given. An empty params string, a missing or
 * empty script, or any failure yields an empty string.
 */
package app.js

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.fendevan.core.util.StoragePathUtils

object SubmitRequestJsonBuilder {
    fun buildRequestBody(requestJsFilePath: String,
                         functionNameSuffix: String?,
                         paramsMapJsonString: String): String {
        if (paramsMapJsonString.isEmpty()) return ""
        try {
            val jsContent = StoragePathUtils.readFileContent(requestJsFilePath) ?: return ""
            if (jsContent.isEmpty()) return ""
            val functionName = if (functionNameSuffix.isNullOrEmpty()) {
                "buildSubmitRequestBodyJson"
            } else {
                "buildSubmitRequestBodyJson_$functionNameSuffix"
            }
            val v8 = V8.createV8Runtime()
            val result = try {
                v8.executeScript(jsContent)
                val v8Arr = V8Array(v8)
                try {
                    v8Arr.push(paramsMapJsonString)
                    v8.executeStringFunction(functionName, v8Arr)
                } finally {
                    v8Arr.close()
                }
            } finally {
                v8.close()
            }

            // A null script result throws here, after both closes have run, and the catch turns it
            // into an empty string.
            return result!!
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}
