/*
 * Implements FileService for DRouter service lookup, delegating path-to-Uri conversion to
 * FileUtils and the file move directory to FileMoveHelper, with no logic of its own.
 */
package service.fileuri

import android.net.Uri
import media.FileUtils
import com.didi.drouter.annotation.Service
import com.fendevan.common.utils.filemove.FileMoveHelper
import service.FileService

@Service(cache = 2, function = [FileService::class])
class FileUriProvider : FileService {
    override fun toFileUri(filePath: String?): Uri {
        return FileUtils.getFileUriFromPath(filePath)
    }

    override fun getFileMoveDir(): String {
        return FileMoveHelper.getFileMoveDir()
    }
}
