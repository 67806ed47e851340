/*
 * Gives the local template store one writable database, opened lazily from FlowTemplateDbHelper
 * and then reused.
 */
package app.template.local

import android.database.sqlite.SQLiteDatabase
import com.fendevan.flow.App
import com.fendevan.template.component.local.SqliteLocalTemplateStore
import flow.database.FlowTemplateDbHelper

class TemplateLocalDatabase : SqliteLocalTemplateStore() {

    private var database: SQLiteDatabase? = null

    /**
     * Synchronized so that two threads calling at the same time cannot both open a helper.
     */
    @Synchronized
    override fun getDatabase(): SQLiteDatabase {
        if (database == null) {
            database = FlowTemplateDbHelper(App.getAppContext()).writableDatabase
        }
        return database!!
    }
}
