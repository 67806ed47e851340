/*
 * Schema step from version 7 to 8 that adds a required authorDeviceId text column, with empty text
 * filling existing rows.
 */
package com.fendevan.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

// 7 -> 8
class FilterDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `Filter` ADD COLUMN `authorDeviceId` TEXT NOT NULL DEFAULT ''")
    }
}
