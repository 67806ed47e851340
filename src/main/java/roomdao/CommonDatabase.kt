/*
 * Room database for following users, basic user info and user profiles in common.db, built lazily
 * once per process and shared through getInstance.
 */
package roomdao

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.backup.db.FollowingUserDao
import app.backup.db.UserBasicInfoDao
import app.db.entity.FollowingUser
import model.UserBasicInfo
import model.UserProfile
import user.database.UserProfileDao

/**
 * The version 1 to 2 auto-migration is generated from exported schemas, so exportSchema must stay
 * enabled.
 */
@Database(
    entities = [FollowingUser::class, UserBasicInfo::class, UserProfile::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2)],
    exportSchema = true)
abstract class CommonDatabase : RoomDatabase() {
  abstract fun commonDao(): FollowingUserDao

  abstract fun fileDao(): UserBasicInfoDao

  abstract fun userProfileDao(): UserProfileDao

  companion object {
    @Volatile private var INSTANCE: CommonDatabase? = null

    private fun buildDatabase(context: Context): CommonDatabase {
      // Queries may run on the main thread here; destructive fallback applies only to version
      // changes no migration covers.
      return Room.databaseBuilder(
          context,
          CommonDatabase::class.java, "common.db").fallbackToDestructiveMigration().allowMainThreadQueries().build()
    }

    fun getInstance(context: Context): CommonDatabase {
      if (INSTANCE == null) {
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
