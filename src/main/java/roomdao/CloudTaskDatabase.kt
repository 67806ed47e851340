/*
 * Room database keeping backup tasks, backup project records and download project records in
 * cloud.db. It is built lazily once per process, and callers reach its DAOs through getInstance.
 */
package roomdao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.backup.db.BackupProjectDao
import app.backup.db.BackupTaskDao
import app.backup.db.DownloadProjectDao
import app.db.entity.BackupProjectRecord
import app.db.entity.BackupTask
import app.db.entity.DownloadProjectRecord

@Database(
    entities = [BackupTask::class, BackupProjectRecord::class, DownloadProjectRecord::class],
    version = 1,
    exportSchema = true)
abstract class CloudTaskDatabase : RoomDatabase() {
  abstract fun taskDao(): BackupProjectDao

  abstract fun segmentDao(): BackupTaskDao

  abstract fun resourceDao(): DownloadProjectDao

  companion object {
    @Volatile private var INSTANCE: CloudTaskDatabase? = null

    private fun buildDatabase(context: Context): CloudTaskDatabase {
      // Destructive fallback means a version change with no migration drops and recreates the
      // tables, losing stored data.
      return Room.databaseBuilder(
          context,
          CloudTaskDatabase::class.java, "cloud.db").fallbackToDestructiveMigration().build()
    }

    fun getInstance(context: Context): CloudTaskDatabase {
      if (INSTANCE == null) {
        // Double-checked locking on the volatile field lets only one thread build the database.
        synchronized(this) {
          if (INSTANCE == null) {
            INSTANCE = buildDatabase(context)
          }
        }
      }
      return INSTANCE!!
    }
  }
}
