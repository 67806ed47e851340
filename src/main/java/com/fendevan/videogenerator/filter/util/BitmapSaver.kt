/*
 * Writes a bitmap as a lossless PNG into a filter_bitmap folder under the app's private files
 * directory and returns its absolute path, or an empty string if the folder can't be made or the
 * write fails.
 */
package com.fendevan.videogenerator.filter.util

import android.content.Context
import android.graphics.Bitmap
import media.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 保存bitmap到沙盒
 */
class BitmapSaver {
    companion object {
        fun saveBitmap(name: String, bm: Bitmap, mContext: Context): String {
            val tmpDir = mContext.filesDir.toString() + "/filter_bitmap/"
            if (FileUtils.makeDirs(tmpDir)) {
                // A file that already has this name is overwritten.
                val f = File(tmpDir, name)
                try {
                    val os = FileOutputStream(f)
                    bm.compress(Bitmap.CompressFormat.PNG, 100, os)
                    os.flush()
                    os.close()
                    return f.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return ""
        }
    }
}
