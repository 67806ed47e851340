/*
 * Upgrades schema 20 to 21 by adding a non-null displayName to MaterialCategoryChildren; existing
 * rows get an empty string.
 */
package app.material.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MigrationV20ToV21 : Migration(20, 21) {

    override fun migrate(connection: SQLiteConnection) {

        connection.execSQL("ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `displayName` TEXT NOT NULL DEFAULT ''")

    }


}
