/*
 * Resolves on-disk paths for installed vendors and judges their install state. The installed
 * version comes from AIMarketMmkv, so paths built from a vendor id point at the folder of the
 * stored version. Those paths follow the same tag rules as AIVendorDownloadTask, while the appDir
 * paths just append fixed file names.
 */
package com.fendevan.ai.download

import app.storage.AIMarketMmkv
import com.fendevan.core.util.StoragePathUtils
import java.io.File

object AIVendorPaths {

    fun getDownloadRoot(): String {
        return AIVendorDownloadTask.getDownloadRoot()
    }

    fun getVendorTag(aiVendorId: String, aiVendorVersion: Int): String {
        return AIVendorDownloadTask.buildVendorTag(aiVendorId, aiVendorVersion);
    }

    private val versionStore = AIMarketMmkv.instance

    /**
     * The stored version picks the folder; a stored -1, which getStatus treats as not installed,
     * still yields a path such as root/chat_v-1.
     */
    fun getVendorDirPath(aiVendorId: String): String {
        val version = versionStore.getVendorVersion(aiVendorId)
        return AIVendorDownloadTask.getVendorDir(aiVendorId, version)
    }

    fun isVendorDownloaded(aiVendorId: String, aiVendorVersion: Int): Boolean {
        return StoragePathUtils.fileExists(
            AIVendorDownloadTask.getVendorDir(
                aiVendorId,
                aiVendorVersion,
            )
        )
    }

    fun getValidateRequestPath(aiVendorId: String): String {
        return getVendorDirPath(aiVendorId) + File.separator + "validate_request.js"
    }

    fun getErrorScriptPath(aiVendorId: String): String {
        return getVendorDirPath(aiVendorId) + File.separator + "error.js"
    }

    fun getValidateResponsePath(aiVendorId: String): String {
        return getVendorDirPath(aiVendorId) + File.separator + "validate_response.js"
    }

    fun getVendorConfigPath(aiVendorId: String): String {
        return getVendorDirPath(aiVendorId) + File.separator + "config.json"
    }

    /**
     * Needs a stored version other than -1 and its folder on disk; for example, stored 3 with
     * nowVersion 5 gives UPDATE, stored 5 gives INSTALL, and anything else gives UN_INSTALL.
     */
    fun getStatus(vendorId: String, nowVersion: Int): AIVendorDownloadStatus {
        val mmkvVersion = versionStore.getVendorVersion(vendorId)
        val vendorPath = getVendorDirPath(vendorId)
        if (mmkvVersion != -1 && StoragePathUtils.fileExists(vendorPath)) {
            if (mmkvVersion < nowVersion) {
                return AIVendorDownloadStatus.UPDATE
            }
            return AIVendorDownloadStatus.INSTALL
        }
        return AIVendorDownloadStatus.UN_INSTALL
    }

    /**
     * Deletes every entry in the vendor root whose path contains vendorId, except the new folder;
     * the comparison is on exact path strings, so newDownloadDirPath must match the format
     * getVendorDir builds.
     */
    fun cleanOldVersions(vendorId: String, newDownloadDirPath: String) {
        val dir = File(getDownloadRoot())
        if (dir.exists() && dir.isDirectory) {
            dir.listFiles()?.forEach {
                if (it.path != newDownloadDirPath && it.exists() && it.path.contains(vendorId)) {
                    StoragePathUtils.deleteRecursively(it)
                }
            }
        }
    }

    /**
     * These append a fixed file name to a folder the caller supplies and do not consult the
     * version store.
     */
    fun getConfigPath(appDir: String): String {
        return appDir + File.separator + "config.json"
    }

    fun getSettingsPath(appDir: String): String {
        return appDir + File.separator + "settings.js"
    }

    fun getRequestScriptPath(appDir: String): String {
        return appDir + File.separator + "request.js"
    }

    fun getResponseScriptPath(appDir: String): String {
        return appDir + File.separator + "response.js"
    }

    fun getOthersPath(appDir: String): String {
        return appDir + File.separator + "others.js"
    }
}
