/*
 * Upgrades from 17 to 18 by rebuilding Material so that the data in the old status column moves
 * into localStatus. Every other column keeps its values. After the new table replaces the old one,
 * the post-migrate hook of a rename spec runs on the same database.
 */
package com.fendevan.flowmaterial.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** MaterialDatabase 的从 17 到 18 的 migration */
class Migration17To18 extends Migration {
  public Migration17To18() {
    super(17, 18);
  }

  /**
   * The spec is created with each migration object and is used only in the last step of migrate.
   */
  @NonNull
  private final AutoMigrationSpec autoMigrationSpec = new MaterialDatabase.LocalStatusRenameSpec();

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    // 重建 Material 表, 旧的 `status` 列的数据迁移到 `localStatus` 列
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `_new_Material` (`categoryId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `suffix` TEXT, `uniqueId` TEXT NOT NULL, `tags` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `author` TEXT, `paymentType` TEXT NOT NULL, `price` REAL NOT NULL, `type` TEXT, `resizeOptions` TEXT, `fileMd5` TEXT, `sortIndex` INTEGER NOT NULL DEFAULT 0, `meta` TEXT, `topCategory` TEXT, `recentUsedTime` INTEGER NOT NULL, `localStatus` INTEGER NOT NULL DEFAULT 2, `resourceLibraryType` INTEGER NOT NULL DEFAULT 2003, `updateTimeMs` INTEGER NOT NULL DEFAULT 0, `filePath` TEXT, `framesDirPath` TEXT, `framesDurations` TEXT, `originLocalFilePath` TEXT, `flexboxHeight` INTEGER NOT NULL, `flexboxWidth` INTEGER NOT NULL, `thumbnail_address` TEXT, `thumbnail_height` INTEGER, `thumbnail_width` INTEGER, PRIMARY KEY(`uniqueId`))");
    // The two column lists pair up by position, so status in the SELECT fills localStatus.
    // Reordering one list without the other puts values in the wrong columns. A duplicate uniqueId
    // or a NULL in a column the new table marks NOT NULL makes this insert throw.
    database.execSQL(
        "INSERT INTO `_new_Material` (`categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`topCategory`,`recentUsedTime`,`localStatus`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`) SELECT `categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`topCategory`,`recentUsedTime`,`status`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width` FROM `Material`");
    // The drop waits until the copy has finished, and the rename then gives the rebuilt table the
    // name Material.
    database.execSQL("DROP TABLE `Material`");
    database.execSQL("ALTER TABLE `_new_Material` RENAME TO `Material`");
    // The hook runs after the swap, so it sees the final Material table with localStatus.
    autoMigrationSpec.onPostMigrate(database);
  }
}
