/*
 * Extracts a template archive and returns the target directory; without a parse path, it uses a
 * root-directory subfolder named after the archive's base name.
 */
package com.fendevan.template.component.helper

import com.fendevan.core.util.StoragePathUtils
import app.anim.FileNameUtils
import app.anim.ZipExtractor
import java.io.File

suspend fun unzipVnt(vntPath: String, defaultParsePath: String?, password: String?): String {
    val vntFile = File(vntPath)
    // A missing archive fails with IllegalStateException before anything is extracted.
    check(vntFile.exists()) { "file not exists" }
    val templateDir = if (defaultParsePath.isNullOrEmpty()) {
        val baseName = FileNameUtils.getBaseName(vntPath)
        "${TemplateParseHelper.getTemplateRootDir()}${File.separator}$baseName"
    } else {
        defaultParsePath
    }
    try {
        ZipExtractor.extract(vntFile, templateDir, password)
    } catch (e: Exception) {
        // Extraction errors are printed, then rethrown unchanged.
        e.printStackTrace()
        throw e
    }
    if (templateDir.isNullOrEmpty()) {
        StoragePathUtils.deleteDirectory(templateDir)
        throw IllegalStateException("templateDir is null")
    }
    return templateDir
}
