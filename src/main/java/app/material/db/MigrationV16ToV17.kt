/*
 * Upgrades schema 16 to 17 by adding columns to MaterialCategoryChildren and Material and creating
 * the MaterialRecentUse and MaterialFavorite tables, each keyed by materialId. Existing rows are
 * kept and receive the column defaults.
 */
package app.material.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MigrationV16ToV17 : Migration(16, 17) {

    override fun migrate(connection: SQLiteConnection) {
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
        // existing rows are filled with 0 or an empty string.
        connection.execSQL("ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `createdAtMs` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `folderMaskId` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `folderColorId` INTEGER NOT NULL DEFAULT 0")

        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `sortIndex` INTEGER NOT NULL DEFAULT 0")
        // Rows from before this version get status 2 and, on the next line, resourceLibraryType
        // 2003.
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 2")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `resourceLibraryType` INTEGER NOT NULL DEFAULT 2003")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `updateTimeMs` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `filePath` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `framesDirPath` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `framesDurations` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `Material` ADD COLUMN `originLocalFilePath` TEXT DEFAULT NULL")



        // IF NOT EXISTS makes a repeat run harmless; both tables start empty, so no recent-use or
        // favorite rows exist right after upgrading.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MaterialRecentUse` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `recentUseTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MaterialFavorite` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `favoriteTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))")

    }


}
