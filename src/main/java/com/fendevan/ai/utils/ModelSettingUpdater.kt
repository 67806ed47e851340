/*
 * Lets a JavaScript file rewrite a model's setting list for the current generation parameters.
 * updateSettings serializes the settings and config map to JSON with lazyNumberGson.
 * runSettingsUpdateScript runs the file in a fresh V8 runtime and calls one of its functions with
 * those two strings. The returned JSON is parsed back through ModelSettingListType, and every
 * failure path falls back to the list passed in.
 */
package com.fendevan.ai.utils

import app.core.MediaApplication
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIAppModelSetting

class ModelSettingUpdater {
    private fun runSettingsUpdateScript(
        jsFilePath: String,
        functionNameSuffix: String?,
        settingListStr: String,
        paramMapStr: String
    ): String {
        // Empty input, an empty or unreadable script, or any exception while running yields an
        // empty string, which updateSettings treats as no change.
        if (settingListStr.isEmpty() || paramMapStr.isEmpty()) {
            return ""
        }

        try {
            // Read JavaScript code using StoragePathUtils
            val jsCode = StoragePathUtils.readFileContent(jsFilePath)
            if (jsCode.isNullOrEmpty()) {
                return ""
            }

            // Construct the specific function name
            // If no suffix is provided, use the base name
            val functionName = if (functionNameSuffix?.isNotEmpty() == true) {
                "updateSettings_$functionNameSuffix"
            } else {
                "updateSettings"
            }

            // A new runtime is made per call. The finally block closes the parameter array before
            // the runtime that created it, on success and failure alike.
            val runtime = V8.createV8Runtime()
            // Prepare parameters for the target function
            val parameters = V8Array(runtime)
            try {
                // Execute the script defining the functions
                runtime.executeScript(jsCode)

                parameters.push(settingListStr) // First argument: settingListStr
                parameters.push(paramMapStr)   // Second argument: paramMapStr

                // Execute the constructed function name
                val result = runtime.executeStringFunction(functionName, parameters)
                return result
            } finally {
                parameters.close()
                runtime.close()
            }
        } catch (e: Exception) {
            // Catch any errors during V8 runtime usage (file read, execution, function not found)
            e.printStackTrace()
            return ""
        }
    }

    suspend fun updateSettings(
        jsFilePath: String,
        functionNameSuffix: String?,
        originalSettingList: List<AIAppModelSetting>?,
        generateConfigMap: HashMap<String, Any>
    ): List<AIAppModelSetting>? {
        try {
            // Runs synchronously on the caller's dispatcher; nothing here suspends. A null or
            // empty list skips the script and is returned as is.
            if (!originalSettingList.isNullOrEmpty()) {
                val settingListStr =
                    MediaApplication.getApplication().lazyNumberGson.toJson(originalSettingList)
                val paramMapStr =
                    MediaApplication.getApplication().lazyNumberGson.toJson(generateConfigMap)
                val jsonResultString =
                    runSettingsUpdateScript(jsFilePath, functionNameSuffix, settingListStr, paramMapStr)

                if (jsonResultString.isEmpty()) {
                    return originalSettingList
                }

                // The TypeToken subclass keeps the element type that erasure would lose, so Gson
                // builds AIAppModelSetting objects rather than maps.
                val type = ModelSettingListType().type
                val resultList = MediaApplication.getApplication().lazyNumberGson.fromJson<List<AIAppModelSetting>>(
                    jsonResultString,
                    type
                )
                return resultList
            } else {
                return originalSettingList
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return originalSettingList
        }
    }
}
