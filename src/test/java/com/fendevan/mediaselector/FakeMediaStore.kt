/*
 * Serves the picker's MediaStore queries under the authority "media" from one in-memory SQLite
 * table whose columns are the ones the picker reads. query hands its arguments straight to that
 * table, and the write calls change nothing. install registers the provider and seeds three rows,
 * item reads a row back as the picker's Item entity, and idleUntil pumps the main looper while
 * loaders finish on other threads. install must run before a picker screen starts.
 */
package com.fendevan.mediaselector

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import com.fendevan.mediaselector.internal.entity.Item
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The device's MediaStore for the picker tests: one "files" table that answers the picker's queries. */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path opens an in-memory database, so each install starts with an empty table.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, " +
                "mime_type TEXT, media_type INTEGER, title TEXT, _size INTEGER, _data TEXT, " +
                "date_modified INTEGER, duration INTEGER, orientation INTEGER)"
        )
        return true
    }

    /**
     * bucket_id is the bucket name's hashCode, so rows with the same bucket name share an album
     * id. media_type is 3 for a video MIME and 1 otherwise. The default path sits under the
     * bucket, so id 2 in Camera gives /sdcard/DCIM/Camera/m2.
     */
    fun add(id: Long, bucket: String, mime: String, modified: Long, durationMs: Long = 0, path: String = "/sdcard/DCIM/$bucket/m$id") {
        db.insert("files", null, ContentValues().apply {
            put("_id", id); put("bucket_id", bucket.hashCode().toString()); put("bucket_display_name", bucket)
            put("mime_type", mime); put("media_type", if (mime.startsWith("video")) 3 else 1)
            put("title", "m$id"); put("_size", 1000); put("_data", path)
            put("date_modified", modified); put("duration", durationMs); put("orientation", 0)
        })
    }

    /**
     * The uri is ignored, so every query reads "files" with the caller's projection, selection,
     * arguments and sort order.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        db.query("files", projection, selection, args, null, null, sort)

    /** The picker's entity for row id, read as the grid reads it. */
    fun item(id: Long): Item = db.query("files", null, "_id=?", arrayOf(id.toString()), null, null, null).use {
        // The id must be one that add inserted, because the cursor is read right after
        // moveToFirst.
        it.moveToFirst(); Item.fromCursor(it)
    }

    /**
     * insert returns null, and delete and update report zero rows, so writes leave the table as it
     * is.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Two photos in Camera, one video in Screen (newest first: 3, 2, 1). */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media").apply {
            add(1, "Camera", "image/jpeg", 100)
            add(2, "Camera", "image/png", 200)
            // The video's duration is 65000 ms, which is 65 seconds.
            add(3, "Screen", "video/mp4", 300, durationMs = 65000)
        }

        /** Runs the main looper until the loaders (which query on a worker thread) have delivered. */
        fun idleUntil(done: () -> Boolean) {
            // Makes up to 200 tries with a 10 ms sleep between them, then fails. done is checked
            // after each idle, so a condition that already holds returns after a single pass.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
            throw AssertionError("loaders did not deliver")
        }
    }
}
