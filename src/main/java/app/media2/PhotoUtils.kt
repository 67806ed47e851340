/*
 * Saves images into the shared gallery under DCIM and finds recently added ones. On API 29 and
 * above, each save first inserts a MediaStore row whose RELATIVE_PATH is DCIM/<dir>. It then
 * writes through the resolver's output stream and deletes the row on most failure paths. Below 29
 * it writes a file directly under the external storage DCIM folder and broadcasts a media-scanner
 * intent so the gallery indexes it. Save methods report a Pair of success flag and content or file
 * Uri, with (false, null) for failures.
 */
package app.media2

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import app.core.MediaApplication
import media.FileUtils
import app.logging.LogManager
import streams.StreamUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object PhotoUtils {
    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    // Newest image added to the media store within the last 180 seconds.
    fun getRecentImagePath(): String? {
        var cursor: Cursor? = null
        try {
            // DATE_ADDED is stored in seconds, hence the division; with a clock of 1,000,000 s the
            // query keeps rows added at 999,820 s or later.
            val recentTimeSeconds = (System.currentTimeMillis() / 1000) - 180
            cursor = MediaApplication.getInstance2().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
                MediaStore.Images.Media.DATE_ADDED + " >= ?",
                arrayOf("" + recentTimeSeconds),
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
            // Sorting by DATE_ADDED descending makes the first row the newest match.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                return cursor.getString(columnIndex)
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    fun copyBitmapFileToGallery(
        context: Context?,
        bitmapFilePath: String?,
        dir: String
    ): Pair<Boolean, Uri?> {
        if (context == null || !FileUtils.fileExists(bitmapFilePath)) {
            return Pair(false, null)
        }
        if (Build.VERSION.SDK_INT >= 29) {
            val fileNameWithExtension = FileUtils.getFileName(bitmapFilePath, false)
            val fileNameExtension = FileUtils.getFileExtension(bitmapFilePath, true)
            // The title is the file name with the extension text removed.
            val title = fileNameWithExtension.replace(fileNameExtension, "")
            val childPath = Environment.DIRECTORY_DCIM + File.separator + dir
            val contentValues = ContentValues()
            // When FileUtils cannot determine a MIME type, a .png extension selects image/png and
            // anything else is labelled image/jpeg.
            val mimeType = FileUtils.getMimeType(bitmapFilePath) ?: (if (fileNameExtension.endsWith(
                    "png",
                    true
                )
            ) "image/png" else "image/jpeg")
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            contentValues.put(MediaStore.Images.Media.TITLE, title)
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, title)
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, childPath)
            contentValues.put(
                MediaStore.Images.Media.DATE_MODIFIED,
                System.currentTimeMillis() / 1000
            )
            // If the insert fails there is no row to clean up, so it returns straight away.
            val uri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    ?: return Pair(false, null)
            var result = false
            try {
                // An unopenable stream would leave an empty gallery entry, so the just-inserted
                // row is deleted first.
                val outputStream = context.contentResolver.openOutputStream(uri) ?: run {
                    context.contentResolver.delete(uri, null, null)
                    return Pair(false, null)
                }
                // Success requires the copy to report more than zero bytes, so an empty source
                // file counts as a failure.
                result = outputStream.use { ouput ->
                    val bitmapFile = File(bitmapFilePath)
                    bitmapFile.inputStream().use { input ->
                        StreamUtils.copy(input, ouput) > 0
                    }
                }
            } catch (e: Exception) {
                LogManager.getInstance().getLogger("PhotoUtils").error("moveBitmapFilePath2Gallery", e)
            }
            // Covers both a zero-byte copy and an exception caught above, removing the partial
            // row.
            if (!result) {
                context.contentResolver.delete(uri, null, null)
            }
            return if (result) Pair(true, uri) else Pair(false, null)
        } else {
            return saveBitmapFileToDcim(context, bitmapFilePath!!, dir)
        }
    }

    private fun saveBitmapFileToDcim(
        context: Context,
        bitmapFilePath: String,
        childFolderPath: String
    ): Pair<Boolean, Uri?> {
        val sdCardOrigin = Environment.getExternalStorageDirectory().absolutePath
        // Legacy path: external storage root, then DCIM, then the child folder.
        val path = sdCardOrigin + File.separator + "DCIM" + File.separator + childFolderPath
        val folder = File(path)
        if (!folder.exists()) {
            // mkdir creates only the last directory level; if a parent is missing, opening the
            // output stream below throws and the method returns (false, null).
            folder.mkdir()
        }
        var result = false
        val displayName = FileUtils.getFileName(bitmapFilePath, false)
        // The original file name with its extension is kept, and an existing file of that name is
        // truncated and overwritten.
        val file = File(folder, displayName)
        try {
            file.outputStream().use { output ->
                File(bitmapFilePath).inputStream().use { input ->
                    val writeSize = StreamUtils.copy(input, output)
                    if (writeSize > 0) {
                        result = true
                    }
                }
            }
            val uri = Uri.fromFile(file)
            // The scan broadcast is sent even when nothing was copied, so callers can get (false,
            // uri) here rather than (false, null).
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
            return Pair(result, uri)
        } catch (e: Exception) {
            LogManager.getInstance().getLogger("PhotoUtils").error("moveBitmapFilePathToRootPath", e)
        }
        return Pair(false, null)
    }

    fun saveBitmapToAlbum(
        context: Context?,
        bitmap: Bitmap?,
        fileNameStart: String?,
    ): Pair<Boolean, Uri?> {
        // Album saves are always PNG at the default quality of 100, placed in DCIM/VN.
        return saveBitmap(context, bitmap, fileNameStart, "VN", Bitmap.CompressFormat.PNG)
    }

    fun saveBitmap(
        context: Context?,
        bitmap: Bitmap?,
        fileNameStart: String?,
        dir: String,
        format: Bitmap.CompressFormat,
        quality: Int = 100,
        defaultName: String? = null
    ): Pair<Boolean, Uri?> {
        if (context == null || bitmap == null) {
            return Pair(false, null)
        }
        val finalDefaultName = if (defaultName.isNullOrBlank()) {
            // Without a usable default name, a yyyyMMdd_HHmmss timestamp is used; any
            // fileNameStart is prepended to it.
            DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString()
        } else {
            defaultName
        }
        val fileName = if (fileNameStart != null) {
            "${fileNameStart}${finalDefaultName}"
        } else {
            finalDefaultName
        }
        if (Build.VERSION.SDK_INT >= 29) {
            val relativePath = Environment.DIRECTORY_DCIM + File.separator + dir
            val values = ContentValues().apply {
                // Only JPEG gets image/jpeg; every other compress format is labelled image/png.
                if (format == Bitmap.CompressFormat.JPEG) {
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                } else {
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                }
                put(MediaStore.Images.Media.TITLE, fileName)
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return Pair(false, null)

            // Success means the row was inserted, its stream opened and compress reported success.
            val compressed = context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(format, quality, outputStream)
            } ?: return Pair(false, null)
            // compress returning false leaves an incomplete entry, so the row is removed before
            // reporting failure.
            if (!compressed) {
                context.contentResolver.delete(uri, null, null)
                return Pair(false, null)
            }
            return Pair(true, uri)
        } else {
            return saveBitmapToDcim(context, bitmap, fileName, dir, format, quality)
        }
    }

    private fun saveBitmapToDcim(
        context: Context?,
        bmp: Bitmap?,
        dcimName: String,
        childPath: String,
        format: Bitmap.CompressFormat,
        quality: Int):  Pair<Boolean, Uri?> {
        if (context == null || bmp == null) {
            return Pair(false, null)
        }
        val sdCardOrigin = Environment.getExternalStorageDirectory().absolutePath
        val path = sdCardOrigin + File.separator + "DCIM" + File.separator + childPath
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdir()
        }
        // Only PNG maps to .png; every other format is written with a .jpg extension.
        val ext = if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
        val file = File(folder, dcimName + ext)
        try {
            // The result is compress's own return value, and the stream is flushed before use
            // closes it.
            val result = FileOutputStream(file).use { fos ->
                val compressed = bmp.compress(format, quality, fos)
                fos.flush()
                compressed
            }
            val uri = Uri.fromFile(file)
            // The scan broadcast is sent even if compress failed, so (false, uri) is possible
            // here.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
            return Pair(result, uri)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Pair(false, null)
    }
}
