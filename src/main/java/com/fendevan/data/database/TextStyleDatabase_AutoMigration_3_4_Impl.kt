/*
 * Moves SubtitleType from schema version 3 to 4 by appending four nullable columns:
 * downloadStatus, serverUniqueId, meta and status. Existing rows read NULL in each, so no stored
 * data is rewritten.
 */
package com.fendevan.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

internal class TextStyleDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            
            "ALTER TABLE `SubtitleType` ADD COLUMN `downloadStatus` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            
            "ALTER TABLE `SubtitleType` ADD COLUMN `serverUniqueId` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            
            "ALTER TABLE `SubtitleType` ADD COLUMN `meta` TEXT DEFAULT NULL"
        )
        connection.execSQL( "ALTER TABLE `SubtitleType` ADD COLUMN `status` INTEGER DEFAULT NULL")
    }
}
