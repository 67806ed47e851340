package com.fendevan.data.project

import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.ProjectShareConfigInfo
import java.io.File

/** The share config that ProjectImportHelper writes into a shared project's folder. */
const val PROJECT_SHARE_CONFIG_FILE_NAME = ".projectConfig"

/**
 * projectShareConfigInfo is transient, so DraftMeta.loadByMetaFile attaches it again from the
 * project folder (the page folder or the brief folder above it). The file is AES-encrypted with
 * PROJECT_SHARE_CONFIG_AES_KEY, which the first commit does not hold, so its fields can't be read
 * here: a folder that holds one is treated as another user's project in protect mode, which keeps
 * the protection in force. A folder without one keeps the config it has.
 */
fun addProjectShareConfigInfo(meta: DraftMeta) {
    if (meta.projectShareConfigInfo != null) return
    val dir = File(meta.saveDirPath)
    if (File(dir, PROJECT_SHARE_CONFIG_FILE_NAME).isFile || File(dir.parentFile, PROJECT_SHARE_CONFIG_FILE_NAME).isFile) {
        meta.projectShareConfigInfo = ProjectShareConfigInfo(null, null, true, null)
    }
}
