/*
 * Moves a Room database from schema version 6 to 7 by adding three columns to the Filter table.
 * Existing rows get each column's default.
 */
package com.fendevan.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings(value = { "all" })
class FilterDatabase_AutoMigration_6_7_Impl extends Migration {
  public FilterDatabase_AutoMigration_6_7_Impl() {
    super(6,7);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Filter` ADD COLUMN `customFilterSavePath` TEXT DEFAULT ''");
    // SQLite only lets ALTER TABLE add a NOT NULL column that has a non-null default, and that
    // default fills every existing row.
    database.execSQL("ALTER TABLE `Filter` ADD COLUMN `protect` INTEGER NOT NULL DEFAULT false");
    database.execSQL("ALTER TABLE `Filter` ADD COLUMN `show` INTEGER NOT NULL DEFAULT true");
  }
}
