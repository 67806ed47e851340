/*
 * Opens filter.db with the filter, group and relationship tables and gives out one shared instance
 * per process, through which callers reach the three DAOs. Schemas 6 and 7 migrate in place up to
 * version 8. An older schema or a downgrade has no migration path, so the destructive fallback
 * wipes the tables and creates them again.
 */
package com.fendevan.data.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship

@Database(
        autoMigrations = [
            AutoMigration(from = 6, to = 7),
            AutoMigration(from = 7, to = 8)
        ],
        entities = [FilterGroup::class, FilterRelationship::class,Filter::class],
        exportSchema = true,
        version = 8
)
abstract class FilterDatabase : RoomDatabase() {
    abstract val filterGroupDao: FilterGroupDao
    abstract val filterRelationshipDao: FilterRelationshipDao
    abstract val filterDao: FilterDao

    companion object {
        @Volatile
        private var instance: FilterDatabase? = null

        private fun buildDatabase(context: Context): FilterDatabase {
            return Room.databaseBuilder(
                    context,
                    FilterDatabase::class.java,
                    "filter.db"
            )
                    .fallbackToDestructiveMigration()
                    .build()
        }

        fun getInstance(
                context: Context
        ): FilterDatabase =
                instance ?: synchronized(this) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two instances. @Volatile makes the new instance visible to the
                    // first check, which runs without the lock.
                    instance ?: buildDatabase(context).also { instance = it }
                }
    }
}
