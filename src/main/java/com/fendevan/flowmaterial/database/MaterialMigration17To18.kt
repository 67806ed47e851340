/*
 * Moves the Material table from schema version 17 to 18. It builds a replacement table, copies
 * every row across, drops the old table and renames the replacement into place, then passes the
 * connection to a post-migration spec. The copy matches columns by position, so the two column
 * lists in the INSERT … SELECT must stay aligned.
 */
package com.fendevan.flowmaterial.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// Rebuilds the Material table so that the old `status` column becomes `localStatus`.
class MaterialMigration17To18 : Migration(17, 18) {
    /**
     * Held so that migrate can call its onPostMigrate once the table swap is done.
     */
    private val autoMigrationSpec: AutoMigrationSpec = MaterialDatabase.LocalStatusRenameSpec()

    override fun migrate(connection: SQLiteConnection) {
        // The replacement table gives localStatus a DEFAULT of 2 and uses uniqueId as its primary
        // key. IF NOT EXISTS makes the statement do nothing when a table with this name already
        // exists.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_Material` (" +
                "`categoryId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`createdAtMs` INTEGER NOT NULL, `suffix` TEXT, `uniqueId` TEXT NOT NULL, " +
                "`tags` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, " +
                "`author` TEXT, `paymentType` TEXT NOT NULL, `price` REAL NOT NULL, " +
                "`type` TEXT, `resizeOptions` TEXT, `fileMd5` TEXT, " +
                "`sortIndex` INTEGER NOT NULL DEFAULT 0, `meta` TEXT, " +
                "`topCategory` TEXT, `recentUsedTime` INTEGER NOT NULL, " +
                "`localStatus` INTEGER NOT NULL DEFAULT 2, " +
                "`resourceLibraryType` INTEGER NOT NULL DEFAULT 2003, " +
                "`updateTimeMs` INTEGER NOT NULL DEFAULT 0, " +
                "`filePath` TEXT, `framesDirPath` TEXT, `framesDurations` TEXT, " +
                "`originLocalFilePath` TEXT, `flexboxHeight` INTEGER NOT NULL, " +
                "`flexboxWidth` INTEGER NOT NULL, " +
                "`thumbnail_address` TEXT, `thumbnail_height` INTEGER, `thumbnail_width` INTEGER, " +
                "PRIMARY KEY(`uniqueId`)" +
                ")"
        )
        // Both lists name 31 columns in the same order. The twentieth entry copies the old status
        // value into localStatus, so a row with status 5 arrives with localStatus 5 and the
        // DEFAULT of 2 is not used.
        connection.execSQL(
            "INSERT INTO `_new_Material` (" +
                "`categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`," +
                "`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`," +
                "`fileMd5`,`sortIndex`,`meta`,`topCategory`,`recentUsedTime`,`localStatus`," +
                "`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`," +
                "`originLocalFilePath`,`flexboxHeight`,`flexboxWidth`," +
                "`thumbnail_address`,`thumbnail_height`,`thumbnail_width`" +
                ") SELECT " +
                "`categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`," +
                "`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`," +
                "`fileMd5`,`sortIndex`,`meta`,`topCategory`,`recentUsedTime`,`status`," +
                "`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`," +
                "`originLocalFilePath`,`flexboxHeight`,`flexboxWidth`," +
                "`thumbnail_address`,`thumbnail_height`,`thumbnail_width` " +
                "FROM `Material`"
        )
        // The old table has to go before the rename, because the target name must be free.
        connection.execSQL("DROP TABLE `Material`")
        connection.execSQL("ALTER TABLE `_new_Material` RENAME TO `Material`")
        // Runs after the rename, so the spec sees the table under its final name.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
