/*
 * Upgrades the Material database from version 15 to 16. It adds a nullable clientLocalIdentifier
 * column to MaterialCategoryChildren, then rebuilds Material: rows are copied into a new table
 * with the target layout, and that table is swapped into place.
 */
package com.fendevan.flowmaterial.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** MaterialDatabase 的从 15 到 16 的 migration */
class Migration15To16 extends Migration {
  /**
   * Room calls migrate on this object only when an upgrade path passes from version 15 to 16.
   */
  public Migration15To16() {
    super(15, 16);
  }

  /**
   * Order matters: rows are copied before the old table is dropped, and the rename comes last so
   * that the name Material points at the rebuilt table. The copy is a plain INSERT, so a duplicate
   * uniqueId fails it.
   */
  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    // Existing rows read NULL here.
    database.execSQL(
        "ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `clientLocalIdentifier` TEXT DEFAULT NULL");

    // 创建新的表
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `_new_Material` (`categoryId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `suffix` TEXT, `uniqueId` TEXT NOT NULL, `tags` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `author` TEXT, `paymentType` TEXT NOT NULL, `price` REAL NOT NULL, `type` TEXT, `topCategory` TEXT, `recentUsedTime` INTEGER NOT NULL, `resizeOptions` TEXT, `fileMd5` TEXT, `meta` TEXT, `flexboxHeight` INTEGER NOT NULL, `flexboxWidth` INTEGER NOT NULL, `thumbnail_address` TEXT, `thumbnail_height` INTEGER, `thumbnail_width` INTEGER, PRIMARY KEY(`uniqueId`))");
    // 导入旧数据
    database.execSQL(
        "INSERT INTO `_new_Material` (`categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`topCategory`,`recentUsedTime`,`resizeOptions`,`fileMd5`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`) SELECT `categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`topCategory`,`recentUsedTime`,`resizeOptions`,`fileMd5`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width` FROM `Material`");
    // 删除旧的表
    database.execSQL("DROP TABLE `Material`");
    // 重新命名新表为旧表
    database.execSQL("ALTER TABLE `_new_Material` RENAME TO `Material`");
  }
}
