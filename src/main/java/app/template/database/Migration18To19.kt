/*
 * Adds the NOT NULL aiZipUrl text column to OnlineTemplate on the 18-to-19 upgrade, filling
 * existing rows with empty text.
 */
package app.template.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration18To19 : Migration(18, 19) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `OnlineTemplate` ADD COLUMN `aiZipUrl` TEXT NOT NULL DEFAULT ''")
    }
}
