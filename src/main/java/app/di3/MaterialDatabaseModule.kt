/*
 * Hands out DAOs from two databases. The LanreZo DAOs call LanreZoDatabase.getDatabase(context) on
 * each request. The material DAOs instead take a MaterialDatabase that is already in hand, so a
 * caller must first get one from provideMaterialDatabase.
 */
package app.di3

import android.content.Context
import app.material.db.MaterialCategoryChildrenDao
import app.material.db.MaterialDao
import app.material.db.MaterialFavoriteDao
import app.material.db.MaterialRecentUseDao
import app.lanrezo.database.LanreZoColorDao
import app.lanrezo.database.LanreZoStyleDao
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase

object MaterialDatabaseModule {

    /**
     * Returns the color DAO, not a category DAO.
     */
    fun provideLanreZoCategoryDao(context: Context): LanreZoColorDao {
        return LanreZoDatabase.getDatabase(context).colorDao()
    }

    fun provideLanreZoDao(context: Context): LanreZoStyleDao {
        return LanreZoDatabase.getDatabase(context).styleDao()
    }

    fun provideMaterialDatabase(context: Context): MaterialDatabase {
        return MaterialDatabase.getDatabase(context)
    }

    fun provideMaterialCategoryDao(database: MaterialDatabase): MaterialCategoryChildrenDao {
        return database.categoryChildrenDao()
    }

    fun provideMaterialDao(database: MaterialDatabase): MaterialDao {
        return database.materialDao()
    }

    /**
     * Returns the favorites DAO, not a style DAO.
     */
    fun provideMaterialStyleDao(database: MaterialDatabase): MaterialFavoriteDao {
        return database.favoriteDao()
    }

    /**
     * Returns the recent-use DAO, not an effect DAO.
     */
    fun provideMaterialEffectDao(database: MaterialDatabase): MaterialRecentUseDao {
        return database.recentUseDao()
    }
}
