/*
 * Reads local templates from a legacy SQLite table, with subclasses supplying the database through
 * getDatabase. createTable defines the table. queryTemplates turns a source-type bitmask into a
 * WHERE clause, reads rows newest first and deserializes each row's JSON into a concrete template
 * class. It then attaches share config read from each template's folder. Rows that fail to parse
 * are logged and skipped, and a null database yields an empty list.
 */
package com.fendevan.template.component.local

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.media3.common.util.Log
import com.fendevan.data.project.getProjectShareConfigInfo
import com.fendevan.template.component.helper.getTemplateFolderPath
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.VideoTemplate
import com.google.gson.Gson
import app.core.MediaApplication
import java.io.File

abstract class LocalTemplateStore {
    companion object {
        private const val TAG = "SQLiteDataStore"

        const val TABLE_NAME_TEMPLATES = "localtemplates"
        const val COLUMN_ID = "_id"
        const val COLUMN_UUID = "UUID"
        const val COLUMN_BELONGED_USER_ID = "BELONGED_USER_ID"
        const val COLUMN_SOURCE_TYPE = "SOURCE_TYPE"
        const val COLUMN_CREATION_TYPE = "CREATION_TYPE"
        const val COLUMN_LAST_MODIFIED_TIME = "LAST_MODIFIED_TIME"
        const val COLUMN_DOWNLOADED = "DOWNLOADED"
        const val COLUMN_TEMPLATE_DATA = "TEMPLATE_DATA"
        const val COLUMN_SERVER_ID = "SERVER_ID"
    }

    private val gson: Gson = MediaApplication.getApplication().gson

    /**
     * IF NOT EXISTS makes a repeat call on an existing table do nothing.
     */
    fun createTable(database: SQLiteDatabase) {
        val sql =
            "CREATE TABLE IF NOT EXISTS \"" + TABLE_NAME_TEMPLATES + "\" (" +
                "\"" + COLUMN_ID + "\" INTEGER PRIMARY KEY ," +
                "\"" + COLUMN_UUID + "\" TEXT," +
                "\"" + COLUMN_BELONGED_USER_ID + "\" INTEGER," +
                "\"" + COLUMN_SOURCE_TYPE + "\" INTEGER," +
                "\"" + COLUMN_CREATION_TYPE + "\" INTEGER," +
                "\"" + COLUMN_LAST_MODIFIED_TIME + "\" INTEGER," +
                "\"" + COLUMN_DOWNLOADED + "\" INTEGER," +
                "\"" + COLUMN_TEMPLATE_DATA + "\" TEXT," +
                "\"" + COLUMN_SERVER_ID + "\" INTEGER" +
                ");"
        database.execSQL(sql)
    }

    /**
     * sourceTypes is a bitmask over 1, 2 and 4; a limit above 0 caps the row count, otherwise all
     * rows are read.
     */
    fun queryTemplates(sourceTypes: Int, limit: Int): List<LocalTemplate> {
        val templates = mutableListOf<LocalTemplate>()
        var whereClause = ""
        var or = false
        val types = arrayOf(
                1,
                2,
                4
        )
        // Build a selection matching every source type flagged in sourceTypes
        for (type in types) {
            // E.g. sourceTypes 5 (1|4) builds " SOURCE_TYPE = 1 OR(DOWNLOADED = 1 AND SOURCE_TYPE
            // = 4)"; a mask with none of these bits leaves the clause empty, so the query has no
            // WHERE and returns every row.
            if ((type and sourceTypes) != 0) {
                if (or) {
                    whereClause += " OR"
                }
                // Source type 4 only counts once it has been downloaded
                whereClause += if (type == 4) {
                    "(" + COLUMN_DOWNLOADED + " = 1 AND " + COLUMN_SOURCE_TYPE + " = " + type + ")"
                } else {
                    " " + COLUMN_SOURCE_TYPE + " = " + type
                }
                // Set after the first match so that each later match is joined with OR.
                or = true
            }
        }
        val db = getDatabase()
        // A null database gives a null cursor, so the method returns an empty list.
        val cursor =
                db?.query(
                        TABLE_NAME_TEMPLATES,
                        arrayOf(
                                COLUMN_TEMPLATE_DATA,
                                COLUMN_SOURCE_TYPE,
                                COLUMN_CREATION_TYPE
                        ),
                        whereClause,
                        null,
                        null,
                        null,
                        "$COLUMN_LAST_MODIFIED_TIME DESC",
                        if (limit > 0) "$limit" else null
                )
        // use closes the cursor even if parsing throws.
        cursor?.use {
            while (it.moveToNext()) {
                val item = parseLocalTemplate(it)
                if (item != null) {
                    templates.add(item)
                }
            }
        }
        // Templates without a folder path keep their existing projectShareConfigInfo.
        for (template in templates) {
            val projectPath = template.getTemplateFolderPath()
            if (projectPath != null) {
                // Reads the config from the Data entry inside the template folder.
                template.projectShareConfigInfo = getProjectShareConfigInfo(projectPath + File.separator + "Data")
            }
        }
        return templates
    }

    /**
     * Picks the template class from the row: source type first, then the JSON text, then the
     * creation type.
     */
    private fun parseLocalTemplate(cursor: Cursor): LocalTemplate? {
        // Any exception in this block, such as a missing column or malformed JSON, is caught below
        // and turns the row into null.
        return try {
            val data = cursor.getString(cursor.getColumnIndex(COLUMN_TEMPLATE_DATA))
            val sourceType = cursor.getInt(cursor.getColumnIndex(COLUMN_SOURCE_TYPE))
            val creationType = cursor.getInt(cursor.getColumnIndex(COLUMN_CREATION_TYPE))
            // Source type 4 rows are always read as SavedOnlineTemplate, whatever their creation
            // type.
            if (sourceType == 4) {
                gson.fromJson<SavedOnlineTemplate>(data, SavedOnlineTemplate::class.java)
            } else when {
                // Checked before the creation type, so JSON containing the text "onlineTemplate"
                // becomes SavedOnlineTemplate even when the creation type is 1 or 2.
                data.contains("onlineTemplate") -> gson.fromJson<SavedOnlineTemplate>(
                        data,
                        SavedOnlineTemplate::class.java
                )
                creationType == 1 -> gson.fromJson<VideoTemplate>(
                        data,
                        VideoTemplate::class.java
                )
                creationType == 2 -> {
                    val temp = gson.fromJson<MusicTemplate>(
                            data,
                            MusicTemplate::class.java
                    )
                    // Fall back to the template's own beats when audioInfo has none
                    if (temp.audioInfo.musicBeats == null) {
                        temp.audioInfo.musicBeats = temp.musicBeats
                    }
                    temp
                }
                else -> gson.fromJson<ImportedTemplate>(data, ImportedTemplate::class.java)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Fail to parse data", e)
            null
        }
    }

    /**
     * Subclasses return the database to query, or null, which makes queryTemplates return nothing.
     */
    abstract fun getDatabase(): SQLiteDatabase?
}
