/*
 * Emits the template's project directory: its Data subdirectory when present, else the template
 * directory itself.
 */
package com.fendevan.template.component.helper

import com.fendevan.core.util.StoragePathUtils
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * 模板文件夹里查找工程目录，如有 Data 目录则以 Data 作为工程目录，否则以当前目录作为工程目录
 */
suspend fun FlowCollector<String>.emitTemplateDataDir(templateDir: String) {
    // Empty or missing paths throw before anything is emitted.
    if (templateDir.isNullOrEmpty() || !StoragePathUtils.fileExists(templateDir)) {
        throw NullPointerException("templateDir is empty")
    }

    //2.查找改模板的Data目录
    var dataDir = templateDir + File.separator + "Data"
    // Example: "/t" yields "/t/Data" if that exists, else "/t".
    if (!StoragePathUtils.fileExists(dataDir)) {
        dataDir = templateDir
    }
    emit(dataDir)
}
