/*
 * Supplies the template store with one writable SQLite database, opened through
 * TemplateDatabaseHelper on first use and then cached.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import app.core.MediaApplication
import com.fendevan.template.component.local.LocalTemplateStore
import template.db.TemplateDatabaseHelper

class LocalDatabase : LocalTemplateStore() {

    private var database: SQLiteDatabase? = null

    /**
     * Synchronized so that two first calls at the same time open only one database.
     */
    @Synchronized
    override fun getDatabase(): SQLiteDatabase {
        if (database == null) {
            database = TemplateDatabaseHelper(MediaApplication.getApplication()).writableDatabase
        }
        return database!!
    }
}
