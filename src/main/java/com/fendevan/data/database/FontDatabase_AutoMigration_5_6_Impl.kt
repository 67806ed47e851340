/*
 * Moves schema 5 to 6 by adding sortedIndex to FontFavorite; SQLite needs a default for an added
 * NOT NULL column, so existing favorites start at 0.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@StabilityInferred(parameters = 0)
class FontDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL( "ALTER TABLE `FontFavorite` ADD COLUMN `sortedIndex` INTEGER NOT NULL DEFAULT 0")
    }
}
