/*
 * Lists a frames directory as the absolute paths of files whose base name is an integer, in
 * numeric order; an empty, missing or non-directory path gives an empty list.
 */
package com.fendevan.videogenerator.sticker

import android.text.TextUtils
import java.io.File

fun String.listFramePaths(): ArrayList<String> {
    if (TextUtils.isEmpty(this)) {
        return arrayListOf()
    }

    (File(this)).let { framesDir ->
        return if (framesDir.exists() && framesDir.isDirectory && framesDir.listFiles() != null) {
            val result = ArrayList<String>()
            val files = framesDir.listFiles()
            val fileLists = files?.filter { it.nameWithoutExtension.toIntOrNull() != null }?.toMutableList()
            if ((fileLists?.size ?: 0) > 1) {
                // A numeric sort keeps 10.png after 9.png, where a name sort would put it first.
                fileLists?.sortBy { it.nameWithoutExtension.toInt() }
            }
            fileLists?.forEach {
                result.add(it.absolutePath)
            }
            result
        } else {
            ArrayList()
        }
    }
}
