/*
 * Moves the schema from version 1 to 2 by creating the AIShareMarketKey table, keyed on uuid, with
 * every column NOT NULL. Because of IF NOT EXISTS, the statement does nothing on a database that
 * already has the table.
 */
package com.fendevan.ai.component.dao

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class AIShareMarketKeyMigration : Migration(1, 2) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL(
      "CREATE TABLE IF NOT EXISTS `AIShareMarketKey` " +
        "(`uuid` TEXT NOT NULL, " +
        "`vendorId` TEXT NOT NULL, " +
        "`userId` INTEGER NOT NULL, " +
        "`userName` TEXT NOT NULL, " +
        "`userAvatar` TEXT NOT NULL, " +
        "`importTimeUs` INTEGER NOT NULL, " +
        "`encryptData` TEXT NOT NULL, " +
        "PRIMARY KEY(`uuid`))"
    )
  }
}
