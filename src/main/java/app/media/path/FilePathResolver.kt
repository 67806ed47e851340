/*
 * Turns an Android Uri into a file system path string, or null when it cannot. Media provider
 * document URIs are looked up by id in the video, audio or images table according to their type
 * prefix. Downloads documents are looked up by numeric id under the public downloads URI, and
 * other content URIs are queried directly. File URIs return their path, and all lookups go through
 * queryDataColumn.
 */
package app.media.path

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object FilePathResolver {

    @SuppressLint("NewApi")
    private fun getPathFromUri(context: Context, uri: Uri): String? {
        var filePath: String? = null

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document URIs from any other authority resolve to null.
            val docId = DocumentsContract.getDocumentId(uri)

            if (isMediaDocument(uri)) {
                // e.g. "image:12345"
                val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                val id = split[1]
                val contentUri = when (split[0]) {
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                filePath = queryDataColumn(
                    context,
                    contentUri,
                    "_id=?",
                    arrayOf(id),
                )
            } else if (isDownloadsDocument(uri)) {
                // docId must be numeric, else no path is resolved.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    docId.toLongOrNull() ?: return null,
                )
                filePath = queryDataColumn(context, contentUri, null, null)
            }
        } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
            filePath = queryDataColumn(context, uri, null, null)
        } else if ("file" == uri.scheme) {
            // Any other scheme leaves the result null.
            filePath = uri.path
        }

        return filePath
    }

    private fun queryDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        // The same column name is requested whatever table or provider the URI points to, and only
        // the first row is read.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var result: String? = null

        try {
            // use closes the cursor, and a null cursor or an empty result leaves the result null.
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
                    }
                }
        } catch (e: Exception) {
            // swallow
        }

        // A missing column makes getColumnIndexOrThrow throw, which, like any other query failure,
        // ends in null.
        return result
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * Public entry point that passes its arguments straight through.
     */
    fun resolve(context: Context, uri: Uri): String? {
        return getPathFromUri(context, uri)
    }
}
