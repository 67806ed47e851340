/*
 * Provides one process-wide Room database for LocalTemplateEntity rows, reached through dao().
 * Callers must use getInstance, which builds the database on first call and then returns the same
 * object, so every caller shares one connection pool.
 */
package com.fendevan.template.component.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fendevan.template.component.local.LocalTemplateEntity
import app.template.database.LocalTemplateDao

@Database(
    entities = [LocalTemplateEntity::class],
    version = 1
)
abstract class LocalTemplateDatabase : RoomDatabase() {
    abstract fun dao(): LocalTemplateDao

    companion object Factory {
        @Volatile
        private var instance: LocalTemplateDatabase? = null

        /**
         * A schema version change with no migration drops and recreates the tables, losing stored
         * templates, and queries are allowed on the main thread.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                LocalTemplateDatabase::class.java,
                "local_template.db"
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()


        @Synchronized
        fun getInstance(context: Context): LocalTemplateDatabase {
            // The volatile read skips locking once the instance exists, and the second null check
            // inside the lock stops two threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }
    }
}
