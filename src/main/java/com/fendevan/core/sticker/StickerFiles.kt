/*
 * Returns the absolute paths of a directory's files whose names without extension parse as
 * integers, in numeric order; an empty, missing or non-directory path, or a null listing, gives an
 * empty list.
 */
package com.fendevan.core.sticker

import android.text.TextUtils
import java.io.File

/**
 * 列出文件夹中按数字文件名排序后的文件路径
 *
 * @receiver 文件夹路径
 * @return 排序后的文件路径列表
 */
fun String.listSortedFilePaths(): ArrayList<String> {
    if (TextUtils.isEmpty(this)) {
        return arrayListOf()
    }
    val stickerDir = File(this)
    if (!stickerDir.exists() || !stickerDir.isDirectory || stickerDir.listFiles() == null) {
        return arrayListOf()
    }
    val files = stickerDir.listFiles();
    var filesList: MutableList<File>? = files?.filterTo(ArrayList<File>()) { file ->
        file.nameWithoutExtension.toIntOrNull() != null
    }?.toMutableList()

    if (filesList != null && filesList.size > 1) {
        // Numeric order puts 2.png before 10.png, and toInt cannot throw here because the filter
        // kept only parsable names.
        filesList.sortWith { left, right ->
            compareValues(left.nameWithoutExtension.toInt(), right.nameWithoutExtension.toInt())
        }
    }
    val sortedFiles = arrayListOf<String>()
    if (filesList != null) {
        for (file in filesList) {
            sortedFiles.add(file.absolutePath)
        }
    }
    return sortedFiles
}
