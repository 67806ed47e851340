/*
 * Upgrades from 16 to 17 by adding columns to MaterialCategoryChildren and Material and creating
 * empty MaterialRecentUse and MaterialFavorite tables, each keyed by materialId. Because the
 * creates use IF NOT EXISTS, a table that already has one of these names is left as it is.
 */
package com.fendevan.flowmaterial.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** MaterialDatabase 的从 16 到 17 的 migration */
class Migration16To17 extends Migration {
  public Migration16To17() {
    super(16, 17);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    // SQLite lets ADD COLUMN create a NOT NULL column only when a non-null default is given, so
    // every NOT NULL column here carries one, and existing rows take that value.
    database.execSQL(
        "ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `createdAtMs` INTEGER NOT NULL DEFAULT 0");
    database.execSQL(
        "ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `folderMaskId` TEXT NOT NULL DEFAULT ''");
    database.execSQL(
        "ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `folderColorId` INTEGER NOT NULL DEFAULT 0");

    database.execSQL("ALTER TABLE `Material` ADD COLUMN `sortIndex` INTEGER NOT NULL DEFAULT 0");
    // Example: a Material row kept from version 16 reads back with sortIndex 0, status 2,
    // resourceLibraryType 2003 and updateTimeMs 0.
    database.execSQL("ALTER TABLE `Material` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 2");
    database.execSQL(
        "ALTER TABLE `Material` ADD COLUMN `resourceLibraryType` INTEGER NOT NULL DEFAULT 2003");
    database.execSQL("ALTER TABLE `Material` ADD COLUMN `updateTimeMs` INTEGER NOT NULL DEFAULT 0");
    // This column and the three after it are nullable, so rows from version 16 hold NULL in them.
    database.execSQL("ALTER TABLE `Material` ADD COLUMN `filePath` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `Material` ADD COLUMN `framesDirPath` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `Material` ADD COLUMN `framesDurations` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `Material` ADD COLUMN `originLocalFilePath` TEXT DEFAULT NULL");

    // create material recent use table
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `MaterialRecentUse` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `recentUseTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))");
    // create material favorite table
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `MaterialFavorite` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `favoriteTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))");
  }
}
