/*
 * Emits the directory to read template data from, preferring its Data subfolder when present.
 */
package com.fendevan.template.component.helper

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.FileUtils

internal fun templateDataDirFlow(templateDir: String?): Flow<String> {
    return flow {
        // Fails at collection time, not at creation, when the dir is null, empty or absent.
        if (templateDir.isNullOrEmpty() || !FileUtils.fileExists(templateDir)) {
            throw NullPointerException("templateDir is empty")
        }
        val dataPath = templateDir + File.separator + "Data"
        val file = if (FileUtils.fileExists(dataPath)) dataPath else templateDir
        emit(file)
    }
}
