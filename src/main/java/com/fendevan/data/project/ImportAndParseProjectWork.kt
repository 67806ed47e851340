/*
 * Copies a project folder into the import area, optionally writes cloud author share info into the
 * copy, then parses the copy's first subdirectory into a DraftBrief. A failed copy is reported
 * through onFailed and a parsed brief through onSuccess, both on the main dispatcher; the copying
 * and parsing themselves run in the caller's coroutine context.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareAuthorInfo
import media.FileUtils
import app.permission.Md5Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

private suspend fun importAndParseProjectWork(
    needCoverage: Boolean,
    projectDir: String,
    isProjectMode: Boolean,
    cloudProjectAuthorInfo: ProjectShareAuthorInfo?,
    onSuccess: Function1<DraftBrief, Unit>,
    onFailed: Function1<Throwable, Unit>
) {
    // Overwriting keeps the source folder name; otherwise a unique hashed name is used
    var newImportedName =
        if (needCoverage) {
            File(projectDir).name ?: Md5Utils.md5OfString(projectDir + System.currentTimeMillis())
        } else {
            Md5Utils.md5OfString(projectDir + System.currentTimeMillis())
        }
    // With needCoverage and a source folder named demo, this becomes
    // ProjectImportHelper.importedDir plus separator plus demo.
    val importedDir = ProjectImportHelper.importedDir + File.separator + newImportedName
    val importedProjectDir = File(importedDir)
    // Only an overwrite clears an existing target first, so files from an earlier import do not
    // mix into the new copy.
    if (importedProjectDir.exists() && needCoverage) {
        Logger.info("delete old Project Dir")
        FileUtils.deleteRecursivelyByPath(importedDir)
    }
    val isSuccess = FileUtils.copyDirectory(projectDir, importedDir)
    // The share config is written under importedDir joined with the source folder's own name,
    // before the copy result is checked.
    if (isProjectMode && cloudProjectAuthorInfo != null) {
        ProjectImportHelper.generateCloudProjectShareConfigInfo(
            importedDir + File.separator + File(projectDir).name,
            cloudProjectAuthorInfo
        )
    }
    if (!isSuccess) {
        withContext(Dispatchers.Main) {
            onFailed(IllegalStateException("copy dir failed"))
        }
        return
    }

    // Parsing targets the first directory entry found in the copy.
    val firstChildDir = importedProjectDir.listFiles()?.run {
        firstOrNull { it.isDirectory } ?: return@run null
    } ?: return
    // The config is read back from the parsed folder and set on the brief, so info written above
    // reaches onSuccess.
    val cloudProjectShareConfigInfo =
        getProjectShareConfigInfo(firstChildDir.absolutePath)
    Logger.info("start parse")
    var draftBrief: DraftBrief =
        ProjectDataParseHelper.parse(firstChildDir.absolutePath, false)
    draftBrief.projectShareConfigInfo = cloudProjectShareConfigInfo
    withContext(Dispatchers.Main) {
        onSuccess(draftBrief)
    }
}
