package app.db.migration

import androidx.room.migration.Migration

/**
 * Database migration base class
 */
abstract class VersionMigration(
        startVersion: Int,
        endVersion: Int) : Migration(
        startVersion, endVersion)
