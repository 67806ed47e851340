/*
 * Provides one process-wide Room database, editor.db, that holds the Sticker and StickerGroup
 * tables at schema version 5 and exposes them through stickerDao. getDatabase builds the database
 * on its first call and caches it. buildDatabase registers four single-step migrations, so Room
 * can chain them from any version 1 through 4 up to 5.
 */
package com.fendevan.flowmaterial.database.old

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import flow.sticker.StickerDao
import app.sticker.StickerTypeConverters

@Database(
    entities = [Sticker::class, StickerGroup::class],
    version = 5,
    exportSchema = false
)
@TypeConverters(value = [StickerTypeConverters::class])
abstract class EditorDatabase : RoomDatabase() {

    abstract fun stickerDao(): StickerDao

    companion object {

        // For Singleton instantiation
        @Volatile
        private var instance: EditorDatabase? = null

        fun getDatabase(context: Context): EditorDatabase {
            // Double-checked locking: the unlocked read handles the common case. The second read
            // inside the lock stops two threads that both saw null from building two instances.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * Room chains the migrations in order, so a version 2 file runs 2→3, then 3→4, then 4→5.
         * If a version has no path, fallbackToDestructiveMigration drops and recreates the tables,
         * and their rows are lost.
         */
        private fun buildDatabase(context: Context): EditorDatabase =
            Room.databaseBuilder(
                context,
                EditorDatabase::class.java, "editor.db"
            ).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                .fallbackToDestructiveMigration().build()


        /**
         * Each added NOT NULL column carries a DEFAULT so that ALTER TABLE can fill the rows that
         * already exist. For example, every old group gets version 0.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE StickerGroup ADD COLUMN identifier TEXT")
                database.execSQL("ALTER TABLE StickerGroup ADD COLUMN version INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Sticker ADD COLUMN lastFavoriteTime INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Sticker ADD COLUMN createdAtMs INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Sticker ADD COLUMN price REAL NOT NULL DEFAULT 0 ")
            }
        }

    }
}
