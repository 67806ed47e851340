/*
 * Moves the SubtitleType table from schema version 2 to 3 by adding two integer columns,
 * previewWidth and previewHeight.
 */
package com.fendevan.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

internal class TextStyleDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    public override fun migrate(connection: SQLiteConnection) {
        // SQLite only lets ALTER TABLE add a NOT NULL column that has a default, so DEFAULT 1 is
        // what lets existing rows take the column; each existing row reads 1.
        connection.execSQL(
            
            "ALTER TABLE `SubtitleType` ADD COLUMN `previewWidth` INTEGER NOT NULL DEFAULT 1"
        )
        connection.execSQL(
            
            "ALTER TABLE `SubtitleType` ADD COLUMN `previewHeight` INTEGER NOT NULL DEFAULT 1"
        )
    }
}
