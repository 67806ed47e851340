package com.fendevan.videogenerator.draft

import app.permission.Md5Utils
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectCloudInfo
import media.FileUtils
import java.io.File
import callback.UnitCallback
import logging.Logger

object DraftHelper {
    fun copyFileToDraft(draftDir: String, srcFilePath: String, targetDirectory: String): String? {
        val logger = Logger
        logger.log("copyFileToDraft srcFilePath $srcFilePath")
        val destDirPath = draftDir + File.separator + targetDirectory
        logger.log("copyFileToDraft destDirPath $destDirPath")
        val srcFile = File(srcFilePath)
        // A missing source returns null before anything is copied.
        if (!srcFile.exists()) {
            return null
        }
        val startTime = System.currentTimeMillis()
        // The name comes from the file's length and name, not its contents, so two sources with
        // the same size and name share one target name. For example, a 2048-byte clip.mp4 hashes
        // "2048_clip.mp4".
        val md5 = Md5Utils.md5OfString("${srcFile.length()}_${srcFile.name}")
        val extension = srcFile.extension
        // A source with no extension yields a name ending in a bare dot.
        val fileName = "$md5.$extension"
        val targetPath = FileUtils.copyFileToDirAs(
            srcFilePath,
            destDirPath,
            fileName,
            true
        )
        if (targetPath == null) {
            return null
        }
        logger.log("copyFileToDraft targetPath $targetPath")
        logger.log("copyFileToDraft cost ${System.currentTimeMillis() - startTime}")
        return targetPath
    }


    /**
     * False when there is no cloud info or it belongs to another user. With needAdjustIsNew set,
     * it matches only when the server and local modify times are equal.
     */
    fun isCloudInfoMatched(
        userId: Int,
        draftBrief: DraftBrief,
        needAdjustIsNew: Boolean
    ): Boolean {
        val projectCloudInfo: ProjectCloudInfo? = draftBrief.projectCloudInfo
        if (projectCloudInfo == null) {
            return false
        }
        if (projectCloudInfo.userId != userId) {
            return false
        }
        return if (needAdjustIsNew) {
            projectCloudInfo.lastServerModifyTime == projectCloudInfo.lastLocalModifyTime
        } else true
    }

    /**
     * A null brief saves nothing and never invokes the callback.
     */
    fun updateProjectCloudInfo(
        userId: Int,
        lastServerModifyTime: Long,
        lastLocalModifyTime: Long,
        brief: DraftBrief?,
        callback: UnitCallback<Unit>?
    ) {
        brief?.let {
            it.projectCloudInfo = ProjectCloudInfo(
                userId,
                lastServerModifyTime,
                lastLocalModifyTime
            )
            it.saveToFile()
            // Runs only after saveToFile has returned.
            callback?.invoke()
        }
    }
}
