/*
 * Defines the Room database for filter categories, online filters and favourites at schema version
 * 2, and hands out one shared instance built on first request.
 */
package com.fendevan.data.database

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fendevan.data.bean.filter.FilterFavorite
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory

@Database(
    entities = [
        OnlineFilterCategory::class,
        OnlineFilter::class,
        FilterFavorite::class
    ],
    version = 2, exportSchema = true,
    autoMigrations = [AutoMigration(from = 1, to = 2)]
)
abstract class OnlineFilterDatabase : RoomDatabase() {
    abstract val onlineFilterCategoryDao: OnlineFilterCategoryDao
    abstract val onlineFilterDao: OnlineFilterDao
    abstract val filterFavoriteDao: FilterFavoriteDao

    companion object {

        @Volatile private var instance: OnlineFilterDatabase? = null

        @SuppressLint("WrongConstant")
        private fun buildDatabase(context: Context) : OnlineFilterDatabase {
            val builder =
                Room.databaseBuilder(context, OnlineFilterDatabase::class.java, "onlineFilter.db")
            // A version step with no migration drops and recreates the tables, losing stored rows;
            // the 1 to 2 step uses the declared auto-migration.
            return builder
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getInstance(context: Context): OnlineFilterDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }
    }
}
