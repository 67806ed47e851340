package service

import android.net.Uri

/**
 * A file path as a content uri other apps can open, and the folder moved files go to; DRouter
 * serves the implementation (service.fileuri.FileUriProvider).
 */
interface FileService {
    fun toFileUri(filePath: String?): Uri

    fun getFileMoveDir(): String
}
