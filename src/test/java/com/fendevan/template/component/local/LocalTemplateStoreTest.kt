/*
 * Runs LocalTemplateStore against an in-memory SQLite database. It writes rows straight into the
 * old templates table and checks what queryTemplates returns, including the order and the Kotlin
 * class of each template. The anonymous subclass is what routes the store to that database.
 * createTable must run before any row is inserted.
 */
package com.fendevan.template.component.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.VideoTemplate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The old local-template table that the local store is moved from on upgrade: which rows are read,
 * in which order, and as which kind of template.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocalTemplateStoreTest {

    /**
     * SQLiteDatabase.create(null) opens an in-memory database that lasts as long as this test
     * instance.
     */
    private val database = SQLiteDatabase.create(null)

    /**
     * Overrides only getDatabase, so every query of the store runs on the in-memory database
     * above.
     */
    private val store = object : LocalTemplateStore() {
        override fun getDatabase(): SQLiteDatabase = database
    }

    /**
     * Inserts one row directly with the store's own column names, skipping any save logic of the
     * store.
     */
    private fun row(uuid: String, sourceType: Int, creationType: Int, modified: Long, downloaded: Int, data: String) {
        database.insert(LocalTemplateStore.TABLE_NAME_TEMPLATES, null, ContentValues().apply {
            put(LocalTemplateStore.COLUMN_UUID, uuid)
            put(LocalTemplateStore.COLUMN_SOURCE_TYPE, sourceType)
            put(LocalTemplateStore.COLUMN_CREATION_TYPE, creationType)
            put(LocalTemplateStore.COLUMN_LAST_MODIFIED_TIME, modified)
            put(LocalTemplateStore.COLUMN_DOWNLOADED, downloaded)
            put(LocalTemplateStore.COLUMN_TEMPLATE_DATA, data)
        })
    }

    @Test
    fun ownImportedAndDownloadedOnlineTemplatesAreReadNewestFirstAndBrokenRowsSkipped() {
        // Builds the old table; the inserts below would fail without it.
        store.createTable(database)
        // Last modified times are 100, 300, 400, 200 and 500. The 400 row is online but not
        // downloaded, and the 500 row holds data that is not JSON.
        row("video", 1, 1, 100, 0, "{}")
        row("imported", 2, 3, 300, 0, "{}")
        row("online-not-downloaded", 4, 4, 400, 0, "{}")
        row("online", 4, 4, 200, 1, "{}")
        row("broken", 1, 1, 500, 0, "not json")

        // With 7 and no limit (-1), the result is imported (300), online (200), then video (100):
        // newest first. The undownloaded online row and the broken row are left out.
        val all = store.queryTemplates(7, -1)
        assertEquals(listOf(ImportedTemplate::class.java, SavedOnlineTemplate::class.java, VideoTemplate::class.java), all.map { it.javaClass })

        // With 1, only the source type 1 row comes back, as the result shows.
        assertEquals(listOf(VideoTemplate::class.java), store.queryTemplates(1, -1).map { it.javaClass })
        // The limit counts rows, so the broken newest row leaves one template of two.
        assertEquals(listOf(ImportedTemplate::class.java), store.queryTemplates(7, 2).map { it.javaClass })
    }
}
