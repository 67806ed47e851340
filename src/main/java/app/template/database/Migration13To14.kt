/*
 * Adds OnlineTemplate.pageCount on the 13-to-14 upgrade; existing rows get 1, since a NOT NULL
 * column needs a default.
 */
package app.template.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration13To14 : Migration(13, 14) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `OnlineTemplate` ADD COLUMN `pageCount` INTEGER NOT NULL DEFAULT 1")
    }
}
