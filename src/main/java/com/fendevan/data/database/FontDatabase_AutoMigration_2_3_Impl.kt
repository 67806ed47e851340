/*
 * Room migration from schema version 2 to 3 that creates FontRecentlyUsed; recentUsedTime is NOT
 * NULL with no default, so every insert must supply it, and IF NOT EXISTS skips creation when the
 * table already exists.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress("ClassName", "NAME_SHADOWING")
@StabilityInferred(parameters = 0)
internal class FontDatabase_AutoMigration_2_3_Impl : Migration {
  public constructor() : super(2, 3)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `FontRecentlyUsed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postScriptName` TEXT, `recentUsedTime` INTEGER NOT NULL)")
  }
}
