/*
 * Checks FilePathResolver.getPath for file URIs, other schemes and content URIs. For content URIs
 * the test registers TableProvider under the authority luts.test. It changes the companion's
 * columns and rows between calls, so the same URI is resolved against a table with a data row, an
 * empty table, and a table without the data column.
 */
package com.fendevan.filter.manage.ui.create

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Picked .cube files reach the import as URIs; FilePathResolver turns them into file paths. */
@RunWith(RobolectricTestRunner::class)
class FilePathResolverTest {

    /** Answers every query with the given columns and rows. */
    class TableProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and order, and returns a MatrixCursor built from
         * the current columns and rows. The answer therefore depends only on what the test last
         * set.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val cursor = MatrixCursor(columns)
            rows.forEach { cursor.addRow(it) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        /**
         * These are companion fields, so the test can change the table after Robolectric has
         * created the provider. They start as the data column with no rows, and they keep their
         * values from one test to the next.
         */
        companion object {
            var columns = arrayOf(MediaStore.Images.Media.DATA)
            var rows = listOf<Array<Any?>>()
        }
    }

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun fileUriGivesItsPathAndUnknownSchemesGiveNone() {
        assertEquals("/sdcard/luts/warm.cube", FilePathResolver.getPath(context, Uri.parse("file:///sdcard/luts/warm.cube")))
        // An https URI is neither file nor content, so the expected result is null rather than the
        // URI's path.
        assertNull(FilePathResolver.getPath(context, Uri.parse("https://example.org/warm.cube")))
    }

    @Test
    fun contentUriIsResolvedThroughTheDataColumnOfItsProvider() {
        Robolectric.setupContentProvider(TableProvider::class.java, "luts.test")
        val uri = Uri.parse("content://luts.test/files/7")

        // Both fields are set again here because the companion keeps whatever an earlier run left
        // in them.
        TableProvider.columns = arrayOf(MediaStore.Images.Media.DATA)
        TableProvider.rows = listOf(arrayOf<Any?>("/data/luts/cold.cube"))
        assertEquals("/data/luts/cold.cube", FilePathResolver.getPath(context, uri))

        // no row, and a provider without the data column, both resolve to no path
        TableProvider.rows = emptyList()
        assertNull(FilePathResolver.getPath(context, uri))
        TableProvider.columns = arrayOf("name")
        TableProvider.rows = listOf(arrayOf<Any?>("cold.cube"))
        assertNull(FilePathResolver.getPath(context, uri))
    }

    @Test
    fun contentUriWithoutProviderGivesNoPath() {
        // No provider is registered for nobody.here, and getPath is expected to return null rather
        // than throw.
        assertNull(FilePathResolver.getPath(context, Uri.parse("content://nobody.here/files/1")))
    }
}
