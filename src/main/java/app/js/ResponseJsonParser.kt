/*
 * Evaluates a JavaScript file from storage in a fresh V8 runtime on each call and invokes one of
 * its functions with a raw response body. The three string parsers choose a function from a base
 * name plus an optional suffix and pass only the body. parseResponseCode calls parseResponse with
 * the status code and body and returns an integer. The string parsers return an empty string for
 * an empty body or a missing or empty script but rethrow any other exception, whereas
 * parseResponseCode maps every failure to -1.
 */
package app.js

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.fendevan.core.util.StoragePathUtils

object ResponseJsonParser {
    /**
     * A suffix of v2 selects parseResultResponseBodyJson_v2, and a null or empty suffix selects
     * the base name. The script file is read again on every call.
     */
    fun parseResultResponse(responseJsonJsFilePath: String,
                            functionNameSuffix: String?,
                            originalResponseBodyJsonString: String): String {
        if (originalResponseBodyJsonString.isEmpty()) return ""
        try {
            val jsContent = StoragePathUtils.readFileContent(responseJsonJsFilePath) ?: return ""
            if (jsContent.isEmpty()) return ""
            val functionName = if (functionNameSuffix.isNullOrEmpty()) {
                "parseResultResponseBodyJson"
            } else {
                "parseResultResponseBodyJson_$functionNameSuffix"
            }
            val v8 = V8.createV8Runtime()
            // The finally closes the argument array before the runtime that created it.
            val v8Arr = V8Array(v8)
            try {
                v8.executeScript(jsContent)
                v8Arr.push(originalResponseBodyJsonString)
                val result = v8.executeStringFunction(functionName, v8Arr)

                // A null result becomes a NullPointerException, which the catch prints and
                // rethrows like any script error.
                return result!!
            } finally {
                v8Arr.close()
                v8.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }


    /**
     * Same flow as parseResultResponse, using the parseStatusResponseBodyJson function family.
     */
    fun parseStatusResponse(responseJsonJsFilePath: String,
                            functionNameSuffix: String?,
                            originalResponseBodyJsonString: String): String {
        if (originalResponseBodyJsonString.isEmpty()) return ""
        try {
            val jsContent = StoragePathUtils.readFileContent(responseJsonJsFilePath) ?: return ""
            if (jsContent.isEmpty()) return ""
            val functionName = if (functionNameSuffix.isNullOrEmpty()) {
                "parseStatusResponseBodyJson"
            } else {
                "parseStatusResponseBodyJson_$functionNameSuffix"
            }
            val v8 = V8.createV8Runtime()
            val v8Arr = V8Array(v8)
            try {
                v8.executeScript(jsContent)
                v8Arr.push(originalResponseBodyJsonString)
                val result = v8.executeStringFunction(functionName, v8Arr)

                return result!!
            } finally {
                v8Arr.close()
                v8.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Same flow, using the parseSubmitResponseBodyJson function family.
     */
    fun parseSubmitResponse(responseJsonJsFilePath: String,
                            functionNameSuffix: String?,
                            originalResponseBodyJsonString: String): String {
        if (originalResponseBodyJsonString.isEmpty()) return ""
        try {
            val jsContent = StoragePathUtils.readFileContent(responseJsonJsFilePath) ?: return ""
            if (jsContent.isEmpty()) return ""
            val functionName = if (functionNameSuffix.isNullOrEmpty()) {
                "parseSubmitResponseBodyJson"
            } else {
                "parseSubmitResponseBodyJson_$functionNameSuffix"
            }
            val v8 = V8.createV8Runtime()
            val v8Arr = V8Array(v8)
            try {
                v8.executeScript(jsContent)
                v8Arr.push(originalResponseBodyJsonString)
                val result = v8.executeStringFunction(functionName, v8Arr)

                return result!!
            } finally {
                v8Arr.close()
                v8.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * The function name is fixed and takes no suffix. A script that returns -1 cannot be told
     * apart from an empty body, a missing script or a caught exception.
     */
    fun parseResponseCode(responseJsonJsFilePath: String, code: Int, bodyString: String): Int {
        if (bodyString.isEmpty()) return -1
        try {
            val jsContent = StoragePathUtils.readFileContent(responseJsonJsFilePath) ?: return -1
            if (jsContent.isEmpty()) return -1
            val v8 = V8.createV8Runtime()
            val v8Arr = V8Array(v8)
            try {
                v8.executeScript(jsContent)
                v8Arr.push(code)
                v8Arr.push(bodyString)
                val result = v8.executeIntegerFunction("parseResponse", v8Arr)

                return result
            } finally {
                v8Arr.close()
                v8.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }
}
