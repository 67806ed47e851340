/*
 * Copies a source file into a subfolder of a draft directory under a hashed name, and reads and
 * writes the cloud sync record kept on a draft brief. The copy returns the new path, or null when
 * the source is missing or the copy helper gives no path. The sync check trusts the record only
 * for the matching user. When asked, it also requires the server and local modify times to be
 * equal. Updating replaces the record, saves the brief to file and only then runs the optional
 * callback.
 */
package com.fendevan.core.draft

import androidx.annotation.WorkerThread
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectCloudInfo
import app.anim.FileNameUtils
import java.io.File
import logging.Logger

object DraftFileHelper {

    @WorkerThread
    fun copyFileToDraft(
        draftDir: String,
        srcFilePath: String,
        targetDirectory: String,
    ): String? {
        Logger.d("copyFileToDraft srcFilePath $srcFilePath")
        // With draftDir "/d" and targetDirectory "img" on a "/" separator system, the destination
        // is "/d/img".
        val destDirPath = "$draftDir${File.separator}$targetDirectory"
        Logger.d("copyFileToDraft destDirPath $destDirPath")
        val srcFile = File(srcFilePath)
        if (!srcFile.exists()) {
            return null
        }
        val startTime = System.currentTimeMillis()
        // The copy is named after a hash of the source size and name
        val newFileName = FileNameUtils.hashName("${srcFile.length()}_${srcFile.name}") +
                "." + srcFile.extension
        val targetPath = StoragePathUtils.copyFileToDir(
            srcFilePath,
            destDirPath,
            newFileName,
            true,
        ) ?: return null
        Logger.d("copyFileToDraft targetPath $targetPath")
        Logger.d("copyFileToDraft cost ${System.currentTimeMillis() - startTime}")
        return targetPath
    }

    /**
     * With needAdjustIsNew, a record whose server time is 500 and local time is 520 gives false.
     * Without it, any record owned by userId gives true, and a missing record gives false.
     */
    fun isProjectCloudSynced(
        userId: Int,
        draftBrief: DraftBrief,
        needAdjustIsNew: Boolean
    ): Boolean {
        var result = false
        val projectCloudInfo = draftBrief.projectCloudInfo
        if (projectCloudInfo != null) {
            if (projectCloudInfo.userId == userId) {
                result = if (needAdjustIsNew) {
                    projectCloudInfo.lastServerModifyTime == projectCloudInfo.lastLocalModifyTime
                } else {
                    true
                }
            }
        }
        return result
    }

    fun updateProjectCloudInfo(
        userId: Int,
        lastServerModifyTime: Long,
        lastLocalModifyTime: Long,
        draftBrief: DraftBrief?,
        toggleSuccessCallback: (() -> Unit)?,
    ) {
        // A null brief saves nothing and never invokes the callback.
        if (draftBrief != null) {
            draftBrief.projectCloudInfo = ProjectCloudInfo(
                userId,
                lastServerModifyTime,
                lastLocalModifyTime
            )
            draftBrief.saveToFile()
            toggleSuccessCallback?.invoke()
        }
    }

}
