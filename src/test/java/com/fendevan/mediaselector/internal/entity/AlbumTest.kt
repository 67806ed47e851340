/*
 * Unit-checks the picker's Album entity and the MimeType sets. Albums are read from a MatrixCursor
 * with the album columns, and one album is round-tripped through a Parcel.
 */
package com.fendevan.mediaselector.internal.entity

import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import com.fendevan.mediaselector.MimeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlbumTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Each row gives its values in the column order id, cover uri, name, count.
     */
    private fun albumCursor(vararg rows: Array<Any?>) =
        MatrixCursor(arrayOf(Album.COLUMN_ID, Album.COLUMN_URI, Album.COLUMN_NAME, Album.COLUMN_COUNT)).apply {
            rows.forEach { addRow(it) }
        }

    @Test
    fun mimeTypeSetsSplitAllIntoImagesAndVideos() {
        val images = MimeType.ofImage()
        val videos = MimeType.ofVideo()
        // The two sets share no type and their union equals ofAll, so every type is exactly one of
        // image or video.
        assertTrue(images.none { it in videos })
        assertEquals(MimeType.ofAll(), images + videos)
        // GIF counts as an image, and each type compares by its MIME string
        assertTrue(MimeType.GIF in images)
        assertTrue(images.all { it.toString().startsWith("image/") })
        assertTrue(videos.all { it.toString().startsWith("video/") })
        assertEquals("video/mp4", MimeType.MP4.toString())
        // the "only" checks are exact set equality: a subset is not the whole set
        assertNotEquals(MimeType.ofAll(), images)
    }

    @Test
    fun cursorRowsBecomeAlbumsAndOnlyTheAllBucketIsAll() {
        val cursor = albumCursor(
            arrayOf(Album.ALBUM_ID_ALL, "content://media/external/images/media/7", "ignored", 3L),
            arrayOf("42", "content://media/external/images/media/9", "Camera", 0L)
        )
        // fromCursor reads the current row, so the cursor has to be moved before each call.
        cursor.moveToFirst()
        val all = Album.fromCursor(cursor)
        cursor.moveToNext()
        val camera = Album.fromCursor(cursor)

        assertTrue(all.isAll)
        assertEquals("All", all.getDisplayName(context))
        assertEquals(Uri.parse("content://media/external/images/media/7"), all.coverUri)
        assertEquals(3L, all.count)

        assertFalse(camera.isAll)
        assertEquals("Camera", camera.getDisplayName(context))
        assertEquals("42", camera.id)
    }

    @Test
    fun captureCellMakesAnEmptyAlbumNonEmptyAndSurvivesParceling() {
        val album = Album(Album.ALBUM_ID_ALL, Uri.EMPTY, "all", 0)
        assertTrue(album.isEmpty)
        // The capture cell adds one to the count, so 0 becomes 1.
        album.addCaptureCount()
        assertFalse(album.isEmpty)
        assertEquals(1L, album.count)

        // setDataPosition(0) rewinds the parcel so the creator reads from the start of what was
        // written.
        val parcel = Parcel.obtain()
        album.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Album.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(album.id, copy.id)
        assertEquals(1L, copy.count)
        // The copy is still the all album because its id came through the parcel.
        assertTrue(copy.isAll)
    }
}
