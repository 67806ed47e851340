package com.fendevan.data.project

import com.fendevan.data.bean.DraftBrief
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

/**
 * The share config in the project folder at path, or null when the folder holds none. A present
 * file can't be read without the key (see below), and its uniqueId may ask for the online expiry
 * check, so reading one fails rather than passing that check.
 */
fun getProjectShareConfigInfo(path: String): ProjectShareConfigInfo? {
    if (File(path, PROJECT_SHARE_CONFIG_FILE_NAME).isFile) {
        throw IllegalStateException("The share config of $path can't be read")
    }
    return null
}

/** The brief's share config: the one attached to it, else the one in its folder. */
fun DraftBrief.loadProjectShareConfigInfo(): ProjectShareConfigInfo? {
    return projectShareConfigInfo ?: saveDirPath?.let { com.fendevan.data.project.getProjectShareConfigInfo(it) }
}

/**
 * The AES key and IV of the share config are not in the first commit, and none is made up: writing
 * a share config fails here.
 */
internal val PROJECT_SHARE_CONFIG_AES_KEY: ByteArray
    get() = throw IllegalStateException("The share config key is not available")

internal val PROJECT_SHARE_CONFIG_AES_IV: ByteArray
    get() = throw IllegalStateException("The share config IV is not available")
