/*
 * Schema step for the Filter table from version 6 to 7. Room runs migrate on a version-6 database,
 * adding three columns whose defaults fill rows that already exist.
 */
package com.fendevan.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

// 6 -> 7
class FilterDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL( 
            "ALTER TABLE `Filter` ADD COLUMN `customFilterSavePath` TEXT DEFAULT ''")
        connection.execSQL(
            "ALTER TABLE `Filter` ADD COLUMN `protect` INTEGER NOT NULL DEFAULT false")
        connection.execSQL(
            "ALTER TABLE `Filter` ADD COLUMN `show` INTEGER NOT NULL DEFAULT true")
    }
}
