/*
 * Room migration from schema version 1 to 2 that creates the FontFavorite table with an
 * auto-incrementing id and a nullable postScriptName; IF NOT EXISTS lets it run without error if
 * the table is already there.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress("ClassName", "NAME_SHADOWING")
@StabilityInferred(parameters = 0)
internal class FontDatabase_AutoMigration_1_2_Impl : Migration {
  public constructor() : super(1, 2)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `FontFavorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postScriptName` TEXT)")
  }
}
