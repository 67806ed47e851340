/*
 * A Room database stored as cloud.db that holds backup tasks, backup project records and download
 * project records, shared as one process-wide instance through getDatabase.
 */
package com.fendevan.cloud.component.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.backup.BackupProjectDao
import app.backup.BackupTaskDao
import app.backup.DownloadProjectDao
import app.db.entity.BackupProjectRecord
import app.db.entity.BackupTask
import app.db.entity.DownloadProjectRecord

@Database(
    entities = [
        BackupTask::class,
        BackupProjectRecord::class,
        DownloadProjectRecord::class,
    ],
    exportSchema = true,
    version = 1
)
abstract class CloudTaskDatabase : RoomDatabase() {
    abstract fun backupProjectRecordDao(): BackupProjectDao
    abstract fun backupTaskDao(): BackupTaskDao
    abstract fun downloadProjectRecordDao(): DownloadProjectDao

    companion object {
        @Volatile
        private var instance: CloudTaskDatabase? = null

        private fun buildDatabase(context: Context): CloudTaskDatabase {
            // A schema version change with no registered migration drops and recreates all three
            // tables, which loses any pending backup and download records.
            return Room.databaseBuilder(context, CloudTaskDatabase::class.java, "cloud.db")
                .fallbackToDestructiveMigration()
                .build()
        }

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is built, and
         * the second check inside the lock stops two threads each building a database. Only the
         * first caller's context is used.
         */
        fun getDatabase(context: Context) = instance ?: synchronized(this) {
            instance ?: buildDatabase(context).apply {
                instance = this
            }
        }
    }

}
