/*
 * Writes bitmaps to disk. saveFilterBitmap stores a lossless PNG in the app-private filter_bitmap
 * folder and returns its absolute path, or an empty string on failure. writeBitmapToFile writes
 * WEBP at quality 85 to a path the caller gives, and only prints errors.
 */
package app.filter4

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.fendevan.core.util.StoragePathUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Desc: 负责保存滤镜bitmap
 */
class FilterBitmapStore {
    companion object {
        /**
         * 保存滤镜bitmap
         */
        fun saveFilterBitmap(name: String, bm: Bitmap, mContext: Context): String {
            val path = mContext.filesDir.toString() + "/filter_bitmap/"
            val dirReady = StoragePathUtils.ensureDirExists(path)
            // If the folder cannot be made, nothing is written and the caller gets an empty
            // string, so an empty result must be treated as failure.
            if (dirReady) {
                // A file with the same name is overwritten.
                val targetFile = File(path, name)
                try {
                    FileOutputStream(targetFile).use { out ->
                        bm.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        out.close()
                    }
                    return targetFile.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return ""
        }

        fun writeBitmapToFile(path: String, bm: Bitmap) {
            try {
                FileOutputStream(File(path)).use { os ->
                    //使用WEBP压缩
                    if (Build.VERSION.SDK_INT >= 30) {
                        // WEBP_LOSSY exists only from API 30; older devices use WEBP, which is
                        // lossy at a quality below 100.
                        bm.compress(Bitmap.CompressFormat.WEBP_LOSSY, 85, os)
                    } else {
                        bm.compress(Bitmap.CompressFormat.WEBP, 85, os)
                    }
                    os.flush()
                    os.close()
                }
            } catch (e: Exception) {
                // Failures are only logged, so the caller cannot tell whether the file was
                // written.
                e.printStackTrace()
            }
        }
    }
}
