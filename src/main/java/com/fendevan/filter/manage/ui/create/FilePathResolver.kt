/*
 * Turns a document, content or file Uri into a filesystem path string, or null when none can be
 * found. getPath is the only public entry and hands off to resolvePath, which branches on the Uri
 * kind. Content-backed branches query the DATA column through queryDataColumn.
 */
package com.fendevan.filter.manage.ui.create

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object FilePathResolver {
    /**
     * Reads DATA from the first row only, and returns null for a null cursor or an empty result.
     */
    private fun queryDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? =
        try {
            context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.Media.DATA),
                selection,
                selectionArgs,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA).let {
                        cursor.getString(it)
                    }
                } else null
            }
        } catch (e: Exception) {
            // a failed query resolves to no path
            null
        }

    @SuppressLint("NewApi")
    private fun resolvePath(context: Context, uri: Uri): String? {
        return when {
            // DocumentProvider
            DocumentsContract.isDocumentUri(context, uri) -> {
                val docId = DocumentsContract.getDocumentId(uri)
                when {
                    // MediaProvider
                    isMediaDocument(uri) -> {
                        // A media document id looks like image:42, so split[1] is 42. The lookup
                        // always uses the external images table, whatever the type before the
                        // colon.
                        val split =
                            docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        queryDataColumn(
                            context,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "_id=?",
                            arrayOf(split[1])
                        )
                    }
                    isDownloadsDocument(uri) -> {
                        // The docId must parse as a long, else no path is resolved.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            docId.toLongOrNull() ?: return null
                        )
                        queryDataColumn(context, contentUri, null, null)
                    }
                    else -> {
                        null
                    }
                }
            }
            "content".equals(uri.scheme!!, ignoreCase = true) -> {
                queryDataColumn(context, uri, null, null)
            }
            "file" == uri.scheme -> {
                uri.path
            }
            else -> null
        }
    }


    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun getPath(context: Context, uri: Uri): String? {
        return resolvePath(context, uri)
    }
}
