/*
 * Declares the Room database that holds six history tables, one per entity class. A single
 * process-wide instance is built lazily through double-checked locking, and callers get their DAOs
 * from that instance.
 */
package com.fendevan.ai.component.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fendevan.ai.component.dao.data.EnhancePhotoHistory
import com.fendevan.ai.component.dao.data.IDPhotoHistory
import com.fendevan.ai.component.dao.data.ImageToImageHistory
import com.fendevan.ai.component.dao.data.ProductPhotoHistory
import com.fendevan.ai.component.dao.data.TextToImageHistory
import com.fendevan.ai.component.dao.data.UpscalePhotoHistory
import com.fendevan.data.database.converter.StringListTypeConverter

@Database(
    entities = [TextToImageHistory::class, ImageToImageHistory::class, EnhancePhotoHistory::class, IDPhotoHistory::class, ProductPhotoHistory::class, UpscalePhotoHistory::class],
    version = 1,
    exportSchema = true
)
/**
 * The converter is registered at database level, so it applies to every entity and DAO in this
 * database.
 */
@TypeConverters(StringListTypeConverter::class)
abstract class AIHistoryDatabase : RoomDatabase() {
    abstract fun getEnhancePhotoDao(): EnhancePhotoHistoryDao
    abstract fun getIdPhotoDao(): IDPhotoHistoryDao
    abstract fun getImageToImageDao(): ImageToImageHistoryDao
    abstract fun getProductPhotoDao(): ProductPhotoHistoryDao
    abstract fun getTextToImageDao(): TextToImageHistoryDao

    companion object {
        @Volatile
        private var instance: AIHistoryDatabase? = null

        /**
         * The outer null check skips the lock once the database exists. The inner check under
         * synchronized(this) stops two threads that both saw null from building two databases.
         */
        fun getDatabase(context: Context): AIHistoryDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * No migrations are registered, so after a version change fallbackToDestructiveMigration
         * drops and recreates the tables, and all stored history is lost.
         */
        private fun buildDatabase(context: Context): AIHistoryDatabase {
            return Room.databaseBuilder(
                context,
                AIHistoryDatabase::class.java,
                "ai_history.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
