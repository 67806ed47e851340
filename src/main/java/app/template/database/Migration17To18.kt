/*
 * Adds the downloadUrl and vnflowCodeCover text columns to OnlineTemplate on the 17-to-18 upgrade;
 * both are NOT NULL, so existing rows start with empty text.
 */
package app.template.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration17To18 : Migration(17, 18) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `OnlineTemplate` ADD COLUMN `downloadUrl` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `OnlineTemplate` ADD COLUMN `vnflowCodeCover` TEXT NOT NULL DEFAULT ''")
    }
}
