/*
 * Adds a features text column on the 19-to-20 upgrade; it allows NULL, though existing rows start
 * with empty text.
 */
package app.template.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration19To20 : Migration(19, 20) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `OnlineTemplate` ADD COLUMN `features` TEXT DEFAULT ''")
    }
}
