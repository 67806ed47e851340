/*
 * Builds a cold flow that extracts a password-protected archive and emits the directory it went
 * into; nothing runs until collection.
 */
package com.fendevan.template.component.helper

import app.permission.Md5Utils
import app.permission.ZipUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.FileUtils

internal fun unzipOnlineTemplate(
    vntPath: String,
    onlineDefaultParsePath: String?,
    password: String
): Flow<String> {
    return flow {
        val vntFile = File(vntPath)
        if (!vntFile.exists()) {
            throw IllegalStateException("file not exists")
        }
        //解压到指定路径
        val templateDir =
            onlineDefaultParsePath?.takeIf { it.isNotEmpty() }
                ?: (TemplateParseHelper.getImportedTemplateDir() + File.separator + Md5Utils.md5OfFile(
                    vntPath
                ))

        try {
            ZipUtils.extractZip(vntFile, templateDir, password)
        } catch (e: Exception) {
            // Logs the error, then rethrows it so collectors see the extraction failure.
            e.printStackTrace()
            throw e
        }

        if (templateDir.isNullOrEmpty()) {
            FileUtils.deleteRecursivelyByPath(templateDir)
            throw IllegalStateException("templateDir is null")
        }
        emit(templateDir)
    }
}
