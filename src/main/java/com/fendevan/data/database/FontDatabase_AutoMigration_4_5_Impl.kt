/*
 * Moves the Font table from schema version 4 to 5 by adding three nullable text columns for author
 * name, author description and license description; rows already stored read NULL in each.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@StabilityInferred(parameters = 0)
class FontDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL( "ALTER TABLE `Font` ADD COLUMN `font_author_name` TEXT DEFAULT NULL")
        connection.execSQL( "ALTER TABLE `Font` ADD COLUMN `font_author_description` TEXT DEFAULT NULL")
        connection.execSQL( "ALTER TABLE `Font` ADD COLUMN `font_license_description` TEXT DEFAULT NULL")
    }
}
