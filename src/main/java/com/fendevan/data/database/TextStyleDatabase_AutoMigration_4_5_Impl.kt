/*
 * Moves SubtitleType from version 4 to 5 by adding two text columns, and existing rows get an
 * empty string in each.
 */
package com.fendevan.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/**
 * 数据库增加字体tag字段
 */
internal class TextStyleDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    public override fun migrate(connection: SQLiteConnection) {
        // Because name is NOT NULL, the '' default is required for this ALTER TABLE to succeed on
        // a table that already has rows.
        connection.execSQL(
            
            "ALTER TABLE `SubtitleType` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''"
        )
        connection.execSQL(
            
            "ALTER TABLE `SubtitleType` ADD COLUMN `textTag` TEXT DEFAULT ''"
        )
    }
}
