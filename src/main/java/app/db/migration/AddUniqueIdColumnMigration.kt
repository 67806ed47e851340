/*
 * Room migration from schema version 7 to 8 that adds a nullable '_unique_id' text column to
 * 'requests'; existing rows get null.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class AddUniqueIdColumnMigration : VersionMigration(7, 8) {

  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_unique_id' TEXT NULL DEFAULT NULL")
  }
}
