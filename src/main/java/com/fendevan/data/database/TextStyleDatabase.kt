/*
 * Room database with two tables, subtitle type categories and subtitle types, reached through one
 * lazily built process-wide instance that hands out a DAO for each. Version 5 is reached from 2, 3
 * or 4 through the declared auto-migrations.
 */
package com.fendevan.data.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory

@Database(
    entities = [
        SubtitleTypeCategory::class,
        SubtitleType::class,
    ],
    exportSchema = true,
    version = 5,
    autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
    ]
)
abstract class TextStyleDatabase : RoomDatabase() {

    abstract fun subtitleStyleDao(): SubtitleTypeDao

    abstract fun subtitleStyleCategoryDao(): SubtitleTypeCategoryDao

    companion object {

        @Volatile
        private var instance: TextStyleDatabase? = null

        private fun buildDatabase(context: Context): TextStyleDatabase {
            // Any upgrade that no auto-migration covers, such as one from version 1, drops and
            // recreates the tables instead of failing. Queries may also run on the main thread.
            return Room.databaseBuilder(
                context,
                TextStyleDatabase::class.java,
                "subtitle_type.db"
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance(context: Context) = instance
            ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                instance
                    ?: buildDatabase(context).also { instance = it }
            }
    }
}
