/*
 * Moves the schema from version 2 to 3 by adding a shareKeyUUID text column to AIHistory. SQLite
 * only accepts NOT NULL on an added column when it has a non-null default, so existing rows get
 * ''.
 */
package com.fendevan.ai.component.dao

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class AIHistoryShareKeyMigration : Migration(2, 3) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `AIHistory` ADD COLUMN `shareKeyUUID` TEXT NOT NULL DEFAULT ''")
  }
}
