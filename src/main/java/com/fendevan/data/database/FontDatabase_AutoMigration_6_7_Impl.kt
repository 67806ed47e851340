/*
 * Moves schema 6 to 7 by adding one nullable style_images text column to Font; existing rows hold
 * NULL there until written.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@StabilityInferred(parameters = 0)
class FontDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL( "ALTER TABLE `Font` ADD COLUMN `style_images` TEXT DEFAULT NULL")
    }
}
