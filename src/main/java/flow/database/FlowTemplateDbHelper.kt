/*
 * Opens the flow_template SQLite database at version 2, creating both the template tables and the
 * flow tables on a fresh install. A version 1 database gains only the flow tables on upgrade.
 * Every open passes the database to the FlowMigrations instance.
 */
package flow.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.template.local.TemplateLocalDatabase
import flow.migration.FlowMigrations

class FlowTemplateDbHelper(context: Context) :
    SQLiteOpenHelper(context, "flow_template", null, 2) {

    private val tableCreator = TemplateLocalDatabase()

    override fun onCreate(db: SQLiteDatabase) {
        tableCreator.createTables(db)
        FlowMigrations.createTables(db)
    }

    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        FlowMigrations.getInstance().onDatabaseOpen(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion == 1) {
            FlowMigrations.createTables(db)
        }
    }
}
