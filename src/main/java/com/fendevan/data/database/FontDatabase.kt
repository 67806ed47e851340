/*
 * Opens font.db, which holds fonts, favorites and recently used entries, and gives out one shared
 * instance per process, whose three DAOs are the way in. The schema version comes from
 * FONT_VERSION, and every step from 1 to 7 has an AutoMigration, so any stored schema from 1 up
 * migrates in place. A version with no path, such as a downgrade, falls back to wiping the tables.
 */
package com.fendevan.data.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fendevan.data.database.converter.StringListTypeConverter
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontFavorite
import com.fendevan.videogenerator.font.FontRecentlyUsed

/**
 * 版本号
 */
private const val FONT_VERSION = 7

/**
 * Raising FONT_VERSION needs a matching AutoMigration entry. Without one, opening an older file
 * drops its stored fonts.
 */
@Database(
        autoMigrations = [
            AutoMigration(from = 1, to = 2),
            AutoMigration(from = 2, to = 3),
            AutoMigration(from = 3, to = 4),
            AutoMigration(from = 4, to = 5),
            AutoMigration(from = 5, to = 6),
            AutoMigration(from = 6, to = 7),
        ],
        entities = [Font::class, FontFavorite::class, FontRecentlyUsed::class],
        exportSchema = true,
        version = FONT_VERSION
)
/**
 * Room runs these converters on entity columns, so each list of strings or of FontImage is stored
 * as a single column value.
 */
@TypeConverters(StringListTypeConverter::class, FontImageListTypeConverter::class)
abstract class FontDatabase : RoomDatabase() {
    abstract val fontDao: FontDao
    abstract val fontFavoriteDao: FontFavoriteDao
    abstract val fontRecentlyUsedDao: FontRecentlyUsedDao

    companion object {
        @Volatile
        private var instance: FontDatabase? = null

        private fun buildDatabase(context: Context): FontDatabase {
            return Room.databaseBuilder(
                context,
                FontDatabase::class.java,
                "font.db"
            )
                    .fallbackToDestructiveMigration()
                    .build()
        }

        fun getInstance(
                context: Context
        ): FontDatabase =
                instance ?: synchronized(this) {
                    // The second check inside the lock prevents a duplicate build. @Volatile makes
                    // the unlocked first check see the stored instance.
                    instance ?: buildDatabase(context).also { instance = it }
                }
    }
}
