/*
 * Room database holding the DraftFolder and DraftAttribution tables at schema version 2.
 * getDatabase builds it lazily as one instance per process and hands out the two DAOs.
 */
package com.fendevan.folder.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao

@Database(
    entities = [DraftFolder::class, DraftAttribution::class],
    version = 2,
    exportSchema = false
)
abstract class DraftFolderDatabase: RoomDatabase() {

    abstract fun folderDao(): DraftFolderDao

    abstract fun attributionDao(): DraftAttributionDao

    companion object {

        @Volatile
        private var INSTANCE: DraftFolderDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {

            // Adds the column with default 0, then copies createTimes into it, so a folder created
            // at 1000 gets lastOperationTimes 1000 instead of 0.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DraftFolder ADD COLUMN lastOperationTimes INTEGER NOT NULL DEFAULT 0")
                database.execSQL("UPDATE DraftFolder SET lastOperationTimes = createTimes")
            }

        }

        private fun buildDatabase(context: Context): DraftFolderDatabase {
            // Version 1 files are upgraded by MIGRATION_1_2. Any version with no migration path
            // has its tables dropped and recreated, and their data is lost.
            return Room.databaseBuilder(context, DraftFolderDatabase::class.java, "draft_folder.db")
                .addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getDatabase(context: Context): DraftFolderDatabase {
            // The @Volatile read skips the lock once the database exists. The second check inside
            // synchronized stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

    }

}
