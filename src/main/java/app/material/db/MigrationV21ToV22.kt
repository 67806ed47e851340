/*
 * Upgrades schema 21 to 22 by adding a non-null duration to Material, set to 0 on existing rows.
 */
package app.material.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MigrationV21ToV22 : Migration(21, 22) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `duration` INTEGER NOT NULL DEFAULT 0")

    }


}
