package com.fendevan.ai.utils

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.fendevan.core.util.StoragePathUtils

object CreditCalculator {

    /**
     * Reads JavaScript code from a file using StoragePathUtils, executes it,
     * and then executes a JavaScript function (must be named `calculateTotalCredits`)
     * expected to be defined within the file.
     *
     * @param jsFilePath The path to the file containing the JavaScript code.
     * @param paramsMapJsonString The params map to be passed to the JavaScript function.
     * @return The result of the `calculateTotalCredits` function as a Double,
     * or -1.0 if the params map is empty or any error occurs (file not found, read error,
     * execution error, function not found, or return type mismatch).
     */
    fun calculateCredits(jsFilePath: String, paramsMapJsonString: String): Double {
        // An empty params string returns before any file read or V8 runtime is created. -1.0 is
        // the single failure value, so callers cannot tell this case apart from a script error.
        if (paramsMapJsonString.isEmpty()) {
            return -1.0
        }
        try {
            // Try reading JS content from the provided file path using StoragePathUtils
            val jsCode = StoragePathUtils.readFileContent(jsFilePath)
            if (jsCode.isNullOrEmpty()) {
                return -1.0
            }

            val runtime = V8.createV8Runtime()
            val parameters = V8Array(runtime)
            try {
                // The script must run first so that calculateTotalCredits is defined in the runtime's
                // global scope before it is called.
                runtime.executeScript(jsCode)
                // The JSON text is passed as one string argument, so the script has to parse it
                // itself.
                parameters.push(paramsMapJsonString)
                // Execute the specific function name expected within the loaded script
                val result = runtime.executeDoubleFunction("calculateTotalCredits", parameters)
                return result
            } finally {
                parameters.close()
                runtime.close()
            }
        } catch (e: Exception) {
            // Catch any errors during file reading or V8 runtime usage.
            e.printStackTrace()
            return -1.0
        }
    }
}
