/*
 * Moves schema 15 to 16 by adding a nullable clientLocalIdentifier to MaterialCategoryChildren and
 * then rebuilding Material. The rebuild creates a replacement table, copies rows, drops the old
 * table and renames the new one, so Material ends with exactly the columns in the new CREATE
 * statement.
 */
package app.material.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MigrationV15ToV16 : Migration(15, 16) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `MaterialCategoryChildren` ADD COLUMN `clientLocalIdentifier` TEXT DEFAULT NULL")
        // The new table adds a nullable meta column, and uniqueId stays the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Material` (`categoryId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `suffix` TEXT, `uniqueId` TEXT NOT NULL, `tags` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `author` TEXT, `paymentType` TEXT NOT NULL, `price` REAL NOT NULL, `type` TEXT, `topCategory` TEXT, `recentUsedTime` INTEGER NOT NULL, `resizeOptions` TEXT, `fileMd5` TEXT, `meta` TEXT, `flexboxHeight` INTEGER NOT NULL, `flexboxWidth` INTEGER NOT NULL, `thumbnail_address` TEXT, `thumbnail_height` INTEGER, `thumbnail_width` INTEGER, PRIMARY KEY(`uniqueId`))")
        // meta is left out of the column list, so each migrated row gets NULL there; any old
        // Material column not named here is lost when the old table is dropped.
        connection.execSQL("INSERT INTO `_new_Material` (`categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`topCategory`,`recentUsedTime`,`resizeOptions`,`fileMd5`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`) SELECT `categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`topCategory`,`recentUsedTime`,`resizeOptions`,`fileMd5`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width` FROM `Material`")
        connection.execSQL("DROP TABLE `Material`")
        connection.execSQL("ALTER TABLE `_new_Material` RENAME TO `Material`")
    }


}
