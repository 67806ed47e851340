/*
 * Defines the Room database file material_model.db, which has four tables and a DAO for each,
 * shared as one lazily built instance. Versions 15 to 21 upgrade in place through chained
 * auto-migrations, one of which renames a column. For a version with no migration path, Room drops
 * and recreates the tables, so stored rows are lost.
 */
package com.fendevan.flowmaterial.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RenameColumn
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.material.db.MaterialCategoryChildrenDao
import app.material.db.MaterialDao
import app.material.db.MaterialFavoriteDao
import app.material.db.MaterialRecentUseDao
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.model.MaterialRecentUse

/**
 * Raising the version needs a matching AutoMigration entry here, or the destructive fallback wipes
 * existing data.
 */
@Database(
        entities = [MaterialCategoryChildren::class, Material::class, MaterialRecentUse::class, MaterialFavorite::class],
        version = 21,
        exportSchema = true,
        autoMigrations = [
                AutoMigration(from = 15, to = 16),
                AutoMigration(from = 16, to = 17),
                AutoMigration(from=17, to=18, spec = MaterialDatabase.LocalStatusRenameSpec::class),
                AutoMigration(from = 18, to = 19),
                AutoMigration(from = 19, to = 20),
                AutoMigration(from = 20, to = 21)
        ]
)
abstract class MaterialDatabase : RoomDatabase() {
    abstract fun categoryChildrenDao(): MaterialCategoryChildrenDao

    abstract fun materialDao(): MaterialDao

    abstract fun recentUseDao(): MaterialRecentUseDao

    abstract fun favoriteDao(): MaterialFavoriteDao

    companion object {
        // For Singleton instantiation
        @Volatile
        private var database: MaterialDatabase? = null

        private fun buildDatabase(context: Context): MaterialDatabase {
            return Room.databaseBuilder(
                    context,
                    MaterialDatabase::class.java,
                    "material_model.db"
            )
                    .fallbackToDestructiveMigration()
                    .build()
        }

        fun getDatabase(context: Context): MaterialDatabase {
            return database ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from building two databases. Only the first caller's context is
                // used.
                database ?: buildDatabase(context).also { database = it }
            }
        }
    }

    /**
     * Makes the 17 to 18 step rename Material.status to localStatus, so its values are kept rather
     * than the column being dropped.
     */
    @RenameColumn(tableName = "Material", fromColumnName = "status", toColumnName = "localStatus")
    class LocalStatusRenameSpec : AutoMigrationSpec
}
