/*
 * Targets schema version 2. A fresh install creates the template tables and the recent text style
 * table, an upgrade from version 1 adds only the text style table, and each open hands the
 * connection to the shared RecentTextStyleDao instance.
 */
package template.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.database.LocalDatabase
import textstyle.RecentTextStyleDao

/**
 * Opens the template database and creates its tables.
 */
class TemplateDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private val templateSchema = LocalDatabase()

    override fun onCreate(db: SQLiteDatabase) {
        templateSchema.createTable(db)
        RecentTextStyleDao.createTable(db)
    }

    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        // Runs after creation or upgrade on every open, so the shared DAO holds the connection
        // currently in use.
        RecentTextStyleDao.getInstance().setDatabase(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only an old version of 1 triggers work; any other old version leaves the schema as it
        // is.
        when (oldVersion) {
            1 -> {
                RecentTextStyleDao.createTable(db)
            }
        }
    }


    companion object {
        const val DATABASE_NAME = "flow_template"
        const val DATABASE_VERSION = 2
    }
}
