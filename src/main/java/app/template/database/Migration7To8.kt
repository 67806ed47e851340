/*
 * Adds the NOT NULL userChannel text column to OnlineTemplate on the 7-to-8 upgrade, setting
 * existing rows to empty text.
 */
package app.template.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration7To8 : Migration(7, 8) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `OnlineTemplate` ADD COLUMN `userChannel` TEXT NOT NULL DEFAULT ''")
    }
}
