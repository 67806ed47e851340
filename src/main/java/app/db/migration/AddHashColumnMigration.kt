/*
 * Room migration from schema version 8 to 9 that adds a nullable '_hash' text column to
 * 'requests'.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class AddHashColumnMigration : VersionMigration(8, 9) {

  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_hash' TEXT NULL DEFAULT NULL")
  }
}
