/*
 * Upgrades schema 18 to 19 by adding two nullable thumbnail groups to Material, each an address
 * with height and width. Existing rows get NULL in all six columns.
 */
package app.material.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MigrationV18ToV19 : Migration(18, 19) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `screen_thumbnail_address` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `screen_thumbnail_height` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `screen_thumbnail_width` INTEGER DEFAULT NULL")

        // The second group, the thumbnail_large_thumbnail columns, follows the same address,
        // height and width pattern.
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `thumbnail_large_thumbnail_address` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `thumbnail_large_thumbnail_height` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `thumbnail_large_thumbnail_width` INTEGER DEFAULT NULL")

    }


}
