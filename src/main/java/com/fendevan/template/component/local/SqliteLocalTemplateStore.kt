/*
 * Stores local templates as JSON text in an SQLite table and reads them back as typed template
 * objects. Subclasses supply the database, and createTable must have run on it before
 * queryTemplates can find the table. queryTemplates turns a source-type bit mask into a WHERE
 * clause, reads rows newest first and passes each to parseTemplate, which picks the model class.
 * Share configuration is then loaded for each parsed template that has a folder.
 */
package com.fendevan.template.component.local

import app.core.MediaApplication
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.media3.common.util.Log
import com.fendevan.data.bean.MusicBeat
import com.fendevan.data.project.getProjectShareConfigInfo
import com.fendevan.template.component.helper.getTemplateFolderPath
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.VideoTemplate
import com.google.gson.Gson
import java.io.File

abstract class SqliteLocalTemplateStore {

    companion object {}

    /**
     * When this returns null, queryTemplates returns an empty list.
     */
    abstract fun getDatabase(): SQLiteDatabase?

    private val gson: Gson = MediaApplication.getApplication().gson

    fun createTable(database: SQLiteDatabase) {
        val sql = ("CREATE TABLE IF NOT EXISTS \"localtemplates\" "
                + "(\"_id\" INTEGER PRIMARY KEY "
                + ",\"UUID\" TEXT"
                + ",\"BELONGED_USER_ID\" INTEGER"
                + ",\"SOURCE_TYPE\" INTEGER"
                + ",\"CREATION_TYPE\" INTEGER"
                + ",\"LAST_MODIFIED_TIME\" INTEGER"
                + ",\"DOWNLOADED\" INTEGER"
                + ",\"TEMPLATE_DATA\" TEXT"
                + ",\"SERVER_ID\" INTEGER" + ");")
        // Because of IF NOT EXISTS, repeat calls leave an existing table and its rows untouched.
        database.execSQL(sql)
    }

    private fun parseTemplate(cursor: Cursor): LocalTemplate? {
        try {
            val content = cursor.getString(cursor.getColumnIndex("TEMPLATE_DATA"))

            val sourceType = cursor.getInt(cursor.getColumnIndex("SOURCE_TYPE"))

            val creationType = cursor.getInt(cursor.getColumnIndex("CREATION_TYPE"))

            // Checks run in order, so source type 4 always yields a saved online template whatever
            // the creation type.
            return if (sourceType == 4) {
                gson.fromJson(content, SavedOnlineTemplate::class.java)

                // data that embeds an online template is read as a saved online template
            } else if (content.contains("onlineTemplate")) {
                gson.fromJson(content, SavedOnlineTemplate::class.java)

            } else if (creationType == 1) {
                gson.fromJson(content, VideoTemplate::class.java)
            } else if (creationType == 2) {
                val musicTemplate = gson.fromJson(content, MusicTemplate::class.java)
                // After parsing, the audio's beat object is rebuilt from the stored beat list.
                musicTemplate.audioInfo.musicBeat = MusicBeat.createByManual(musicTemplate.musicBeats)
                musicTemplate
            } else {
                gson.fromJson(content, ImportedTemplate::class.java)
            }
        } catch (e: Exception) {
            // A row that fails to parse is logged and yields null, and queryTemplates skips it.
            Log.e("SQLiteDataStore", "Fail to parse data", e)
        }
        return null
    }

    fun queryTemplates(sourceTypes: Int, limit: Int): List<LocalTemplate> {
        val templates: MutableList<LocalTemplate> = ArrayList()
        var firstSource = true
        val whereClause = StringBuilder()
        val allSourceTypes = arrayOf(1, 2, 4)
        for (st in allSourceTypes) {
            // sourceTypes is a bit mask. For example, 5 matches types 1 and 4 and gives "
            // SOURCE_TYPE = 1 OR(DOWNLOADED = 1 AND SOURCE_TYPE = 4)", because only type 4 rows
            // must also be downloaded.
            if (st and sourceTypes != 0) {
                if (!firstSource) {
                    whereClause.append(" OR")
                }
                if (st == 4) {
                    whereClause.append("(DOWNLOADED = 1 AND SOURCE_TYPE = " + st + ")")
                } else {
                    whereClause.append(" SOURCE_TYPE = " + st)
                }
                firstSource = false
            }
        }
        val db = getDatabase()
        if (db != null) {
            // Rows come back newest first. A limit of zero or less reads every matching row.
            val cursor = db.query("localtemplates", arrayOf("TEMPLATE_DATA", "SOURCE_TYPE", "CREATION_TYPE"), whereClause.toString(), null, null, null, "LAST_MODIFIED_TIME DESC", if (limit > 0) limit.toString() else null)
            cursor?.use {
                while (it.moveToNext()) {
                    parseTemplate(it)?.let { template -> templates.add(template) }
                }
            }
        }
        for (template in templates) {
            // Templates without a folder path keep their existing share config.
            template.getTemplateFolderPath()?.let { templatePath ->
                template.projectShareConfigInfo = getProjectShareConfigInfo(templatePath + File.separator + "Data")
            }
        }
        return templates
    }
}
