/*
 * Writes images and videos into the shared DCIM folder and reports the outcome as a success flag
 * plus a Uri. On Android 10 (Q) and later, each save inserts a MediaStore row under DCIM/dir and
 * streams the data into it, deleting the row when writing fails. Earlier versions write a file
 * directly under external storage DCIM/dir and broadcast a media-scan intent for it.
 * latestImagePath reads back the path of the newest image that MediaStore recorded in the last
 * three minutes.
 */
package com.fendevan.core.util

import android.Manifest
import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import app.core.MediaApplication
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * 保存图片到 DCIM 下面
 */
object PhotoUtils {
    private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * 移动文件到dcim文件夹的根路径下面
     *
     * @return 成功时将返回图片的访问路径
     */
    private fun moveBitmapFilePathToRootPath(context: Context, bitmapFilePath: String, dir: String): Pair<Boolean, Uri?> {
        // File.mkdir creates only the last folder level, so this relies on DCIM already existing.
        // The target keeps the source file's name, and an existing file with that name is
        // overwritten.
        var target = Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM" + File.separator + dir
        val folder = File(target)
        if (!folder.exists()) {
            folder.mkdir()
        }
        val targetFile = File(folder, StoragePathUtils.getFileName(bitmapFilePath, false))
        var success = false
        try {
            FileOutputStream(targetFile).use { fos ->
                FileInputStream(bitmapFilePath).use { fis ->
                    val size = fis.copyTo(fos)
                    // Success needs at least one copied byte; an empty source still leaves an
                    // empty target file and returns false together with its Uri.
                    if (size > 0) {
                        success = true
                    }
                }

                val fileUri = Uri.fromFile(targetFile)
                // 通知更新
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri))
                // Returning from inside use closes the output stream first, and the scan broadcast
                // goes out whether or not any bytes were copied.
                return Pair(success, fileUri)
            }
        } catch (e: Exception) {
            // Any exception, such as an unreadable source or an unwritable folder, is logged and
            // reported as false with no Uri.
            Logger.tag("PhotoUtils").error("moveBitmapFilePathToRootPath", e)
        }

        return Pair(false, null)
    }

    /**
     * 保存 bitmap 到 DCIM
     *
     * @return 成功返回文件的访问路径
     */
    private fun saveBitmapToDcim(context: Context?, bmp: Bitmap?, fileNameWithoutExtension: String, dir: String, format: CompressFormat, quality: Int): Pair<Boolean, Uri?> {
        if (context == null || bmp == null) {
            return Pair(false, null)
        }
        // 首先保存图片
        var target = Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM" + File.separator + dir
        val folder = File(target)
        if (!folder.exists()) {
            folder.mkdir() //如果文件夹不存在.创建文件夹.
        }
        // Any format other than PNG is given a .jpg name.
        val targetFile = File(folder, fileNameWithoutExtension + if (format == CompressFormat.PNG) ".png" else ".jpg")
        var success: Boolean
        try {
            // success is whatever compress reports; the stream is flushed before use closes it.
            success = FileOutputStream(targetFile).use { fos ->
                bmp.compress(format, quality, fos).also { fos.flush() }
            }

            // The Uri is returned and the scan broadcast is sent even when compress returned
            // false.
            val fileUri = Uri.fromFile(targetFile)
            // 通知更新
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri))
            return Pair(success, fileUri)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return Pair(false, null)
    }

    /**
     * 最新更新的image
     */
    val latestImagePath: String?
        get() {
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA)

                //只查询3分钟以内的图片
                val time = System.currentTimeMillis() / 1000 - 3 * 60
                // DATE_ADDED is in seconds, hence the division by 1000. With a clock of 10,000 s,
                // the query matches rows added at 9,820 s or later.
                val selection = MediaStore.Images.ImageColumns.DATE_ADDED + " >= ?"
                val selectionArgs = arrayOf(time.toString())
                val sortOrder = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
                // The query goes through the application's resolver, not a
                // caller's context.
                val contentResolver = MediaApplication.getApplication().contentResolver

                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder)
                if (cursor != null) {
                    // Rows are sorted newest first, so the first row is the latest image; with no
                    // rows the getter falls through to null.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The cursor is closed on every path, including the early return above.
                if (cursor != null) cursor.close()
            }

            return null
        }

    /**
     * 移动文件到标准路径dcim下面
     *
     * @return 成功时将返回图片的访问路径
     */
    fun moveBitmapFilePathToGallery(context: Context?, bitmapFilePath: String?, dir: String): Pair<Boolean, Uri?> {

        // 首先判断一下图片的路径是否存在
        if (context == null || !StoragePathUtils.fileExists(bitmapFilePath)) {
            return Pair(false, null)
        }

        // 判断Android版本 Q是10，高于10 ，使用MediaStore API，低于10继续使用路径保存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileNameWithExtension = StoragePathUtils.getFileName(bitmapFilePath, false)
            val extension = StoragePathUtils.getFileExtension(bitmapFilePath, true)
            // The display name is the file name with the extension text removed; both lookups are
            // asserted non-null with !!.
            val fileNameWithoutExtension = fileNameWithExtension!!.replace(extension!!, "")
            val relativePath = Environment.DIRECTORY_DCIM + File.separator + dir
            val contentValues = ContentValues()
            var mimeType = StoragePathUtils.getMimeType(bitmapFilePath)
            // Without a known MIME type, an extension ending in png (any case) is stored as
            // image/png and everything else as image/jpeg.
            if (mimeType == null) {
                // 这里默认处理
                mimeType = if (extension.endsWith("png", true)) {
                    "image/png"
                } else {
                    "image/jpeg"
                }
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            contentValues.put(MediaStore.MediaColumns.TITLE, fileNameWithoutExtension)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithoutExtension)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            // insert returns null when the row cannot be created, and that case ends in the false
            // result below the let block.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                var success = false
                try {
                    // A null stream deletes the row and returns straight out of the whole function
                    // from inside use.
                    success = context.contentResolver.openOutputStream(uri).use { fos ->
                        if (fos == null) {
                            context.contentResolver.delete(uri, null, null)
                            return Pair(false, null)
                        }
                        FileInputStream(bitmapFilePath).use { fis ->
                            val size = fis.copyTo(fos)
                            // Success requires at least one copied byte.
                            size > 0
                        }
                    }
                } catch (e: Exception) {
                    Logger.tag("PhotoUtils").error("moveBitmapFilePath2Gallery", e)
                }

                // On failure the inserted row is deleted and its uri is not handed back.
                if (!success) {
                    context.contentResolver.delete(uri, null, null)
                }
                return if (success) {
                    Pair(true, uri)
                } else {
                    Pair(false, null)
                }
            }
            return Pair(false, null)
        } else {
            return moveBitmapFilePathToRootPath(context, bitmapFilePath!!, dir)
        }
    }

    /**
     * 保存bitmap 到本地
     * Android 10 及以上使用 MediaStore API，低于 10 使用文件路径的方式保存
     *
     * @param bitmap 需要保存的图片
     * @return 首先需要返回保存成功或者失败，如果成功，则还需要返回具体的图片路径访问
     */
    fun saveBitmapAsPng(context: Context?, bitmap: Bitmap?, fileNameStart: String?): Pair<Boolean, Uri?> {
        // PNG is lossless, so the quality of 100 has no effect on the output. The DCIM subfolder
        // is chosen by ConstantFlags.debugBooleanFlag.
        return saveBitmapWithFormat(context, bitmap, fileNameStart, if (ConstantFlags.debugBooleanFlag) "VN" else "FLOW", CompressFormat.PNG, 100)
    }

    /**
     * 保存bitmap 到本地
     *
     */
    fun saveBitmapWithFormat(
        context: Context?,
        bitmap: Bitmap?,
        fileNameStart: String?,
        dir: String,
        format: CompressFormat,
        quality: Int = 100,
        defaultName: String? = null  // 自定义文件名（不含扩展名），为空则使用时间戳
    ): Pair<Boolean, Uri?> {
        if (context == null || bitmap == null) {
            return Pair(false, null)
        }

        // A null or blank defaultName falls back to a timestamp in the pattern yyyyMMdd_HHmmss.
        // fileNameStart, when given, is put in front, so "scan_" with defaultName "page1" gives
        // "scan_page1".
        val time: String = defaultName?.takeIf { it.isNotBlank() }
            ?: DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString()
        val fileNameWithoutExtension = if (fileNameStart != null) {
            fileNameStart + time
        } else {
            time
        }

        // 判断Android版本 Q是10，高于10 ，使用MediaStore API，低于10继续使用路径保存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath = Environment.DIRECTORY_DCIM + File.separator + dir
            val contentValues = ContentValues()
            // Only JPEG is labelled image/jpeg; every other format is labelled image/png.
            if (format == CompressFormat.JPEG) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            } else {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }
            contentValues.put(MediaStore.MediaColumns.TITLE, fileNameWithoutExtension)
            // The names carry no extension; MediaStore learns the type from MIME_TYPE.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithoutExtension)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)

            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            uri?.let {

                // Exceptions from openOutputStream or compress are not caught here and propagate
                // to the caller.
                val fos: OutputStream? = context.contentResolver.openOutputStream(uri)

                val compressed = fos.use { stream ->
                    if (stream == null) {
                        return Pair(false, null)
                    }
                    bitmap.compress(format, quality, stream)
                }
                // A failed compress deletes the inserted row, so no empty entry stays in the
                // collection.
                if (!compressed) {
                    context.contentResolver.delete(uri, null, null)
                    return Pair(false, null)
                }

                return Pair(true, uri)
            }

            return Pair(false, null)
        } else {
            // Before Q, saveBitmapToDcim adds a .png or .jpg extension to the name.
            return saveBitmapToDcim(context, bitmap, fileNameWithoutExtension, dir, format, quality)
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun saveVideoToGallery(context: Context?, videoPath: String?): Boolean {
        if (context == null || videoPath == null) return false
        val file = File(videoPath)
        if (!file.exists()) {
            return false
        }

        val mimeType = StoragePathUtils.getMimeType(videoPath)
        if (mimeType.isNullOrEmpty()) return false
        if (!mimeType.startsWith("video/")) {
            return false
        }

        val title = file.nameWithoutExtension
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, title)
            put(MediaStore.MediaColumns.DISPLAY_NAME, title)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }

        // A failed insert returns false before anything is written.
        val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return false

        var outputStream: OutputStream? = null
        // Errors while opening the stream are swallowed and handled as a null stream, which
        // deletes the row.
        try {
            outputStream = context.contentResolver.openOutputStream(uri)
        } catch (e: Exception) {
        }

        if (outputStream == null) {
            context.contentResolver.delete(uri, null, null)
            return false
        }

        var inputStream: FileInputStream? = null
        try {
            inputStream= FileInputStream(videoPath)
            inputStream.copyTo(outputStream)
            // finally closes both streams before this true is returned.
            return true
        } catch (e: Exception) {
        } finally {
            StoragePathUtils.closeQuietly(outputStream)
            StoragePathUtils.closeQuietly(inputStream)
        }
        // Reached only when opening or copying the source threw; the inserted row is removed.
        context.contentResolver.delete(uri, null, null)
        return false
    }
}
