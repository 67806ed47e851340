/*
 * Room migration from schema version 3 to 4 that adds recentUsedTime to FontFavorite; SQLite
 * accepts an added NOT NULL column only with a default, and DEFAULT 0 gives every existing row the
 * value 0.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress("ClassName", "NAME_SHADOWING")
@StabilityInferred(parameters = 0)
internal class FontDatabase_AutoMigration_3_4_Impl : Migration {
  public constructor() : super(3, 4)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL(
        "ALTER TABLE `FontFavorite` ADD COLUMN `recentUsedTime` INTEGER NOT NULL DEFAULT 0")
  }
}
