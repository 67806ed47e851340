/*
 * Upgrades schema 19 to 20 by adding a nullable textStyleType column to Material that defaults to
 * 0.
 */
package app.material.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MigrationV19ToV20 : Migration(19, 20) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `textStyleType` INTEGER DEFAULT 0")

    }


}
