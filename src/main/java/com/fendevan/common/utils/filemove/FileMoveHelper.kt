package com.fendevan.common.utils.filemove

import app.core.MediaApplication
import com.fendevan.core.util.StoragePathUtils

/**
 * Where the app's files are moved to: its own files folder on external storage (created on first
 * use), which FileService hands to callers as the file-move folder.
 */
object FileMoveHelper {

    @JvmStatic
    fun getFileMoveDir(): String = StoragePathUtils.getFilesRootDir(MediaApplication.getApplication())
}
