/*
 * Upgrades from 18 to 19 by adding six nullable columns to Material: an address, a height and a
 * width for each of two thumbnail groups.
 */
package com.fendevan.flowmaterial.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** MaterialDatabase 的从 18 到 19 的 migration */
class Migration18To19 extends Migration {
  public Migration18To19() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    // No existing column changes, so plain ADD COLUMN is enough and no rebuild is needed. Old rows
    // read NULL in all six new columns.
    database.execSQL(
        "ALTER TABLE `Material` ADD COLUMN `screen_thumbnail_address` TEXT DEFAULT NULL");
    database.execSQL(
        "ALTER TABLE `Material` ADD COLUMN `screen_thumbnail_height` INTEGER DEFAULT NULL");
    database.execSQL(
        "ALTER TABLE `Material` ADD COLUMN `screen_thumbnail_width` INTEGER DEFAULT NULL");
    database.execSQL(
        "ALTER TABLE `Material` ADD COLUMN `thumbnail_large_thumbnail_address` TEXT DEFAULT NULL");
    database.execSQL(
        "ALTER TABLE `Material` ADD COLUMN `thumbnail_large_thumbnail_height` INTEGER DEFAULT NULL");
    database.execSQL(
        "ALTER TABLE `Material` ADD COLUMN `thumbnail_large_thumbnail_width` INTEGER DEFAULT NULL");
  }
}
