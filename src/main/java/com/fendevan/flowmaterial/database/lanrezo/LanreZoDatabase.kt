/*
 * Defines the Room database file brand_kit.db, which holds style and color tables and is shared as
 * one lazily built instance. Versions 2 to 4 upgrade in place through auto-migrations. A database
 * at version 1, or at any other version without a path, is dropped and recreated, losing its rows.
 */
package com.fendevan.flowmaterial.database.lanrezo

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.lanrezo.database.LanreZoColorDao
import app.lanrezo.database.LanreZoStyleDao
import com.fendevan.data.database.converter.StringListTypeConverter

@Database(
        entities = [LanreZoStyle::class, LanreZoColor::class],
        version = 4,
        exportSchema = true,
        autoMigrations = [
            AutoMigration(from = 2, to = 3),
            AutoMigration(from = 3, to = 4)
        ]
)
/**
 * The converter is required to store LanreZoColor.colorList, a List<String>, in a single column.
 */
@TypeConverters(StringListTypeConverter::class)
abstract class LanreZoDatabase : RoomDatabase() {
  abstract fun styleDao(): LanreZoStyleDao

  abstract fun colorDao(): LanreZoColorDao

  companion object {
    // For Singleton instantiation
    @Volatile
    private var database: LanreZoDatabase? = null

    private fun buildDatabase(context: Context): LanreZoDatabase {
      return Room.databaseBuilder(
          context,
          LanreZoDatabase::class.java,
          "brand_kit.db"
      ).fallbackToDestructiveMigration()
          .build()
    }

    fun getDatabase(context: Context): LanreZoDatabase {
      // The second null check inside the lock keeps racing threads from building two instances.
      // Only the first caller's context is used.
      return database ?: synchronized(this) {
        database ?: buildDatabase(context).also { database = it }
      }
    }
  }
}
