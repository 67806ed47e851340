/*
 * Moves schema 7 to 8 by adding a nullable family_images column and a required family_display_name
 * column to the Font table.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@StabilityInferred(parameters = 0)
class FontDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL( "ALTER TABLE `Font` ADD COLUMN `family_images` TEXT DEFAULT NULL")
        // The default lets SQLite accept NOT NULL for rows already present.
        connection.execSQL( "ALTER TABLE `Font` ADD COLUMN `family_display_name` TEXT NOT NULL DEFAULT ''")
    }
}
